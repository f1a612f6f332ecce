package com.calverex.sensor.rangefinder;

/**
 * <p>Class R 内有子类 <p/>
 * <p>id 存储 控件 id </p>
 */
public final class R$id {
    private R$id() {
    }

    /**
     * Non-final static ints are not constants. switch case labels cannot use them, so match view
     * ids with if/else chains instead.
     */
    public static int viewIdOne = 2131362745;

    public static int viewIdTwo = 2131363581;

    public static int viewIdThree = 2131364651;

    public static int viewIdFour = 2131364652;

    public static int viewIdFive = 2131364781;

    public static int viewIdSix = 2131364782;

    public static int viewIdSeven = 2131364783;

    public static int viewIdEight = 2131365314;

    public static int viewIdNine = 2131366625;

    public static int viewIdTen = 2131366628;

    public static int viewIdEleven = 2131366629;

    public static int viewIdTwelve = 2131366883;

    public static int viewIdThirteen = 2131367412;

    public static int viewIdFourteen = 2131367955;

    public static int viewIdFifteen = 2131367964;

    public static int viewIdSixteen = 2131368178;

    public static int viewIdSeventeen = 2131368406;
}
