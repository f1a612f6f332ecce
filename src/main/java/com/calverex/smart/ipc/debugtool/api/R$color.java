/*
 * Empty holder class whose private constructor prevents creating any instance.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$color {
    private R$color() {
    }
}
