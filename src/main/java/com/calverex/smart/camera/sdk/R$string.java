package com.calverex.smart.camera.sdk;

public final class R$string {
    /**
     * This is the only string ID here, and it is read only at runtime because the field is not
     * final.
     */
    public static int stringA = 2132018976;

    private R$string() {
    }
}
