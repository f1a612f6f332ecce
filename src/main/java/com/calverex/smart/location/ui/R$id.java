package com.calverex.smart.location.ui;

/**
 * View ID holders, each named after the number it holds. Refer to the field, not the literal, so a
 * changed value is picked up.
 */
public final class R$id {
    public static int id_2131362770 = 2131362770;
    public static int id_2131362771 = 2131362771;
    public static int id_2131363204 = 2131363204;
    public static int id_2131366494 = 2131366494;
    public static int id_2131368152 = 2131368152;
    public static int id_2131368155 = 2131368155;
    public static int id_2131368156 = 2131368156;

    private R$id() {
    }
}
