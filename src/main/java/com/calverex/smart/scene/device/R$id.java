package com.calverex.smart.scene.device;

/**
 * View identifiers. The fields are mutable statics, so assigning one changes every lookup that
 * reads it afterwards.
 */
public final class R$id {
    public static int viewIdAltOne = 2131368198;
    public static int viewIdAltTwo = 2131368385;
    public static int viewIdAltThree = 2131368386;
    public static int viewIdAltFour = 2131368693;
    public static int viewIdAltFive = 2131368694;
    public static int viewIdAltSix = 2131368695;
    public static int viewIdAltSeven = 2131368930;
    /**
     * Declaration order has no effect on lookups, which go by value. All values here are distinct,
     * so each field selects a single view.
     */
    public static int viewIdOne = 2131362993;
    public static int viewIdTwo = 2131362994;
    public static int viewIdThree = 2131362996;
    public static int viewIdFour = 2131363011;
    public static int viewIdFive = 2131363016;
    public static int viewIdSix = 2131363108;
    public static int viewIdSeven = 2131363113;
    public static int viewIdEight = 2131363682;
    public static int viewIdNine = 2131364548;
    public static int viewIdTen = 2131364634;
    public static int viewIdEleven = 2131364643;
    public static int viewIdTwelve = 2131364657;
    public static int viewIdThirteen = 2131366117;
    public static int viewIdFourteen = 2131366258;
    public static int viewIdFifteen = 2131366476;
    public static int viewIdSixteen = 2131366842;
    public static int viewIdSeventeen = 2131366852;
    public static int viewIdEighteen = 2131366853;
    public static int viewIdNineteen = 2131366855;
    public static int viewIdTwenty = 2131366961;
    public static int viewIdTwentyOne = 2131367329;
    public static int viewIdTwentyTwo = 2131367340;
    public static int viewIdTwentyThree = 2131367464;
    public static int viewIdTwentyFour = 2131367490;
    public static int viewIdTwentyFive = 2131367911;
    public static int viewIdTwentySix = 2131367940;

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private R$id() {
    }

    public static int c = com.example.smarthome.R.id.scene_device_cell;
}
