/*
 * No members; only a private constructor, so instances cannot be made.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$string {
    private R$string() {
    }
}
