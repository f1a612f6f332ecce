package com.calverex.smart.scene.edit.plug.api.servicehook;

import java.lang.reflect.Method;

import unnamed.ServiceHookProxy;

/**
 * Adapter handed the hook proxy plus a reflective call's receiver, method and arguments.
 */
public interface IMethodProxyAdapter {
    
    public Object invokeMethod(ServiceHookProxy hookProxy, Object paramObject, Method paramMethod, Object[] paramArrayOfObject);
}
