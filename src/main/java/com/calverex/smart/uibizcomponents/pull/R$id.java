package com.calverex.smart.uibizcomponents.pull;

/**
 * Fifteen view ids. They are non-final, so the values are read at run time rather than copied into
 * callers at compile time.
 */
public final class R$id {
    public static int resourceIdOne = 2131362001;

    public static int resourceIdTwo = 2131364469;

    public static int resourceIdThree = 2131364477;

    public static int resourceIdFour = 2131364490;

    public static int resourceIdFive = 2131364491;

    public static int resourceIdSix = 2131364498;

    public static int resourceIdSeven = 2131364499;

    public static int resourceIdEight = 2131364500;

    public static int resourceIdNine = 2131364504;

    public static int resourceIdTen = 2131366797;

    public static int resourceIdEleven = 2131367471;

    public static int resourceIdTwelve = 2131367535;

    public static int resourceIdThirteen = 2131367551;

    public static int resourceIdFourteen = 2131367594;

    public static int resourceIdFifteen = 2131367595;

    private R$id() {
    }
}
