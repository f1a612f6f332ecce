/*
 * No members here; a private constructor keeps the class uninstantiable from outside.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$dimen {
    private R$dimen() {
    }
}
