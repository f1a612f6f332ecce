package com.calverex.smart.activator.search.result;

/**
 * A single non-final static int. The private constructor blocks instantiation.
 */
public final class R$navigation {
    public static int a = 2131820545;

    private R$navigation() {
    }
}
