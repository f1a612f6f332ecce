package com.calverex.smart.business;

/**
 * Generated string ids for this module. The fields are not final, so every reference reads the
 * current value at run time rather than a constant copied in at build time.
 */
public final class R$string {
    public static int businessStringA = 2132017260;
    public static int businessStringB = 2132017718;
    public static int businessStringC = 2132018077;
    public static int businessStringD = 2132018095;
    public static int businessStringE = 2132018421;
    public static int businessStringF = 2132018696;
    public static int businessStringG = 2132019140;
    public static int businessStringH = 2132020604;
    public static int businessStringI = 2132021085;
    public static int businessStringJ = 2132021825;
    public static int businessStringK = 2132022530;
    public static int businessStringL = 2132023977;
    public static int businessStringM = 2132023997;
    public static int businessStringN = 2132024538;
    public static int businessStringO = 2132024738;
    public static int businessStringP = 2132025590;

    private R$string() {
    }
}
