/*
 * Holds int identifiers of string resources for this keep-alive package as static fields, so code
 * reads them without an instance; the private constructor keeps the class from being instantiated.
 */
package com.calverex.smart.push.keep_alive;

public final class R$string {
    public static int stringResA = 2132021541;
    public static int stringResB = 2132021542;
    public static int stringResC = 2132021543;
    public static int stringResD = 2132021544;
    public static int stringResE = 2132021545;
    public static int stringResF = 2132021546;
    public static int stringResG = 2132021547;
    public static int stringResH = 2132021548;
    public static int stringResI = 2132021549;
    public static int stringResJ = 2132022659;
    public static int stringResK = 2132024539;
    public static int stringResL = 2132024540;

    private R$string() {
    }
}
