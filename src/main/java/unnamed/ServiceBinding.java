/*
 * Pairs an implementation passed in directly with one looked up in ServiceLocator by name. The
 * constructor throws IllegalArgumentException if either non-null object is not an instance of the
 * given class. checkReturnType separately validates a Method's return type.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public class ServiceBinding {
    private String tag = ServiceBinding.class.getSimpleName();
    private Object impl;
    private Object serviceImpl;

    public ServiceBinding(Class<?> clazz, String str, Object impl) {
        this.impl = impl;
        this.serviceImpl = ServiceLocator.getService(str);
        // Null objects skip the type check, so either getter may return null.
        if (this.impl != null) {
            checkImplType(clazz, impl);
        }

        if (this.serviceImpl != null) {
            checkImplType(clazz, this.serviceImpl);
        }
    }

    private void checkImplType(@NonNull Class<?> clazz, @NonNull Object obj) {
        if (!clazz.isInstance(obj)) {
            throw new IllegalArgumentException("Impl Object must be implements " + clazz);
        }
    }

    public Object getImpl() {
        return impl;
    }

    public Object getServiceImpl() {
        return serviceImpl;
    }

    /**
     * Only a return type of exactly HookedServiceResponse passes, so subclasses are rejected. A pass returns
     * false.
     */
    boolean checkReturnType(Method method) {
        // Methods declared void report void.class, not null, and so fail the exact-class check
        // below.
        Class<?> returnType = method.getReturnType();
        if (returnType == null) {
            throw new IllegalArgumentException("Service methods " + method.getName() + " must has return with type Response");
        }
        if (returnType != HookedServiceResponse.class) {
            throw new IllegalArgumentException("Service methods " + method.getName() + " return type must be Response");
        }
        return false;
    }
}
