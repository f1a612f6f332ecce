package com.example.smarthome;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's Hilt components, made at run time: Hilt's generated ones come from its annotation
 * processor, which this build does not run. Every component is a proxy that answers Hilt's entry
 * points (the builders of the activity-retained, activity, fragment, view and service components,
 * the retained lifecycle and the view model factory) and implements the X_GeneratedInjector
 * interfaces of the class it is built for. Injection does nothing: no @AndroidEntryPoint class
 * gets fields from it. Hilt view models are the registry's (made by {@link HiltGraph}). What the
 * application's @EntryPoint interfaces (the registry's hilt rows) ask for comes from {@link HiltGraph}.
 */
final class HiltComponents implements InvocationHandler {
    private static final String BUILDERS = "dagger.hilt.android.internal.builders.";
    private static final String RETAINED = "dagger.hilt.android.internal.managers.ActivityRetainedComponentManager$";
    private static final List<Class<?>> ENTRY_POINTS = Arrays.asList(
            GeneratedComponent.class,
            hiltClass(RETAINED + "ActivityRetainedComponentBuilderEntryPoint"),
            hiltClass(RETAINED + "ActivityRetainedLifecycleEntryPoint"),
            ActivityComponentManager.ActivityComponentBuilderEntryPoint.class,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint.class,
            ViewComponentManager.ViewComponentBuilderEntryPoint.class,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.class,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint.class,
            DefaultViewModelFactories.ActivityEntryPoint.class,
            DefaultViewModelFactories.FragmentEntryPoint.class,
            dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint.class,
            dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint.class);

    /** For a builder: the type of component it builds and the instance it was given. */
    private final Class<?> builderType;
    private Object instance;
    /** A view model component's SavedStateHandle (its builder is given it), for the view models it makes. */
    private Object savedStateHandle;
    private RetainedLifecycleImpl lifecycle;

    private HiltComponents(Class<?> builderType) {
        this.builderType = builderType;
    }

    /** A Hilt class its package keeps from being named here. */
    private static Class<?> hiltClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The application's (singleton) component, with the registry's entry points. */
    static Object application(android.content.Context context) {
        List<Class<?>> interfaces = new ArrayList<>(ENTRY_POINTS);
        interfaces.addAll(HiltGraph.entryPoints(context));
        return Proxy.newProxyInstance(HiltComponents.class.getClassLoader(),
                interfaces.toArray(new Class<?>[0]), new HiltComponents(null));
    }

    private static Object component(Class<?> type, Object instance, Object savedStateHandle) {
        List<Class<?>> interfaces = new ArrayList<>(ENTRY_POINTS);
        if (type != null) {
            interfaces.add(type);
        }
        for (Class<?> c = instance == null ? null : instance.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> injector = Class.forName(c.getName() + "_GeneratedInjector", false, c.getClassLoader());
                if (injector.isInterface()) {
                    interfaces.add(injector);
                }
            } catch (ClassNotFoundException ignored) {
                // this class has no injector
            }
        }
        HiltComponents handler = new HiltComponents(null);
        handler.savedStateHandle = savedStateHandle;
        return Proxy.newProxyInstance(HiltComponents.class.getClassLoader(),
                interfaces.toArray(new Class<?>[0]), handler);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
            switch (name) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "HiltComponent" + Arrays.toString(proxy.getClass().getInterfaces());
            }
        }
        if (builderType != null) {
            if (name.equals("build")) {
                return component(method.getReturnType(), instance, savedStateHandle);
            }
            if (args != null && args.length == 1) {
                instance = args[0];
                if (instance instanceof androidx.lifecycle.SavedStateHandle) {
                    savedStateHandle = instance;
                }
                return proxy;
            }
        }
        if (name.startsWith("inject") && method.getReturnType() == void.class) {
            return null;
        }
        if (name.equals("getActivityRetainedLifecycle")) {
            if (lifecycle == null) {
                lifecycle = new RetainedLifecycleImpl();
            }
            return lifecycle;
        }
        if (name.equals("getDisableFragmentGetContextFix")) {
            // The app binds no @DisableFragmentGetContextFix flag: Hilt's own empty set.
            return Collections.emptySet();
        }
        if (name.equals("getHiltInternalFactoryFactory")) {
            Constructor<DefaultViewModelFactories.InternalFactoryFactory> constructor =
                    DefaultViewModelFactories.InternalFactoryFactory.class.getDeclaredConstructor(
                            Map.class, dagger.hilt.android.internal.builders.ViewModelComponentBuilder.class);
            constructor.setAccessible(true);
            Map<Class<?>, Boolean> keys = new java.util.HashMap<>();
            for (Class<?> viewModel : HiltGraph.viewModels()) {
                keys.put(viewModel, Boolean.TRUE);
            }
            return constructor.newInstance(keys, builder(
                    dagger.hilt.android.internal.builders.ViewModelComponentBuilder.class));
        }
        if (name.equals("getHiltViewModelMap")) {
            Map<Class<?>, javax.inject.Provider<Object>> providers = new java.util.HashMap<>();
            for (Class<?> viewModel : HiltGraph.viewModels()) {
                providers.put(viewModel, () -> HiltGraph.viewModel(viewModel, savedStateHandle));
            }
            return providers;
        }
        if (name.equals("getHiltViewModelAssistedMap")) {
            return Collections.emptyMap();
        }
        Class<?> type = method.getReturnType();
        if (type.isInterface() && type.getName().startsWith(BUILDERS)) {
            return builder(type);
        }
        if (args == null && type != void.class) {
            return HiltGraph.get(type, HiltGraph.qualifier(method.getAnnotations()));
        }
        throw new UnsupportedOperationException("no Hilt binding for " + method);
    }

    private static Object builder(Class<?> type) {
        return Proxy.newProxyInstance(HiltComponents.class.getClassLoader(), new Class<?>[]{type},
                new HiltComponents(type));
    }
}
