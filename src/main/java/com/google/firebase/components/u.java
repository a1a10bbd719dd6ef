package com.google.firebase.components;

import java.util.Set;

/**
 * Holds a com.google.firebase.a.c together with the subscriber set it was created with.
 */
final class u implements com.google.firebase.a.c {
    private final com.google.firebase.a.c b;
    private final Set a;

    public u(Set subscribers, com.google.firebase.a.c publisher) {
        this.a = subscribers;
        this.b = publisher;
    }
}
