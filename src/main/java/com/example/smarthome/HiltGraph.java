package com.example.smarthome;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Scope;

import unnamed.ServiceLocator;

/**
 * The app's Hilt object graph, made by reflection where Hilt's annotation processor would have
 * generated it: a type with an {@code @Inject} constructor is made from its parameters (then its
 * {@code @Inject} fields are set); an interface, or a type asked for with a qualifier, comes from
 * the {@code @Provides}/{@code @Binds} methods of the Dagger modules that the registry lists
 * ({@code hilt} rows of assets/registry.tsv; the same rows name the {@code @EntryPoint} interfaces
 * of the application component). A scoped type (or {@code @Provides} method) is made once for the
 * whole app; others each time, as Dagger does.
 */
final class HiltGraph {
    private static final Map<String, Method> BINDINGS = new HashMap<>();
    private static final Map<String, Object> SCOPED = new HashMap<>();
    private static final List<Class<?>> ENTRY_POINTS = new ArrayList<>();
    private static boolean loaded;

    private HiltGraph() {
    }

    /** The @EntryPoint interfaces the registry names (for the application component). */
    static synchronized List<Class<?>> entryPoints(Context context) {
        load(context);
        return ENTRY_POINTS;
    }

    private static synchronized void load(Context context) {
        if (loaded || context == null) return;
        loaded = true;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("registry.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] row = line.split("\t");
                if (row.length < 3 || !row[0].equals("hilt")) continue;
                Class<?> c = Class.forName(row[2]);
                if (c.isAnnotationPresent(dagger.Module.class)) {
                    for (Method m : c.getDeclaredMethods()) {
                        if (m.isAnnotationPresent(dagger.Provides.class) || m.isAnnotationPresent(dagger.Binds.class)) {
                            m.setAccessible(true);
                            BINDINGS.put(key(m.getReturnType(), qualifier(m.getAnnotations())), m);
                        }
                    }
                } else if (c.isInterface()) {
                    ENTRY_POINTS.add(c);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("hilt rows of the registry", e);
        }
    }

    /** True for a view model that Hilt makes (one with an @Inject constructor). */
    static boolean isHiltViewModel(Class<?> c) {
        return ViewModel.class.isAssignableFrom(c) && injectConstructor(c) != null;
    }

    /** A view model Hilt makes, with the handle of its saved state. */
    static Object viewModel(Class<?> c, SavedStateHandle handle) {
        return construct(c, handle);
    }

    /** The object the graph gives for this type and qualifier (null: none). */
    static Object get(Type type, Annotation qualifier) {
        return get(type, qualifier, null);
    }

    static Annotation qualifier(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a.annotationType().isAnnotationPresent(Qualifier.class)) return a;
        }
        return null;
    }

    private static String key(Class<?> type, Annotation qualifier) {
        return (qualifier == null ? "" : qualifier.annotationType().getName() + " ") + type.getName();
    }

    private static Object get(Type type, Annotation qualifier, SavedStateHandle handle) {
        Class<?> raw = raw(type);
        if ((raw == Provider.class || raw == dagger.Lazy.class) && type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (raw == Provider.class) return (Provider<Object>) () -> get(arg, qualifier, handle);
            return (dagger.Lazy<Object>) () -> get(arg, qualifier, handle);
        }
        if (raw == SavedStateHandle.class && handle != null) return handle;
        Application app = ServiceLocator.getApplication();
        if (raw == Context.class || raw == Application.class) return app;
        load(app);
        String key = key(raw, qualifier);
        Method binding;
        synchronized (HiltGraph.class) {
            if (SCOPED.containsKey(key)) return SCOPED.get(key);
            binding = BINDINGS.get(key);
        }
        Object made;
        boolean scoped;
        if (binding != null) {
            made = provide(binding, handle);
            scoped = scoped(binding.getAnnotations());
        } else {
            if (injectConstructor(raw) == null) {
                throw new IllegalStateException("no Hilt binding for " + key);
            }
            made = construct(raw, handle);
            scoped = scoped(raw.getAnnotations());
        }
        if (scoped) {
            synchronized (HiltGraph.class) {
                Object held = SCOPED.get(key);
                if (held != null) return held;
                SCOPED.put(key, made);
            }
        }
        return made;
    }

    private static Object provide(Method m, SavedStateHandle handle) {
        try {
            if (m.isAnnotationPresent(dagger.Binds.class)) {
                return get(m.getGenericParameterTypes()[0], qualifier(m.getParameterAnnotations()[0]), handle);
            }
            Object module = null;
            if (!Modifier.isStatic(m.getModifiers())) {
                Class<?> c = m.getDeclaringClass();
                try {
                    Field instance = c.getDeclaredField("INSTANCE");
                    instance.setAccessible(true);
                    module = instance.get(null);
                } catch (NoSuchFieldException e) {
                    Constructor<?> k = c.getDeclaredConstructor();
                    k.setAccessible(true);
                    module = k.newInstance();
                }
            }
            return m.invoke(module, args(m.getGenericParameterTypes(), m.getParameterAnnotations(), handle));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Hilt binding " + m, e);
        }
    }

    private static Object construct(Class<?> c, SavedStateHandle handle) {
        Constructor<?> k = injectConstructor(c);
        try {
            k.setAccessible(true);
            Object made = k.newInstance(args(k.getGenericParameterTypes(), k.getParameterAnnotations(), handle));
            for (Class<?> t = c; t != null && t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    if (f.isAnnotationPresent(Inject.class)) {
                        f.setAccessible(true);
                        f.set(made, get(f.getGenericType(), qualifier(f.getAnnotations()), handle));
                    }
                }
            }
            return made;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Hilt could not make " + c.getName(), e);
        }
    }

    private static Object[] args(Type[] types, Annotation[][] annotations, SavedStateHandle handle) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = get(types[i], qualifier(annotations[i]), handle);
        }
        return args;
    }

    private static Constructor<?> injectConstructor(Class<?> c) {
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (k.isAnnotationPresent(Inject.class)) return k;
        }
        return null;
    }

    private static boolean scoped(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a.annotationType().isAnnotationPresent(Scope.class)) return true;
        }
        return false;
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof java.lang.reflect.WildcardType) return raw(((java.lang.reflect.WildcardType) type).getUpperBounds()[0]);
        throw new IllegalStateException("no Hilt binding for " + type);
    }
}
