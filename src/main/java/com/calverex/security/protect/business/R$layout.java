package com.calverex.security.protect.business;

/**
 * Two blocks: attrSet* values start at 2131558833 and attrGroup* at 2131560463, although
 * attrGroup* is declared first.
 */
public final class R$layout {
    public static int attrGroupAlpha = 2131560463;
    public static int attrGroupBravo = 2131560464;
    public static int attrGroupCharlie = 2131560616;
    public static int attrGroupDelta = 2131560617;
    public static int attrGroupEcho = 2131560620;
    public static int attrGroupFoxtrot = 2131560621;
    public static int attrGroupGolf = 2131560622;
    public static int attrGroupHotel = 2131560623;
    public static int attrGroupIndia = 2131560624;
    public static int attrGroupJuliet = 2131560625;
    public static int attrGroupKilo = 2131560626;
    public static int attrGroupLima = 2131560627;
    public static int attrGroupMike = 2131560628;
    public static int attrGroupNovember = 2131560629;
    public static int attrGroupOscar = 2131560630;
    public static int attrGroupPapa = 2131560631;
    public static int attrGroupQuebec = 2131560632;
    /**
     * attrGroupRomeo is 2131560633 and attrGroupSierra 2131560635, so adjacent names need not hold
     * adjacent values.
     */
    public static int attrGroupRomeo = 2131560633;
    public static int attrGroupSierra = 2131560635;
    public static int attrGroupTango = 2131560636;
    public static int attrGroupUniform = 2131560637;
    /**
     * Jumps to 2131560926 from attrGroupUniform 2131560637.
     */
    public static int attrGroupVictor = 2131560926;
    public static int attrGroupWhiskey = 2131560927;
    public static int attrGroupXray = 2131560928;
    public static int attrGroupYankee = 2131560929;
    public static int attrGroupZulu = 2131560930;
    /**
     * attrSetAlpha through attrSetMike are consecutive, 2131558833 to 2131558845, then
     * attrSetNovember jumps to 2131560151; do not compute ids by offset.
     */
    public static int attrSetAlpha = 2131558833;
    public static int CameraCloudModeBase = 2131558834;
    public static int attrSetCharlie = 2131558835;
    public static int attrSetDelta = 2131558836;
    public static int attrSetEcho = 2131558837;
    public static int attrSetFoxtrot = 2131558838;
    public static int attrSetGolf = 2131558839;
    public static int attrSetHotel = 2131558840;
    public static int attrSetIndia = 2131558841;
    public static int attrSetJuliet = 2131558842;
    public static int attrSetKilo = 2131558843;
    public static int attrSetLima = 2131558844;
    public static int attrSetMike = 2131558845;
    public static int attrSetNovember = 2131560151;
    public static int attrSetOscar = 2131560152;
    public static int attrSetPapa = 2131560153;
    public static int attrSetQuebec = 2131560154;
    public static int attrSetRomeo = 2131560156;
    public static int attrSetSierra = 2131560157;
    public static int attrSetTango = 2131560159;
    public static int attrSetUniform = 2131560161;
    public static int attrSetVictor = 2131560162;
    public static int attrSetWhiskey = 2131560163;
    public static int attrSetXray = 2131560165;
    public static int attrSetYankee = 2131560166;
    public static int attrSetZulu = 2131560168;

    private R$layout() {
    }
}
