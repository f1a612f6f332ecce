package com.calverex.smart.google.comment;

/**
 * Guide titles, paired with the drawables for types 1, 2 and 3.
 */
public final class R$string {
    public static int stringDeviceControlSuccess;
    public static int stringSceneAddSuccess;
    public static int stringValueAddSuccess;

    static {
        stringDeviceControlSuccess = 2132025290;
        stringSceneAddSuccess = 2132025295;
        stringValueAddSuccess = 2132025296;
    }

    private R$string() {
    }
}
