package com.calverex.smart.map.generalmap;

/**
 * Has no fields; the private constructor keeps the class from being instantiated.
 */
public final class R$style {
    private R$style() {
    }
}
