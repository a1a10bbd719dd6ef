// Stand-in for a declared dependency of the Firebase components runtime: the class asked for, and
// whether it is injected directly (true) or only through a provider (false).
package com.google.firebase.components;

public final class Dependency {
    private final Class requested;
    private final boolean direct;

    public Dependency(Class requested, boolean direct) {
        this.requested = requested;
        this.direct = direct;
    }

    public Class getInterface() {
        return requested;
    }

    public boolean isDirectInjection() {
        return direct;
    }
}
