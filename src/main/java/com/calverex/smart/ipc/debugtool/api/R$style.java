/*
 * Declares nothing beyond a private constructor that forbids creating instances.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$style {
    private R$style() {
    }
}
