package com.calverex.smart.social.auth.manager.ui;

public final class R$id {
    /**
     * Ids run consecutively up to itemIdNinth (2131367435 to 2131367443), but itemIdTenth is
     * 2131367948. Never derive one id from another by offset.
     */
    public static int itemIdFirst = 2131367435;
    public static int itemIdSecond = 2131367436;
    public static int itemIdThird = 2131367437;
    public static int itemIdFourth = 2131367438;
    public static int itemIdFifth = 2131367439;
    public static int itemIdSixth = 2131367440;
    public static int itemIdSeventh = 2131367441;
    public static int itemIdEighth = 2131367442;
    public static int itemIdNinth = 2131367443;
    public static int itemIdTenth = 2131367948;

    private R$id() {
    }
}
