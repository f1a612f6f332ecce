package com.calverex.smart.feedback.api;

/**
 * Holds no members. The private constructor keeps it from being instantiated.
 */
public final class R$string {

    private R$string() {
    }
}
