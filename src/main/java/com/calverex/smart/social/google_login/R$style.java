package com.calverex.smart.social.google_login;

/**
 * Holds no style ids. The private constructor only blocks instantiation.
 */
public final class R$style {
    private R$style() {
    }
}
