package com.calverex.smart.baseuicomponents;

/**
 * View ID resources. Every value here is distinct. The fields are not final, so they are read at
 * run time instead of being inlined.
 */
public final class R$id {
    public static int idResA = 2131362509;
    public static int idResB = 2131362510;
    public static int idResC = 2131362512;
    public static int idResD = 2131362513;
    public static int idResE = 2131362514;
    public static int idResF = 2131362561;
    public static int idResG = 2131362562;
    public static int idResH = 2131364081;
    public static int idResI = 2131364649;
    public static int idResJ = 2131364691;
    public static int idResK = 2131364993;
    public static int idResL = 2131364995;
    public static int idResM = 2131365359;
    public static int idResN = 2131366114;
    public static int idResO = 2131366566;
    public static int idResP = 2131366704;
    public static int idResQ = 2131368097;
    public static int idResR = 2131368620;
    public static int idResS = 2131368630;
    public static int idResT = 2131368709;
    public static int idResU = 2131368714;
    public static int idResV = 2131368715;

    private R$id() {
    }
}
