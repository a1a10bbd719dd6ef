// Stand-in for a declared dependency of the Firebase components runtime: the class asked for, and
// whether it is injected directly (true) or only through a provider (false).
package com.google.firebase.components;

public final class g {
    private final Class requested;
    private final boolean direct;

    public g(Class requested, boolean direct) {
        this.requested = requested;
        this.direct = direct;
    }

    public Class a() {
        return requested;
    }

    public boolean c() {
        return direct;
    }
}
