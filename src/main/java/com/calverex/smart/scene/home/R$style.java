package com.calverex.smart.scene.home;

/**
 * Style id. The field is not final, so it is read at runtime.
 */
public final class R$style {

    public static int style_7f150574 = 2132084084;

    private R$style() {
    }
}
