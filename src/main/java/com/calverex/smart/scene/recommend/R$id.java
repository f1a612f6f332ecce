package com.calverex.smart.scene.recommend;

/**
 * View id constants for this package. Being non-final, each value is read from the field at run
 * time.
 */
public final class R$id {
    public static int viewIdA = 2131366736;
    public static int viewIdB = 2131366781;
    public static int viewIdC = 2131366809;
    public static int viewIdD = 2131366830;
    public static int viewIdE = 2131366903;
    public static int viewIdF = 2131366904;
    public static int viewIdG = 2131367079;
    public static int viewIdH = 2131367080;
    public static int viewIdI = 2131367482;
    public static int viewIdJ = 2131367490;
    public static int viewIdK = 2131367692;
    public static int viewIdL = 2131367700;
    public static int viewIdM = 2131367833;
    public static int viewIdN = 2131367979;
    public static int viewIdO = 2131368040;
    public static int viewIdP = 2131368087;
    public static int viewIdQ = 2131368129;
    public static int viewIdR = 2131368403;
    public static int viewIdS = 2131368577;
    public static int viewIdT = 2131368630;
    public static int viewIdLowerA = 2131361869;
    public static int viewIdLowerB = 2131361916;
    public static int viewIdLowerC = 2131361989;
    public static int viewIdLowerD = 2131362506;
    public static int viewIdLowerE = 2131362730;
    public static int viewIdLowerF = 2131362955;
    public static int viewIdLowerG = 2131362965;
    public static int viewIdLowerH = 2131363012;
    public static int viewIdLowerI = 2131363084;
    public static int viewIdLowerJ = 2131363107;
    public static int viewIdLowerK = 2131363182;
    public static int viewIdLowerL = 2131363301;
    public static int viewIdLowerM = 2131363435;
    public static int viewIdLowerN = 2131363542;
    public static int viewIdLowerO = 2131363883;
    public static int viewIdLowerP = 2131364008;
    public static int viewIdLowerQ = 2131364025;
    public static int viewIdLowerR = 2131364104;
    public static int viewIdLowerS = 2131364169;
    public static int viewIdLowerT = 2131364667;
    public static int viewIdLowerU = 2131364860;
    public static int viewIdLowerV = 2131364877;
    public static int viewIdLowerW = 2131365254;
    public static int viewIdLowerX = 2131365371;
    public static int viewIdLowerY = 2131366126;
    public static int viewIdLowerZ = 2131366481;

    private R$id() {
    }
}
