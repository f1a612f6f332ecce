package com.calverex.security.dpc;

public final class R$string {
    /**
     * Equals CameraCloudModeBase in the business R$string (2132018323), so both resolve to one
     * string.
     */
    public static int attrSetAlpha = 2132018323;
    public static int CameraCloudModeBase = 2132019104;
    public static int attrSetCharlie = 2132019686;
    public static int attrSetDelta = 2132019691;
    public static int attrSetEcho = 2132019834;
    public static int attrSetFoxtrot = 2132019956;
    public static int attrSetGolf = 2132020124;
    public static int attrSetHotel = 2132020168;

    private R$string() {
    }
}
