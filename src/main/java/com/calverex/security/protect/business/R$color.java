package com.calverex.security.protect.business;

/**
 * Names run alphabetically and values ascend, but gaps are irregular, e.g. attrSetCharlie
 * 2131099985 then attrSetDelta 2131101420; never compute an id by offset.
 */
public final class R$color {
    public static int attrSetAlpha = 2131099926;
    public static int CameraCloudModeBase = 2131099982;
    public static int attrSetCharlie = 2131099985;
    public static int attrSetDelta = 2131101420;
    public static int attrSetEcho = 2131101425;
    public static int attrSetFoxtrot = 2131101439;
    public static int attrSetGolf = 2131101443;
    public static int attrSetHotel = 2131101444;
    public static int attrSetIndia = 2131101453;
    public static int attrSetJuliet = 2131101461;
    public static int attrSetKilo = 2131101491;
    public static int attrSetLima = 2131101493;
    /**
     * Same value as attrSetAlpha in the dpc R$color, so both refer to one color.
     */
    public static int attrSetMike = 2131101585;
    public static int attrSetNovember = 2131101615;
    public static int attrSetOscar = 2131101618;
    public static int attrSetPapa = 2131101659;
    public static int attrSetQuebec = 2131101694;
    public static int attrSetRomeo = 2131101773;
    public static int attrSetSierra = 2131101780;
    public static int attrSetTango = 2131101811;
    public static int attrSetUniform = 2131101877;
    public static int attrSetVictor = 2131101926;
    public static int attrSetWhiskey = 2131101928;
    public static int attrSetXray = 2131101966;
    public static int attrSetYankee = 2131102073;
    public static int attrSetZulu = 2131102219;

    private R$color() {
    }
}
