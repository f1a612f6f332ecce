package com.calverex.smart.marketing.booth;

/**
 * Declares no strings; only a private constructor is present.
 */
public final class R$string {

    private R$string() {
    }
}
