package com.calverex.security.protect.business;

/**
 * Field order is not value order: attrGroupAlpha 2131364598 is followed by attrGroupAlpha0
 * 2131365973 and attrGroupAlpha1 2131367494. Look ids up by field name only, never by position or
 * arithmetic.
 */
public final class R$id {
    /**
     * Same value as attrSetEcho in the dpc R$id, so both name one view id.
     */
    public static int attrGroupAlpha = 2131364598;
    public static int attrGroupAlpha0 = 2131365973;
    public static int attrGroupAlpha1 = 2131367494;
    public static int attrGroupBravo = 2131364649;
    /**
     * resultChannel, conditionTypes, sceneNames, lastValidSceneResult, selectedActionsState and
     * canSave sit where the numbered series would put a 0-suffixed field, so attrGroupBravo0,
     * attrGroupLima0, attrGroupMike0, attrGroupVictor0, attrGroupWhiskey0 and attrGroupXray0 do
     * not exist.
     */
    public static int resultChannel = 2131365975;
    public static int attrGroupBravo1 = 2131367502;
    public static int attrGroupCharlie = 2131364738;
    public static int attrGroupCharlie0 = 2131365981;
    public static int attrGroupCharlie1 = 2131367505;
    public static int attrGroupDelta = 2131364789;
    public static int attrGroupDelta0 = 2131366101;
    public static int attrGroupDelta1 = 2131367630;
    public static int attrGroupEcho = 2131364835;
    public static int attrGroupEcho0 = 2131366102;
    public static int attrGroupEcho1 = 2131367687;
    public static int attrGroupFoxtrot = 2131364886;
    public static int attrGroupFoxtrot0 = 2131366107;
    public static int attrGroupFoxtrot1 = 2131367777;
    public static int attrGroupGolf = 2131364913;
    public static int attrGroupGolf0 = 2131366108;
    public static int attrGroupGolf1 = 2131367833;
    public static int attrGroupHotel = 2131365202;
    public static int attrGroupHotel0 = 2131366109;
    public static int attrGroupHotel1 = 2131367836;
    public static int attrGroupIndia = 2131365896;
    public static int attrGroupIndia0 = 2131366110;
    public static int attrGroupIndia1 = 2131367886;
    public static int attrGroupJuliet = 2131365897;
    public static int attrGroupJuliet0 = 2131366378;
    public static int attrGroupJuliet1 = 2131367965;
    public static int attrGroupKilo = 2131365898;
    public static int attrGroupKilo0 = 2131366379;
    public static int attrGroupKilo1 = 2131367979;
    public static int attrGroupLima = 2131365899;
    public static int conditionTypes = 2131366386;
    public static int attrGroupLima1 = 2131368232;
    public static int attrGroupMike = 2131365915;
    public static int sceneNames = 2131366387;
    public static int attrGroupMike1 = 2131368240;
    public static int attrGroupNovember = 2131365916;
    public static int attrGroupNovember0 = 2131366390;
    public static int attrGroupNovember1 = 2131368245;
    public static int attrGroupOscar = 2131365917;
    public static int attrGroupOscar0 = 2131366407;
    public static int attrGroupOscar1 = 2131368343;
    public static int attrGroupPapa = 2131365918;
    public static int attrGroupPapa0 = 2131366408;
    public static int attrGroupPapa1 = 2131368344;
    public static int attrGroupQuebec = 2131365919;
    public static int attrGroupQuebec0 = 2131366409;
    public static int attrGroupQuebec1 = 2131368392;
    public static int attrGroupRomeo = 2131365921;
    public static int attrGroupRomeo0 = 2131366410;
    public static int attrGroupRomeo1 = 2131368413;
    public static int attrGroupSierra = 2131365922;
    public static int attrGroupSierra0 = 2131366414;
    public static int attrGroupSierra1 = 2131368504;
    public static int attrGroupTango = 2131365932;
    public static int attrGroupTango0 = 2131366425;
    public static int attrGroupTango1 = 2131368553;
    public static int attrGroupUniform = 2131365933;
    public static int attrGroupUniform0 = 2131366437;
    public static int attrGroupUniform1 = 2131368630;
    public static int attrGroupVictor = 2131365935;
    public static int lastValidSceneResult = 2131366438;
    public static int attrGroupVictor1 = 2131368689;
    public static int attrGroupWhiskey = 2131365936;
    public static int selectedActionsState = 2131366439;
    public static int attrGroupWhiskey1 = 2131368921;
    public static int attrGroupXray = 2131365937;
    public static int canSave = 2131366440;
    /**
     * No attrGroupXray1, attrGroupYankee1 or attrGroupZulu1 exist; the 1-suffixed series stops at
     * attrGroupWhiskey1.
     */
    public static int attrGroupYankee = 2131365938;
    public static int attrGroupYankee0 = 2131366441;
    public static int attrGroupZulu = 2131365939;
    public static int attrGroupZulu0 = 2131366443;
    /**
     * Same names as the dpc R$id with different values: attrSetAlpha is 2131362648 here and
     * 2131361979 there.
     */
    public static int attrSetAlpha = 2131362648;
    /**
     * attrBank* values run from 2131365941 to 2131365972 with small gaps, e.g. Golf 2131365947
     * then Hotel 2131365950.
     */
    public static int attrBankAlpha = 2131365941;
    public static int attrPoolAlpha = 2131366444;
    public static int CameraCloudModeBase = 2131362649;
    public static int attrBankBravo = 2131365942;
    public static int attrPoolBravo = 2131366445;
    public static int attrSetCharlie = 2131362650;
    public static int attrBankCharlie = 2131365943;
    public static int attrPoolCharlie = 2131366446;
    public static int attrSetDelta = 2131362802;
    public static int attrBankDelta = 2131365944;
    public static int attrPoolDelta = 2131366840;
    public static int attrSetEcho = 2131362981;
    public static int attrBankEcho = 2131365945;
    public static int attrPoolEcho = 2131366860;
    public static int attrSetFoxtrot = 2131363414;
    public static int attrBankFoxtrot = 2131365946;
    public static int attrPoolFoxtrot = 2131366930;
    public static int attrSetGolf = 2131363415;
    public static int attrBankGolf = 2131365947;
    public static int attrPoolGolf = 2131367030;
    public static int attrSetHotel = 2131363418;
    public static int attrBankHotel = 2131365950;
    public static int attrPoolHotel = 2131367038;
    public static int attrSetIndia = 2131363420;
    public static int attrBankIndia = 2131365951;
    public static int attrPoolIndia = 2131367081;
    public static int attrSetJuliet = 2131363421;
    public static int attrBankJuliet = 2131365952;
    public static int attrPoolJuliet = 2131367082;
    public static int attrSetKilo = 2131363422;
    public static int attrBankKilo = 2131365953;
    public static int attrPoolKilo = 2131367083;
    public static int attrSetLima = 2131363423;
    public static int attrBankLima = 2131365954;
    public static int attrPoolLima = 2131367084;
    public static int attrSetMike = 2131363663;
    public static int attrBankMike = 2131365955;
    public static int attrPoolMike = 2131367085;
    public static int attrSetNovember = 2131363678;
    public static int attrBankNovember = 2131365956;
    public static int attrPoolNovember = 2131367086;
    public static int attrSetOscar = 2131363750;
    public static int attrBankOscar = 2131365957;
    public static int attrPoolOscar = 2131367088;
    public static int attrSetPapa = 2131363888;
    public static int attrBankPapa = 2131365958;
    public static int attrPoolPapa = 2131367089;
    public static int attrSetQuebec = 2131363889;
    public static int attrBankQuebec = 2131365959;
    public static int attrPoolQuebec = 2131367090;
    public static int attrSetRomeo = 2131363890;
    public static int attrBankRomeo = 2131365961;
    /**
     * diffEvents, eventChannel, eventFlow, hasPendingChanges, editingScene and companion fill the
     * Romeo through Whiskey rows, so no attrPoolRomeo through attrPoolWhiskey exist.
     */
    public static int diffEvents = 2131367091;
    public static int attrSetSierra = 2131364136;
    public static int attrBankSierra = 2131365962;
    public static int eventChannel = 2131367093;
    public static int attrSetTango = 2131364457;
    public static int attrBankTango = 2131365964;
    public static int eventFlow = 2131367094;
    public static int attrSetUniform = 2131364461;
    public static int attrBankUniform = 2131365966;
    public static int hasPendingChanges = 2131367096;
    public static int attrSetVictor = 2131364520;
    public static int attrBankVictor = 2131365967;
    public static int editingScene = 2131367097;
    public static int attrSetWhiskey = 2131364533;
    public static int attrBankWhiskey = 2131365968;
    public static int companion = 2131367202;
    public static int attrSetXray = 2131364547;
    public static int attrBankXray = 2131365969;
    /**
     * The attrPool series resumes at Xray with 2131367311.
     */
    public static int attrPoolXray = 2131367311;
    public static int attrSetYankee = 2131364550;
    public static int attrBankYankee = 2131365970;
    public static int attrPoolYankee = 2131367319;
    public static int attrSetZulu = 2131364560;
    public static int attrBankZulu = 2131365972;
    public static int attrPoolZulu = 2131367490;

    /**
     * Private so no instance is created; every member is static.
     */
    private R$id() {
    }
}
