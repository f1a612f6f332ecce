package com.calverex.smart;

/**
 * View ID table. Each name repeats its own value, so a lookup by field always yields the number in
 * the name. These IDs are only valid inside this build and should never be saved across installs.
 */
public final class R$id {
    public static int id_2131361869 = 2131361869;
    public static int id_2131361997 = 2131361997;
    public static int id_2131361998 = 2131361998;
    public static int id_2131362552 = 2131362552;
    public static int id_2131362553 = 2131362553;
    public static int id_2131362554 = 2131362554;
    public static int id_2131362555 = 2131362555;
    public static int id_2131363219 = 2131363219;
    public static int id_2131363226 = 2131363226;
    public static int id_2131363510 = 2131363510;
    public static int id_2131363511 = 2131363511;
    public static int id_2131364117 = 2131364117;
    public static int id_2131364455 = 2131364455;
    public static int id_2131364629 = 2131364629;
    public static int id_2131364905 = 2131364905;
    public static int id_2131365164 = 2131365164;
    public static int id_2131365179 = 2131365179;
    public static int id_2131365739 = 2131365739;
    public static int id_2131365740 = 2131365740;
    public static int id_2131365746 = 2131365746;
    public static int id_2131365748 = 2131365748;
    public static int id_2131366083 = 2131366083;
    public static int id_2131366498 = 2131366498;
    public static int id_2131366499 = 2131366499;
    public static int id_2131366533 = 2131366533;
    public static int id_2131366534 = 2131366534;
    public static int id_2131366535 = 2131366535;
    public static int id_2131366848 = 2131366848;
    public static int id_2131366885 = 2131366885;
    public static int id_2131367293 = 2131367293;
    public static int id_2131367379 = 2131367379;
    public static int id_2131367401 = 2131367401;
    public static int id_2131367745 = 2131367745;
    public static int id_2131367900 = 2131367900;
    public static int id_2131368030 = 2131368030;
    public static int id_2131368032 = 2131368032;
    public static int id_2131368327 = 2131368327;
    public static int id_2131368328 = 2131368328;
    public static int id_2131368331 = 2131368331;

    /**
     * The private constructor blocks instances; the class only groups static ID fields.
     */
    private R$id() {
    }
}
