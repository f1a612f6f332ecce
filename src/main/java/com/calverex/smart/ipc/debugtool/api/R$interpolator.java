/*
 * Empty class; its private constructor keeps outside code from instantiating it.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$interpolator {
    private R$interpolator() {
    }
}
