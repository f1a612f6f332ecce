package com.calverex.smart.scene.widget;

/**
 * Holds no fields; the private constructor only stops anyone from creating an instance.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
