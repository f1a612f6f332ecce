package com.calverex.smart.security.camera;

/**
 * These are view ID holders, and each field's value equals the number in its name. The list is not
 * in numeric order: the run starting at 2131362525 comes after 2131368876. Don't rely on position,
 * and don't assume the values ascend when scanning the fields. None of the fields is final, so
 * none can label a switch case.
 */
public final class R$id {
    public static int view_2131366796 = 2131366796;
    public static int view_2131366816 = 2131366816;
    public static int view_2131367183 = 2131367183;
    public static int view_2131367776 = 2131367776;
    public static int view_2131367777 = 2131367777;
    public static int view_2131367778 = 2131367778;
    public static int view_2131367780 = 2131367780;
    public static int view_2131367783 = 2131367783;
    public static int view_2131368002 = 2131368002;
    public static int view_2131368005 = 2131368005;
    public static int view_2131368147 = 2131368147;
    public static int view_2131368148 = 2131368148;
    public static int view_2131368232 = 2131368232;
    public static int view_2131368383 = 2131368383;
    public static int view_2131368384 = 2131368384;
    public static int view_2131368702 = 2131368702;
    public static int view_2131368834 = 2131368834;
    public static int view_2131368861 = 2131368861;
    public static int view_2131368862 = 2131368862;
    public static int view_2131368866 = 2131368866;
    public static int view_2131368868 = 2131368868;
    public static int view_2131368876 = 2131368876;
    public static int view_2131362525 = 2131362525;
    public static int view_2131362898 = 2131362898;
    public static int view_2131362910 = 2131362910;
    public static int view_2131362912 = 2131362912;
    public static int view_2131362930 = 2131362930;
    public static int view_2131362931 = 2131362931;
    public static int view_2131363750 = 2131363750;
    public static int view_2131364568 = 2131364568;
    public static int view_2131364569 = 2131364569;
    public static int view_2131364574 = 2131364574;
    public static int view_2131364575 = 2131364575;
    public static int view_2131364582 = 2131364582;
    public static int view_2131364629 = 2131364629;
    public static int view_2131364838 = 2131364838;
    public static int view_2131364858 = 2131364858;
    public static int view_2131364938 = 2131364938;
    public static int view_2131364979 = 2131364979;
    public static int view_2131365177 = 2131365177;
    public static int view_2131365178 = 2131365178;
    public static int view_2131365223 = 2131365223;
    public static int view_2131365277 = 2131365277;
    public static int view_2131365509 = 2131365509;
    public static int view_2131365510 = 2131365510;
    public static int view_2131365511 = 2131365511;
    public static int view_2131365728 = 2131365728;
    public static int view_2131366252 = 2131366252;

    /**
     * Private constructor: this class only holds static IDs and is never instantiated.
     */
    private R$id() {
    }
}
