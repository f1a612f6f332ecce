package com.calverex.commonbiz.api;

/**
 * String resource holder. The private constructor blocks instances.
 */
public final class R$string {

    @SuppressWarnings("squid:S1118")
    private R$string() {
    }
}
