package com.example.smarthome;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Qualifier;

/**
 * The app's Hilt object graph, made by reflection where Hilt's annotation processor would have
 * generated it: a type with an {@code @Inject} constructor is made from its parameters; an
 * interface, or a type asked for with a qualifier, comes from the {@code @Provides}/{@code @Binds}
 * methods of the Dagger modules that the registry lists ({@code hilt} rows of assets/registry.tsv;
 * the same rows name the {@code @EntryPoint} interfaces of the application component). Scopes are
 * not kept: each ask makes a new object (the types the jobs ask for hold no state); an object's
 * {@code @Inject} fields are set after its constructor. The registry's hilt rows that name a
 * {@code @HiltViewModel} class make it a Hilt view model ({@link HiltComponents} hands them out).
 */
final class HiltGraph {
    private static final Map<String, Method> BINDINGS = new HashMap<>();
    private static final List<Class<?>> ENTRY_POINTS = new ArrayList<>();
    private static final List<Class<?>> VIEW_MODELS = new ArrayList<>();
    private static boolean loaded;
    /** The application (Hilt's application component binds it, also as the @ApplicationContext Context, whose qualifier is not kept at run time). */
    private static android.app.Application application;

    private HiltGraph() {
    }

    /** The @EntryPoint interfaces the registry names (for the application component). */
    static synchronized List<Class<?>> entryPoints(Context context) {
        application = (android.app.Application) context.getApplicationContext();
        if (loaded) return ENTRY_POINTS;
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
                } else if (row[1].equals("ViewModelComponent")) { // @HiltViewModel is not kept at run time (CLASS retention)
                    VIEW_MODELS.add(c);
                }
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("hilt rows of the registry", e);
        }
        return ENTRY_POINTS;
    }

    /** The @HiltViewModel classes the registry names (made by {@link #get} like any @Inject class). */
    static synchronized List<Class<?>> viewModels() {
        return VIEW_MODELS;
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

    /** The SavedStateHandle of the view model being made (Hilt's ViewModelComponent binds it). */
    private static final ThreadLocal<Object> SAVED_STATE_HANDLE = new ThreadLocal<>();

    /** A Hilt view model, its SavedStateHandle parameter the view model component's. */
    static Object viewModel(Class<?> type, Object savedStateHandle) {
        SAVED_STATE_HANDLE.set(savedStateHandle);
        try {
            return get(type, null);
        } finally {
            SAVED_STATE_HANDLE.remove();
        }
    }

    /** The object the graph gives for this type and qualifier. */
    static Object get(Class<?> type, Annotation qualifier) {
        if (type == androidx.lifecycle.SavedStateHandle.class && SAVED_STATE_HANDLE.get() != null) {
            return SAVED_STATE_HANDLE.get();
        }
        if ((type == android.app.Application.class || type == Context.class) && application != null) {
            return application;
        }
        Method binding;
        synchronized (HiltGraph.class) {
            binding = BINDINGS.get(key(type, qualifier));
        }
        try {
            if (binding != null && binding.isAnnotationPresent(dagger.Binds.class)) {
                return get(binding.getParameterTypes()[0], qualifier(binding.getParameterAnnotations()[0]));
            }
            if (binding != null) {
                Object module = null;
                if (!Modifier.isStatic(binding.getModifiers())) {
                    module = module(binding.getDeclaringClass());
                }
                return binding.invoke(module, args(binding.getParameterTypes(), binding.getParameterAnnotations()));
            }
            for (Constructor<?> k : type.getDeclaredConstructors()) {
                if (k.isAnnotationPresent(Inject.class)) {
                    return injectFields(k.newInstance(args(k.getParameterTypes(), k.getParameterAnnotations())));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Hilt could not make " + type.getName(), e);
        }
        throw new IllegalStateException("no Hilt binding for " + key(type, qualifier));
    }

    /** A module's instance: a Kotlin object's INSTANCE, else a new one. */
    private static Object module(Class<?> type) throws ReflectiveOperationException {
        try {
            return type.getDeclaredField("INSTANCE").get(null);
        } catch (NoSuchFieldException e) {
            Constructor<?> k = type.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        }
    }

    /** Sets the object's @Inject fields (its class's and its superclasses'). */
    private static Object injectFields(Object object) throws ReflectiveOperationException {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Inject.class) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(object, get(f.getType(), qualifier(f.getAnnotations())));
                }
            }
        }
        return object;
    }

    private static Object[] args(Class<?>[] types, Annotation[][] annotations) {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = get(types[i], qualifier(annotations[i]));
        }
        return args;
    }
}
