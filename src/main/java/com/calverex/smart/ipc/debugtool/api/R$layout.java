/*
 * Carries no fields, with a private constructor preventing any instance.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$layout {
    private R$layout() {
    }
}
