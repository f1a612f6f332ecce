package com.calverex.commonFileProvider;

/**
 * Private constructor keeps this holder class from being instantiated.
 */
public final class R$xml {

    @SuppressWarnings("squid:S1118")
    private R$xml() {
    }
}
