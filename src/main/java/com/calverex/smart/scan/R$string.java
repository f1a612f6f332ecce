package com.calverex.smart.scan;

/**
 * String resource ids. The fields are not final, so code that uses them reads each value at run
 * time. Compare against these fields, not against copied numbers.
 */
public final class R$string {
    public static int stringIdA = 2132017163;
    public static int stringIdB = 2132019351;
    public static int stringIdC = 2132023465;
    public static int stringIdD = 2132023490;
    public static int stringIdE = 2132023502;
    public static int stringIdF = 2132023835;
    public static int stringIdG = 2132023977;
    public static int stringIdH = 2132024116;
    public static int stringIdI = 2132025318;
    public static int stringIdJ = 2132025320;
    public static int stringIdK = 2132025844;

    private R$string() {
    }
}
