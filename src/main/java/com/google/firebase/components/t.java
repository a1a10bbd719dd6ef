package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Restricted view of the container for one component: it hands out only the classes that component
 * declared, and throws for anything else.
 */
final class t extends d {
    private final d d;
    private final Set a;
    private final Set b;
    private final Set c;

    t(a_2 component, d delegate) {
        HashSet directClasses = new HashSet();
        HashSet providerClasses = new HashSet();
        Iterator dependencies = component.b().iterator();

        // Split the declared dependencies into directly injected classes and provider-only classes.
        while(dependencies.hasNext()) {
            g dependency = (g)dependencies.next();
            if (dependency.c()) {
                directClasses.add(dependency.a());
            } else {
                providerClasses.add(dependency.a());
            }
        }

        // A component with a non-empty d() set may also request com.google.firebase.a.c directly,
        // even when it did not declare it.
        if (!component.d().isEmpty()) {
            directClasses.add(com.google.firebase.a.c.class);
        }

        // The sets are wrapped read-only, so the allowed classes are fixed once the object is
        // built.
        this.a = Collections.unmodifiableSet(directClasses);
        this.b = Collections.unmodifiableSet(providerClasses);
        this.c = component.d();
        this.d = delegate;
    }

    @Override
    public final Object a(Class requested) {
        if (!this.a.contains(requested)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", requested));
        } else {
            Object instance = this.d.a(requested);
            // For com.google.firebase.a.c the delegate's instance is wrapped in u together with
            // this component's d() set. Every other class is returned as the delegate gave it.
            return !requested.equals(com.google.firebase.a.c.class) ? instance : new u(this.c, (com.google.firebase.a.c)instance);
        }
    }

    @Override
    public final com.google.firebase.b.a_2 b(Class requested) {
        // Only classes whose dependency had c() false are in b. A class requested here must appear
        // in that set, even if a() would accept it.
        if (!this.b.contains(requested)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", requested));
        } else {
            return this.d.b(requested);
        }
    }
}
