// Stand-in for a component description of the Firebase components runtime: the dependencies it
// declares and the event types it publishes.
package com.google.firebase.components;

import java.util.Set;

public final class a_2 {
    private final Set dependencies;
    private final Set publishedEvents;

    public a_2(Set dependencies, Set publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }

    public Set b() {
        return dependencies;
    }

    public Set d() {
        return publishedEvents;
    }
}
