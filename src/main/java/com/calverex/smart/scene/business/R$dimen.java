package com.calverex.smart.scene.business;

/**
 * Dimension resource identifier; non-final, so unusable as a switch case label.
 */
public final class R$dimen {

    public static int dimenResA = 2131165434;

    private R$dimen() {
    }
}
