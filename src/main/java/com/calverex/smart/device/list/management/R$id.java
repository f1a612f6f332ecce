package com.calverex.smart.device.list.management;

/**
 * View id constants. Each field name repeats its own value, so renaming a field leaves the id
 * unchanged, but editing a value makes the name and the id disagree.
 */
public final class R$id {

    private R$id() {}

    /**
     * Not final: callers read the current value when they run, and assigning to the field changes
     * what every later lookup gets.
     */
    public static int id_2131362085 = 2131362085;

    public static int id_2131363048 = 2131363048;

    public static int id_2131363049 = 2131363049;

    public static int id_2131363237 = 2131363237;

    public static int id_2131363334 = 2131363334;

    public static int id_2131363339 = 2131363339;

    public static int id_2131363428 = 2131363428;

    public static int id_2131363429 = 2131363429;

    public static int id_2131363430 = 2131363430;

    public static int id_2131363431 = 2131363431;

    public static int id_2131363728 = 2131363728;

    public static int id_2131363856 = 2131363856;

    public static int id_2131363864 = 2131363864;

    public static int id_2131363865 = 2131363865;

    public static int id_2131363866 = 2131363866;

    public static int id_2131363900 = 2131363900;

    public static int id_2131363906 = 2131363906;

    public static int id_2131363908 = 2131363908;

    public static int id_2131364090 = 2131364090;

    public static int id_2131364102 = 2131364102;

    public static int id_2131364187 = 2131364187;

    public static int id_2131365022 = 2131365022;

    public static int id_2131365047 = 2131365047;

    public static int id_2131365061 = 2131365061;

    public static int id_2131366094 = 2131366094;

    public static int id_2131366133 = 2131366133;

    public static int id_2131366480 = 2131366480;

    public static int id_2131366488 = 2131366488;

    public static int id_2131366571 = 2131366571;

    public static int id_2131366769 = 2131366769;

    public static int id_2131366991 = 2131366991;

    public static int id_2131366999 = 2131366999;

    public static int id_2131367074 = 2131367074;

    public static int id_2131367248 = 2131367248;

    public static int id_2131367317 = 2131367317;

    public static int id_2131367318 = 2131367318;

    public static int id_2131367475 = 2131367475;

    public static int id_2131367490 = 2131367490;

    public static int id_2131367538 = 2131367538;

    public static int id_2131367591 = 2131367591;

    public static int id_2131367609 = 2131367609;

    public static int id_2131367632 = 2131367632;

    public static int id_2131367678 = 2131367678;

    public static int id_2131368282 = 2131368282;
}
