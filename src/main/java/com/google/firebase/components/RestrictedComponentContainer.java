package com.google.firebase.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Restricted view of the container for one component: it hands out only the classes that component
 * declared, and throws for anything else.
 */
final class RestrictedComponentContainer extends AbstractComponentContainer {
    private final AbstractComponentContainer delegateContainer;
    private final Set allowedDirectInterfaces;
    private final Set allowedProviderInterfaces;
    private final Set allowedPublishedEvents;

    /**
     * The component's dependencies and published events are read once, here. Later changes to the
     * component do not reach this view.
     */
    RestrictedComponentContainer(Component component, AbstractComponentContainer delegate) {
        HashSet directClasses = new HashSet();
        HashSet providerClasses = new HashSet();
        // A dependency goes into exactly one set. A class declared only for a Provider is refused
        // by get(), and one declared only for direct injection is refused by getProvider().
        Iterator dependencies = component.getDependencies().iterator();

        // Split the declared dependencies into directly injected classes and provider-only classes.
        while(dependencies.hasNext()) {
            Dependency dependency = (Dependency)dependencies.next();
            if (dependency.isDirectInjection()) {
                directClasses.add(dependency.getInterface());
            } else {
                providerClasses.add(dependency.getInterface());
            }
        }

        // A component that publishes events may also request the Publisher directly, even when it
        // did not declare it.
        if (!component.getPublishedEvents().isEmpty()) {
            directClasses.add(com.google.firebase.events.Publisher.class);
        }

        // The sets are wrapped read-only, so the allowed classes are fixed once the object is
        // built.
        this.allowedDirectInterfaces = Collections.unmodifiableSet(directClasses);
        this.allowedProviderInterfaces = Collections.unmodifiableSet(providerClasses);
        // Stored as getPublishedEvents returned it, without the read-only wrapper given to the two
        // other sets.
        this.allowedPublishedEvents = component.getPublishedEvents();
        this.delegateContainer = delegate;
    }

    @Override
    public final Object get(Class requested) {
        // A null class is never in the set, so it is refused here with the same exception.
        if (!this.allowedDirectInterfaces.contains(requested)) {
            throw new IllegalArgumentException(String.format("Requesting %s is not allowed.", requested));
        } else {
            // The delegate is asked only after the check passes, so a refused class never reaches
            // it.
            Object instance = this.delegateContainer.get(requested);
            // For the Publisher the delegate's instance is wrapped in a RestrictedPublisher together
            // with this component's published events. Every other class is returned as the delegate
            // gave it.
            return !requested.equals(com.google.firebase.events.Publisher.class) ? instance : new RestrictedPublisher(this.allowedPublishedEvents, (com.google.firebase.events.Publisher)instance);
        }
    }

    @Override
    public final com.google.firebase.inject.Provider getProvider(Class requested) {
        // Only classes whose dependency is not a direct injection are allowed here. A class
        // requested here must be in that set, even if get() would accept it.
        if (!this.allowedProviderInterfaces.contains(requested)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", requested));
        } else {
            // Unlike get(), nothing is wrapped here: the delegate's Provider is returned as it is.
            return this.delegateContainer.getProvider(requested);
        }
    }
}
