package com.calverex.evaluation;

/**
 * Holds no attribute ids; only the private constructor exists.
 */
public final class R$attr {
    private R$attr() {}
}
