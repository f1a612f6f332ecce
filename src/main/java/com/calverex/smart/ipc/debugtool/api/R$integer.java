/*
 * Nothing declared here, and a private constructor blocks any instance.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$integer {
    private R$integer() {
    }
}
