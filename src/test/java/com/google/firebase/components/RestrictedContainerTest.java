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

public class RestrictedContainerTest {
    private final Map<Class, Object> instances = new HashMap<>();
    private final Map<Class, com.google.firebase.b.a_2> providers = new HashMap<>();
    private final d container = new d() {
        @Override
        public Object a(Class requested) {
            return instances.get(requested);
        }

        @Override
        public com.google.firebase.b.a_2 b(Class requested) {
            return providers.get(requested);
        }
    };

    private static a_2 component(Set events, g... dependencies) {
        return new a_2(new HashSet<>(Arrays.asList(dependencies)), events);
    }

    @Test
    public void handsOutOnlyWhatTheComponentDeclared() {
        instances.put(String.class, "direct");
        com.google.firebase.b.a_2 provider = new com.google.firebase.b.a_2() { };
        providers.put(Integer.class, provider);
        t view = new t(component(Collections.emptySet(), new g(String.class, true), new g(Integer.class, false)), container);

        assertEquals("direct", view.a(String.class));
        assertSame(provider, view.b(Integer.class));
        assertRefused(() -> view.a(Long.class), "Requesting class java.lang.Long is not allowed.");
        assertRefused(() -> view.b(String.class), "Requesting Provider<class java.lang.String> is not allowed.");
        assertRefused(() -> view.a(Integer.class), "Requesting class java.lang.Integer is not allowed.");
        assertRefused(() -> view.a(com.google.firebase.a.c.class), "Requesting interface com.google.firebase.a.c is not allowed.");
    }

    @Test
    public void publishingComponentGetsThePublisherWrapped() throws Exception {
        com.google.firebase.a.c publisher = new com.google.firebase.a.c() { };
        instances.put(com.google.firebase.a.c.class, publisher);
        Set events = Collections.singleton(Double.class);
        t view = new t(component(events), container);

        Object handed = view.a(com.google.firebase.a.c.class);
        assertTrue(handed instanceof u);
        assertSame(events, field(handed, "a"));
        assertSame(publisher, field(handed, "b"));
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void assertRefused(Runnable request, String message) {
        try {
            request.run();
            fail("expected a refusal");
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
