package com.calverex.smart.jsbridge.base.component;

import unnamed.BridgeHost;

/**
 * JS-NATIVE component
 */
public interface INativeComponent {
    /**
 * native ID stand for component
     * */
    public int getId();
    /**
     * to execute actions to host
     * */
    public Object dispatch(BridgeHost host, int code, Object args);
}
