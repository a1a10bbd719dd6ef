// Stand-in for a component description of the Firebase components runtime: the dependencies it
// declares and the event types it publishes.
package com.google.firebase.components;

import java.util.Set;

public final class Component {
    private final Set dependencies;
    private final Set publishedEvents;

    public Component(Set dependencies, Set publishedEvents) {
        this.dependencies = dependencies;
        this.publishedEvents = publishedEvents;
    }

    public Set getDependencies() {
        return dependencies;
    }

    public Set getPublishedEvents() {
        return publishedEvents;
    }
}
