package com.calverex.smart.scene.business;

/**
 * Integer resource identifier; non-final, so unusable as a switch case label.
 */
public final class R$integer {

    public static int integerResA = 2131427333;

    private R$integer() {
    }
}
