package com.calverex.smart.light.scene.plug;

/**
 * These are layout ids, all distinct. The fields are static but not final, so they are not
 * compile-time constants.
 */
public final class R$layout {
    public static int layoutA = 2131559949;
    public static int layoutB = 2131559950;
    public static int layoutC = 2131559951;
    public static int layoutD = 2131559952;
    /**
     * Values skip one here: layoutD is 2131559952 and layoutE is 2131559954.
     */
    public static int layoutE = 2131559954;
    public static int layoutF = 2131559955;
    public static int layoutG = 2131559956;
    public static int layoutH = 2131559957;
    public static int layoutI = 2131559958;
    public static int layoutJ = 2131559959;
    public static int layoutK = 2131559960;
    public static int layoutL = 2131559961;
    public static int layoutM = 2131559962;
    public static int layoutN = 2131559963;
    public static int layoutO = 2131559964;
    public static int layoutP = 2131559965;
    public static int layoutQ = 2131559966;
    public static int layoutR = 2131559967;
    public static int layoutS = 2131559968;
    /**
     * layoutT jumps to 2131560560, far past layoutS at 2131559968.
     */
    public static int layoutT = 2131560560;
    public static int layoutU = 2131560565;
    public static int layoutV = 2131560566;
    public static int layoutW = 2131560567;
    public static int layoutX = 2131560568;
    public static int layoutY = 2131560569;
    public static int layoutZ = 2131560570;
    /**
     * The lower-case series lies below layoutA at 2131559949. The exceptions are layoutLowerA0 and
     * layoutLowerB0, which sit above layoutZ at 2131560570.
     */
    public static int layoutLowerA = 2131559912;
    public static int layoutLowerA0 = 2131560573;
    public static int layoutLowerB = 2131559914;
    public static int layoutLowerB0 = 2131560577;
    public static int layoutLowerC = 2131559915;
    public static int layoutLowerD = 2131559916;
    public static int layoutLowerE = 2131559923;
    public static int layoutLowerF = 2131559924;
    public static int layoutLowerG = 2131559925;
    public static int layoutLowerH = 2131559927;
    public static int layoutLowerI = 2131559928;
    public static int layoutLowerJ = 2131559929;
    public static int layoutLowerK = 2131559930;
    public static int layoutLowerL = 2131559931;
    public static int layoutLowerM = 2131559932;
    public static int layoutLowerN = 2131559934;
    public static int layoutLowerO = 2131559936;
    public static int layoutLowerP = 2131559937;
    public static int layoutLowerQ = 2131559938;
    public static int layoutLowerR = 2131559939;
    public static int layoutLowerS = 2131559940;
    public static int layoutLowerT = 2131559941;
    public static int layoutLowerU = 2131559942;
    public static int layoutLowerV = 2131559943;
    public static int layoutLowerW = 2131559944;
    public static int layoutLowerX = 2131559945;
    public static int layoutLowerY = 2131559946;
    public static int layoutLowerZ = 2131559948;

    private R$layout() {
    }
}
