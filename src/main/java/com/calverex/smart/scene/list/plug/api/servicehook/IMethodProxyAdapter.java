/*
 * Hook contract: receives a service binding, the proxy, the invoked Method and its arguments, and
 * returns the call's result.
 */
package com.calverex.smart.scene.list.plug.api.servicehook;

import java.lang.reflect.Method;

import unnamed.ServiceBinding;

public interface IMethodProxyAdapter {
    Object invoke(ServiceBinding binding, Object serviceProxy, Method method, Object[] args);
}
