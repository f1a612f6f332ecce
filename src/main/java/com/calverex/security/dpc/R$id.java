package com.calverex.security.dpc;

/**
 * Same names as the business R$id but different values, e.g. attrSetAlpha is 2131361979 here and
 * 2131362648 there; import the right class.
 */
public final class R$id {
    public static int attrSetAlpha = 2131361979;
    public static int CameraCloudModeBase = 2131362576;
    public static int attrSetCharlie = 2131362960;
    public static int attrSetDelta = 2131363762;
    /**
     * Equals attrGroupAlpha (2131364598) in the business R$id.
     */
    public static int attrSetEcho = 2131364598;
    public static int attrSetFoxtrot = 2131364691;
    public static int attrSetGolf = 2131364911;
    public static int attrSetHotel = 2131365205;
    public static int attrSetIndia = 2131365352;
    public static int attrSetJuliet = 2131365372;
    public static int attrSetKilo = 2131365476;
    public static int attrSetLima = 2131366781;
    public static int attrSetMike = 2131367495;
    public static int attrSetNovember = 2131368620;
    public static int attrSetOscar = 2131368785;
    public static int attrSetPapa = 2131368829;
    public static int attrSetQuebec = 2131368848;
    public static int attrSetRomeo = 2131368895;

    private R$id() {
    }
}
