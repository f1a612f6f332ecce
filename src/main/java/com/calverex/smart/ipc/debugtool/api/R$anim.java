/*
 * Holds no members; its private constructor blocks instances, leaving only a namespace.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$anim {
    private R$anim() {
    }
}
