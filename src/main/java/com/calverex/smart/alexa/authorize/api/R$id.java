package com.calverex.smart.alexa.authorize.api;

public final class R$id {
    /**
     * The private constructor is the only member; there are no view IDs to read.
     */
    private R$id() {
    }
}
