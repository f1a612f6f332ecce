package com.calverex.smart.marketing.booth;

/**
 * View ids. attrSetAlpha and CameraCloudModeBase also appear in R$anim and R$layout with other
 * values, so always qualify the name with its class.
 */
public final class R$id {
    public static int attrSetAlpha = 2131364161;
    public static int CameraCloudModeBase = 2131364162;
    public static int attrSetCharlie = 2131364163;
    public static int attrSetDelta = 2131364757;
    public static int attrSetEcho = 2131364759;
    public static int attrSetFoxtrot = 2131364760;
    public static int attrSetGolf = 2131364761;
    public static int attrSetHotel = 2131365266;
    public static int attrSetIndia = 2131365267;
    public static int attrSetJuliet = 2131365268;
    public static int attrSetKilo = 2131365269;
    public static int attrSetLima = 2131366658;
    public static int attrSetMike = 2131366659;
    public static int attrSetNovember = 2131366882;
    public static int attrSetOscar = 2131368182;


    private R$id() {
    }
}
