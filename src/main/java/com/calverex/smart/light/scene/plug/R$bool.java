package com.calverex.smart.light.scene.plug;

/**
 * The id is static but not final, so it cannot label a switch case.
 */
public final class R$bool {
    public static int sceneBoolResource = 2131034260;

    private R$bool() {
    }
}
