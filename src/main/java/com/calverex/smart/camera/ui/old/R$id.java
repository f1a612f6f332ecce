package com.calverex.smart.camera.ui.old;

/**
 * View ID fields are declared in name order, not value order. idLowerA is 2131361869, which is
 * below idUpperA at 2131365464.
 */
public final class R$id {
    /**
     * Spacing is uneven: idUpperA is 2131365464 and idUpperB is 2131365466. Never compute one ID
     * from another by adding an offset.
     */
    public static int idUpperA = 2131365464;
    public static int idUpperB = 2131365466;
    public static int idUpperC = 2131365467;
    public static int idUpperD = 2131365492;
    public static int idUpperE = 2131365734;
    public static int idUpperF = 2131365741;
    public static int idUpperG = 2131365743;
    public static int idUpperH = 2131365744;
    public static int idUpperI = 2131365746;
    public static int idUpperJ = 2131365748;
    public static int idUpperK = 2131365761;
    public static int idUpperL = 2131366118;
    public static int idUpperM = 2131366120;
    public static int idUpperN = 2131366121;
    public static int idUpperO = 2131366122;
    public static int idUpperP = 2131366123;
    public static int idUpperQ = 2131366368;
    public static int idUpperR = 2131366602;
    public static int idUpperS = 2131366604;
    public static int idUpperT = 2131366611;
    public static int idUpperU = 2131366674;
    public static int idUpperV = 2131366680;
    public static int idUpperW = 2131366829;
    public static int idUpperX = 2131366916;
    public static int idUpperY = 2131366979;
    public static int idUpperZ = 2131367410;
    /**
     * Each idLowerX0 field is independent of idLowerX. For example, idLowerA is 2131361869 while
     * idLowerA0 is 2131367487.
     */
    public static int idLowerA = 2131361869;
    public static int idLowerA0 = 2131367487;
    public static int idLowerB = 2131362684;
    public static int idLowerB0 = 2131368442;
    public static int idLowerC = 2131362738;
    public static int idLowerC0 = 2131368443;
    public static int idLowerD = 2131362739;
    public static int idLowerD0 = 2131368445;
    public static int idLowerE = 2131362740;
    public static int idLowerE0 = 2131368719;
    public static int idLowerF = 2131362752;
    public static int idLowerF0 = 2131368982;
    public static int idLowerG = 2131362755;
    public static int idLowerH = 2131362777;
    public static int idLowerI = 2131362778;
    public static int idLowerJ = 2131362909;
    public static int idLowerK = 2131362913;
    public static int idLowerL = 2131362915;
    public static int idLowerM = 2131362974;
    public static int idLowerN = 2131362978;
    public static int idLowerO = 2131362985;
    public static int idLowerP = 2131363383;
    public static int idLowerQ = 2131363400;
    public static int idLowerR = 2131363484;
    public static int idLowerS = 2131364522;
    public static int idLowerT = 2131364562;
    public static int idLowerU = 2131364563;
    public static int idLowerV = 2131364589;
    public static int idLowerW = 2131364682;
    public static int idLowerX = 2131364790;
    public static int idLowerY = 2131364972;
    public static int idLowerZ = 2131365460;

    private R$id() {
    }
}
