package com.calverex.evaluation;

/**
 * Holds no style ids; only the private constructor exists.
 */
public final class R$style {
    private R$style() {}
}
