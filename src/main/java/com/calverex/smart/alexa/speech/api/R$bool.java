package com.calverex.smart.alexa.speech.api;

/**
 * No entries. The private constructor only blocks instantiation.
 */
public final class R$bool {
    private R$bool() {
    }
}
