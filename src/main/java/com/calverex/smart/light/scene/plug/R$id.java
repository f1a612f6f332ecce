package com.calverex.smart.light.scene.plug;

/**
 * These are view ids, formed as a letter series plus suffixes 0 to 3. Within each series the
 * values rise from A to Z. The series occupy disjoint ranges, so no two fields share a value. For
 * example, viewIdLowerZ is 2131363281 and viewIdA is 2131363282. The fields are not final, so they
 * cannot be used as switch case labels.
 */
public final class R$id {
    /**
     * Adjacent letters are not adjacent values. viewIdB is 2131363283, but viewIdC is 2131363494.
     */
    public static int viewIdA = 2131363282;
    /**
     * The 0 series lies between viewIdLowerZ0 at 2131364926 and viewIdLowerA1 at 2131365452.
     */
    public static int viewIdA0 = 2131364959;
    public static int viewIdA1 = 2131367024;
    public static int viewIdA2 = 2131368436;
    public static int viewIdB = 2131363283;
    public static int viewIdB0 = 2131364988;
    public static int viewIdB1 = 2131367026;
    public static int viewIdB2 = 2131368444;
    public static int viewIdC = 2131363494;
    public static int viewIdC0 = 2131365017;
    public static int viewIdC1 = 2131367027;
    public static int viewIdC2 = 2131368464;
    public static int viewIdD = 2131363598;
    public static int viewIdD0 = 2131365034;
    public static int viewIdD1 = 2131367029;
    public static int viewIdD2 = 2131368486;
    public static int viewIdE = 2131363683;
    public static int viewIdE0 = 2131365042;
    public static int viewIdE1 = 2131367031;
    public static int viewIdE2 = 2131368523;
    public static int viewIdF = 2131363684;
    public static int viewIdF0 = 2131365084;
    public static int viewIdF1 = 2131367044;
    public static int viewIdF2 = 2131368532;
    public static int viewIdG = 2131363729;
    public static int viewIdG0 = 2131365089;
    public static int viewIdG1 = 2131367048;
    public static int viewIdG2 = 2131368554;
    public static int viewIdH = 2131363731;
    public static int viewIdH0 = 2131365113;
    public static int viewIdH1 = 2131367049;
    public static int viewIdH2 = 2131368557;
    public static int viewIdI = 2131363733;
    public static int viewIdI0 = 2131365114;
    public static int viewIdI1 = 2131367050;
    public static int viewIdI2 = 2131368597;
    public static int viewIdJ = 2131363738;
    public static int viewIdJ0 = 2131365115;
    public static int viewIdJ1 = 2131367098;
    public static int viewIdJ2 = 2131368599;
    public static int viewIdK = 2131363742;
    public static int viewIdK0 = 2131365116;
    public static int viewIdK1 = 2131367099;
    public static int viewIdK2 = 2131368607;
    public static int viewIdL = 2131363748;
    public static int viewIdL0 = 2131365119;
    public static int viewIdL1 = 2131367100;
    public static int viewIdL2 = 2131368609;
    public static int viewIdM = 2131363779;
    public static int viewIdM0 = 2131365120;
    public static int viewIdM1 = 2131367102;
    public static int viewIdM2 = 2131368630;
    public static int viewIdN = 2131363785;
    public static int viewIdN0 = 2131365143;
    public static int viewIdN1 = 2131367103;
    public static int viewIdN2 = 2131368664;
    public static int viewIdO = 2131363994;
    public static int viewIdO0 = 2131365144;
    public static int viewIdO1 = 2131367104;
    public static int viewIdO2 = 2131368679;
    public static int viewIdP = 2131364478;
    public static int viewIdP0 = 2131365145;
    public static int viewIdP1 = 2131367132;
    public static int viewIdP2 = 2131368704;
    public static int viewIdQ = 2131364479;
    public static int viewIdQ0 = 2131365148;
    public static int viewIdQ1 = 2131367177;
    public static int viewIdQ2 = 2131368705;
    public static int viewIdR = 2131364480;
    public static int viewIdR0 = 2131365152;
    public static int viewIdR1 = 2131367222;
    public static int viewIdR2 = 2131368759;
    public static int viewIdS = 2131364481;
    public static int viewIdS0 = 2131365154;
    public static int viewIdS1 = 2131367253;
    public static int viewIdS2 = 2131368760;
    public static int viewIdT = 2131364515;
    public static int viewIdT0 = 2131365167;
    public static int viewIdT1 = 2131367254;
    public static int viewIdT2 = 2131368761;
    public static int viewIdU = 2131364520;
    public static int viewIdU0 = 2131365200;
    public static int viewIdU1 = 2131367256;
    public static int viewIdU2 = 2131368763;
    public static int viewIdV = 2131364533;
    public static int viewIdV0 = 2131365321;
    public static int viewIdV1 = 2131367259;
    public static int viewIdV2 = 2131368764;
    public static int viewIdW = 2131364535;
    public static int viewIdW0 = 2131365324;
    public static int viewIdW1 = 2131367260;
    public static int viewIdW2 = 2131368765;
    public static int viewIdX = 2131364540;
    public static int viewIdX0 = 2131365325;
    public static int viewIdX1 = 2131367261;
    public static int viewIdX2 = 2131368783;
    public static int viewIdY = 2131364547;
    public static int viewIdY0 = 2131365329;
    public static int viewIdY1 = 2131367262;
    public static int viewIdY2 = 2131368789;
    public static int viewIdZ = 2131364550;
    public static int viewIdZ0 = 2131365404;
    public static int viewIdZ1 = 2131367287;
    public static int viewIdZ2 = 2131368790;
    /**
     * Listing order is not value order. viewIdLowerA is 2131361869, below viewIdA even though it
     * is listed after it.
     */
    public static int viewIdLowerA = 2131361869;
    public static int viewIdLowerA0 = 2131364556;
    public static int viewIdLowerA1 = 2131365452;
    public static int viewIdLowerA2 = 2131367332;
    /**
     * Only letters A to F of the lower-case series have a 3 suffix. No viewIdLowerG3 or later
     * exists.
     */
    public static int viewIdLowerA3 = 2131368791;
    public static int viewIdLowerB = 2131361924;
    public static int viewIdLowerB0 = 2131364596;
    public static int viewIdLowerB1 = 2131365504;
    public static int viewIdLowerB2 = 2131367565;
    public static int viewIdLowerB3 = 2131368850;
    public static int viewIdLowerC = 2131361948;
    public static int viewIdLowerC0 = 2131364598;
    public static int viewIdLowerC1 = 2131365539;
    public static int viewIdLowerC2 = 2131367577;
    public static int viewIdLowerC3 = 2131368883;
    public static int viewIdLowerD = 2131361949;
    public static int viewIdLowerD0 = 2131364620;
    public static int viewIdLowerD1 = 2131366033;
    public static int viewIdLowerD2 = 2131367579;
    public static int viewIdLowerD3 = 2131368890;
    public static int viewIdLowerE = 2131361950;
    public static int viewIdLowerE0 = 2131364621;
    public static int viewIdLowerE1 = 2131366128;
    public static int viewIdLowerE2 = 2131367607;
    public static int viewIdLowerE3 = 2131368938;
    public static int viewIdLowerF = 2131361951;
    public static int viewIdLowerF0 = 2131364623;
    public static int viewIdLowerF1 = 2131366195;
    public static int viewIdLowerF2 = 2131367610;
    public static int viewIdLowerF3 = 2131368942;
    public static int viewIdLowerG = 2131361952;
    public static int viewIdLowerG0 = 2131364673;
    public static int viewIdLowerG1 = 2131366427;
    public static int viewIdLowerG2 = 2131367656;
    public static int viewIdLowerH = 2131361953;
    public static int viewIdLowerH0 = 2131364675;
    public static int viewIdLowerH1 = 2131366462;
    public static int viewIdLowerH2 = 2131367697;
    public static int viewIdLowerI = 2131361954;
    public static int viewIdLowerI0 = 2131364691;
    public static int viewIdLowerI1 = 2131366472;
    public static int viewIdLowerI2 = 2131367733;
    public static int viewIdLowerJ = 2131361955;
    public static int viewIdLowerJ0 = 2131364721;
    public static int viewIdLowerJ1 = 2131366473;
    public static int viewIdLowerJ2 = 2131367765;
    public static int viewIdLowerK = 2131361956;
    public static int viewIdLowerK0 = 2131364722;
    public static int viewIdLowerK1 = 2131366506;
    public static int viewIdLowerK2 = 2131367766;
    public static int viewIdLowerL = 2131361957;
    public static int viewIdLowerL0 = 2131364723;
    public static int viewIdLowerL1 = 2131366631;
    public static int viewIdLowerL2 = 2131367768;
    public static int viewIdLowerM = 2131361958;
    public static int viewIdLowerM0 = 2131364724;
    public static int viewIdLowerM1 = 2131366710;
    public static int viewIdLowerM2 = 2131367813;
    public static int viewIdLowerN = 2131361959;
    public static int viewIdLowerN0 = 2131364725;
    public static int viewIdLowerN1 = 2131366711;
    public static int viewIdLowerN2 = 2131367814;
    public static int viewIdLowerO = 2131361960;
    public static int viewIdLowerO0 = 2131364726;
    public static int viewIdLowerO1 = 2131366844;
    public static int viewIdLowerO2 = 2131367830;
    public static int viewIdLowerP = 2131362540;
    public static int viewIdLowerP0 = 2131364727;
    public static int viewIdLowerP1 = 2131366845;
    public static int viewIdLowerP2 = 2131367835;
    public static int viewIdLowerQ = 2131362732;
    public static int viewIdLowerQ0 = 2131364742;
    public static int viewIdLowerQ1 = 2131366915;
    public static int viewIdLowerQ2 = 2131367980;
    public static int viewIdLowerR = 2131362756;
    public static int viewIdLowerR0 = 2131364744;
    public static int viewIdLowerR1 = 2131366923;
    public static int viewIdLowerR2 = 2131367981;
    public static int viewIdLowerS = 2131362781;
    public static int viewIdLowerS0 = 2131364864;
    public static int viewIdLowerS1 = 2131366924;
    public static int viewIdLowerS2 = 2131368052;
    public static int viewIdLowerT = 2131362782;
    public static int viewIdLowerT0 = 2131364865;
    public static int viewIdLowerT1 = 2131366949;
    public static int viewIdLowerT2 = 2131368108;
    public static int viewIdLowerU = 2131362798;
    public static int viewIdLowerU0 = 2131364868;
    public static int viewIdLowerU1 = 2131366953;
    public static int viewIdLowerU2 = 2131368232;
    public static int viewIdLowerV = 2131362986;
    public static int viewIdLowerV0 = 2131364872;
    public static int viewIdLowerV1 = 2131366954;
    public static int viewIdLowerV2 = 2131368250;
    public static int viewIdLowerW = 2131362997;
    public static int viewIdLowerW0 = 2131364885;
    public static int viewIdLowerW1 = 2131366955;
    public static int viewIdLowerW2 = 2131368285;
    public static int viewIdLowerX = 2131362998;
    public static int viewIdLowerX0 = 2131364892;
    public static int viewIdLowerX1 = 2131366956;
    public static int viewIdLowerX2 = 2131368317;
    public static int viewIdLowerY = 2131363014;
    public static int viewIdLowerY0 = 2131364896;
    public static int viewIdLowerY1 = 2131366996;
    public static int viewIdLowerY2 = 2131368349;
    public static int viewIdLowerZ = 2131363281;
    public static int viewIdLowerZ0 = 2131364926;
    public static int viewIdLowerZ1 = 2131367011;
    public static int viewIdLowerZ2 = 2131368413;

    private R$id() {
    }
}
