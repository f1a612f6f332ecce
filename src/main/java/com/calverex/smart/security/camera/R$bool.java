package com.calverex.smart.security.camera;

public final class R$bool {
    /**
     * This is the ID of a boolean resource, not the boolean itself; read the value through
     * Resources.
     */
    public static int bool_2131034132 = 2131034132;

    private R$bool() {
    }
}
