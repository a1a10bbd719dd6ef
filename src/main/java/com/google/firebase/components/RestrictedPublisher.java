package com.google.firebase.components;

import java.util.Set;

/**
 * Holds a Publisher together with the set of events the component may publish.
 */
final class RestrictedPublisher implements com.google.firebase.events.Publisher {
    private final com.google.firebase.events.Publisher delegate;
    private final Set allowedPublishedEvents;

    /**
     * Both arguments are stored as they are given, with no check and no copy.
     */
    public RestrictedPublisher(Set publishedEvents, com.google.firebase.events.Publisher publisher) {
        this.allowedPublishedEvents = publishedEvents;
        this.delegate = publisher;
    }
}
