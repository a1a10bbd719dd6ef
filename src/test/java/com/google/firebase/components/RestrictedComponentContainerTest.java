/*
 * Tests RestrictedComponentContainer as a view over a stub container backed by two maps. A
 * component may get directly only the classes it declared with true, and get providers only for
 * those declared with false. It gets the Publisher only when it declares published events, and
 * then wrapped in a RestrictedPublisher over the stub's publisher.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RestrictedComponentContainerTest {
    private final Map<Class, Object> instances = new HashMap<>();
    private final Map<Class, com.google.firebase.inject.Provider> providers = new HashMap<>();
    /**
     * Answers every request straight from the maps, so each refusal seen in the tests comes from
     * the restricting view.
     */
    private final AbstractComponentContainer container = new AbstractComponentContainer() {
        @Override
        public Object get(Class requested) {
            return instances.get(requested);
        }

        @Override
        public com.google.firebase.inject.Provider getProvider(Class requested) {
            return providers.get(requested);
        }
    };

    /**
     * Builds a component from its dependencies and the set of event types it publishes; the second
     * test expects that very set object to reach the RestrictedPublisher.
     */
    private static Component component(Set events, Dependency... dependencies) {
        return new Component(new HashSet<>(Arrays.asList(dependencies)), events);
    }

    @Test
    public void handsOutOnlyWhatTheComponentDeclared() {
        instances.put(String.class, "direct");
        com.google.firebase.inject.Provider provider = new com.google.firebase.inject.Provider() { };
        providers.put(Integer.class, provider);
        // String is declared with true and handed out by get, Integer with false and handed out by
        // getProvider; each is refused through the other method.
        RestrictedComponentContainer view = new RestrictedComponentContainer(component(Collections.emptySet(), new Dependency(String.class, true), new Dependency(Integer.class, false)), container);

        assertEquals("direct", view.get(String.class));
        assertSame(provider, view.getProvider(Integer.class));
        assertRefused(() -> view.get(Long.class), "Requesting class java.lang.Long is not allowed.");
        assertRefused(() -> view.getProvider(String.class), "Requesting Provider<class java.lang.String> is not allowed.");
        assertRefused(() -> view.get(Integer.class), "Requesting class java.lang.Integer is not allowed.");
        // With an empty event set even the Publisher interface is refused, and the message names
        // it as an interface.
        assertRefused(() -> view.get(com.google.firebase.events.Publisher.class), "Requesting interface com.google.firebase.events.Publisher is not allowed.");
    }

    @Test
    public void publishingComponentGetsThePublisherWrapped() throws Exception {
        com.google.firebase.events.Publisher publisher = new com.google.firebase.events.Publisher() { };
        instances.put(com.google.firebase.events.Publisher.class, publisher);
        Set events = Collections.singleton(Double.class);
        RestrictedComponentContainer view = new RestrictedComponentContainer(component(events), container);

        Object handed = view.get(com.google.firebase.events.Publisher.class);
        assertTrue(handed instanceof RestrictedPublisher);
        // Identity checks: the wrapper holds the component's own event set and delegates to the
        // stub's publisher.
        assertSame(events, field(handed, "allowedPublishedEvents"));
        assertSame(publisher, field(handed, "delegate"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class of owner, so the field must be declared
        // there and not on a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void assertRefused(Runnable request, String message) {
        try {
            request.run();
            // fail throws AssertionError, which the catch below does not take, so a request that
            // succeeds fails the test, as does any exception other than IllegalArgumentException.
            fail("expected a refusal");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
