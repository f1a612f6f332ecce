package com.calverex.smart.jsbridge.base;

/** A call kept for later, with the values it is given then. */
public interface Callback {
    void invoke(Object... args);
}
