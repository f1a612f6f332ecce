/*
 * Declares nothing; the private constructor stops any instance from being created.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$attr {
    private R$attr() {
    }
}
