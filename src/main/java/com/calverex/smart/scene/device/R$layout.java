package com.calverex.smart.scene.device;

/**
 * Layout resource identifiers. They are not final, so readers see the value present at run time.
 */
public final class R$layout {
    public static int layoutOne = 2131558428;

    public static int layoutTwo = 2131558429;

    public static int layoutThree = 2131559289;

    public static int layoutFour = 2131559309;

    public static int layoutFive = 2131559310;

    public static int layoutSix = 2131559399;

    public static int layoutSeven = 2131559401;

    public static int layoutEight = 2131559402;

    public static int layoutNine = 2131559403;

    public static int layoutTen = 2131559404;

    public static int layoutEleven = 2131559405;

    public static int layoutTwelve = 2131559427;

    public static int layoutThirteen = 2131559430;

    public static int layoutFourteen = 2131559431;

    public static int layoutFifteen = 2131559432;

    public static int layoutSixteen = 2131559433;

    public static int layoutSeventeen = 2131559489;

    public static int layoutEighteen = 2131560274;

    public static int layoutNineteen = 2131560714;

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private R$layout() {
    }

    public static int b = com.example.smarthome.R.layout.scene_device_cell;

    public static int c = com.example.smarthome.R.layout.scene_device_text;
}
