/*
 * Has no members; the private constructor rules out creating instances.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$id {
    private R$id() {
    }
}
