/*
 * Declares a callback that handles an intercepted method call on a service binding.
 */
package com.calverex.smart.scene.edit.plug.api.servicehook;

import java.lang.reflect.Method;

import unnamed.ServiceBinding;

public interface IMethodProxyAdapter {
    
    /**
     * Gets the binding, the receiver, the method and its arguments, and returns the call's result.
     */
    public Object invokeMethod(ServiceBinding hookProxy, Object paramObject, Method paramMethod, Object[] paramArrayOfObject);
}
