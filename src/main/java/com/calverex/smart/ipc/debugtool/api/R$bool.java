/*
 * Contains no fields, and the private constructor forbids outside instantiation entirely.
 */
package com.calverex.smart.ipc.debugtool.api;

public final class R$bool {
    private R$bool() {
    }
}
