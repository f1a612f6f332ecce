package com.calverex.security.protect.business;

/**
 * Declaration order does not follow value order; attrSetAlpha (2132017947) is the lowest value but
 * is declared after the attrGroup* block.
 */
public final class R$string {
    /**
     * attrGroupAlpha 2132020077 is one above attrSetZulu 2132020076, the highest attrSet* value.
     */
    public static int attrGroupAlpha = 2132020077;
    /**
     * At 2132025588 this is the highest value in the class and the only 0-suffixed field here.
     */
    public static int attrGroupAlpha0 = 2132025588;
    public static int attrGroupBravo = 2132020085;
    public static int attrGroupCharlie = 2132020098;
    public static int attrGroupDelta = 2132020100;
    public static int attrGroupEcho = 2132020101;
    public static int attrGroupFoxtrot = 2132020102;
    public static int attrGroupGolf = 2132020103;
    public static int attrGroupHotel = 2132020129;
    public static int attrGroupIndia = 2132020130;
    public static int attrGroupJuliet = 2132020151;
    public static int attrGroupKilo = 2132020166;
    public static int attrGroupLima = 2132020169;
    public static int attrGroupMike = 2132020181;
    public static int attrGroupNovember = 2132020188;
    public static int attrGroupOscar = 2132020196;
    public static int attrGroupPapa = 2132020202;
    public static int attrGroupQuebec = 2132020206;
    public static int attrGroupRomeo = 2132020207;
    public static int attrGroupSierra = 2132020209;
    public static int attrGroupTango = 2132020211;
    public static int attrGroupUniform = 2132020212;
    public static int attrGroupVictor = 2132020213;
    public static int attrGroupWhiskey = 2132020214;
    public static int attrGroupXray = 2132020219;
    public static int attrGroupYankee = 2132020225;
    public static int attrGroupZulu = 2132020226;
    public static int attrSetAlpha = 2132017947;
    /**
     * attrBank* fields interleave with attrSet* fields only in declaration; attrBankAlpha
     * 2132020263 is above every attrSet* value.
     */
    public static int attrBankAlpha = 2132020263;
    /**
     * Holds 2132018323, which is attrSetAlpha in the dpc R$string; the dpc CameraCloudModeBase is
     * 2132019104 instead.
     */
    public static int CameraCloudModeBase = 2132018323;
    public static int attrBankBravo = 2132020286;
    public static int attrSetCharlie = 2132018327;
    public static int attrBankCharlie = 2132020287;
    public static int attrSetDelta = 2132018425;
    public static int attrBankDelta = 2132020307;
    public static int attrSetEcho = 2132018751;
    public static int attrBankEcho = 2132020309;
    public static int attrSetFoxtrot = 2132018898;
    public static int attrBankFoxtrot = 2132020310;
    public static int attrSetGolf = 2132019651;
    public static int attrBankGolf = 2132020311;
    public static int attrSetHotel = 2132019682;
    public static int attrBankHotel = 2132020312;
    public static int attrSetIndia = 2132019685;
    public static int attrBankIndia = 2132020313;
    public static int attrSetJuliet = 2132019699;
    public static int attrBankJuliet = 2132020315;
    public static int attrSetKilo = 2132019709;
    public static int attrBankKilo = 2132020317;
    public static int attrSetLima = 2132019712;
    public static int attrBankLima = 2132020318;
    public static int attrSetMike = 2132019715;
    public static int attrBankMike = 2132020320;
    public static int attrSetNovember = 2132019828;
    public static int attrBankNovember = 2132020321;
    public static int attrSetOscar = 2132019841;
    public static int attrBankOscar = 2132020322;
    public static int attrSetPapa = 2132019842;
    public static int attrBankPapa = 2132020338;
    public static int attrSetQuebec = 2132019849;
    public static int attrBankQuebec = 2132020604;
    public static int attrSetRomeo = 2132019893;
    public static int attrBankRomeo = 2132022810;
    public static int attrSetSierra = 2132019932;
    public static int attrBankSierra = 2132022813;
    public static int attrSetTango = 2132019933;
    public static int attrBankTango = 2132023825;
    public static int attrSetUniform = 2132019934;
    public static int attrBankUniform = 2132023840;
    public static int attrSetVictor = 2132019936;
    public static int attrBankVictor = 2132023977;
    public static int attrSetWhiskey = 2132019937;
    public static int attrBankWhiskey = 2132024103;
    public static int attrSetXray = 2132019958;
    public static int attrBankXray = 2132024335;
    public static int attrSetYankee = 2132020003;
    public static int attrBankYankee = 2132024857;
    public static int attrSetZulu = 2132020076;
    public static int attrBankZulu = 2132024858;

    private R$string() {
    }
}
