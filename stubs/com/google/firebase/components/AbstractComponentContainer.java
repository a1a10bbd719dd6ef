// Stand-in for the component container of the Firebase components runtime (not served by any registry
// under this name): hands out a registered class, directly or as a provider.
package com.google.firebase.components;

public abstract class AbstractComponentContainer {
    public abstract Object get(Class requested);

    public abstract com.google.firebase.inject.Provider getProvider(Class requested);
}
