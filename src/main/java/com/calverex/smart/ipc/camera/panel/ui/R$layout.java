package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Layout resource IDs. They are not listed in value order, since 2131558516 appears after
 * 2131561050, so lookups must go by field and never by position.
 */
public final class R$layout {
    public static int layout_2131559280 = 2131559280;

    public static int layout_2131559281 = 2131559281;

    public static int layout_2131559436 = 2131559436;

    public static int layout_2131559573 = 2131559573;

    public static int layout_2131559574 = 2131559574;

    public static int layout_2131560453 = 2131560453;

    public static int layout_2131560454 = 2131560454;

    public static int layout_2131560455 = 2131560455;

    public static int layout_2131561043 = 2131561043;

    public static int layout_2131561044 = 2131561044;

    public static int layout_2131561045 = 2131561045;

    public static int layout_2131561046 = 2131561046;

    public static int layout_2131561047 = 2131561047;

    public static int layout_2131561048 = 2131561048;

    public static int layout_2131561049 = 2131561049;

    public static int layout_2131561050 = 2131561050;

    /**
     * The values drop here. Reading the fields in declaration order gives no sorted sequence, so
     * never assume a later field holds a larger ID.
     */
    public static int layout_2131558516 = 2131558516;

    public static int layout_2131558517 = 2131558517;

    public static int layout_2131558592 = 2131558592;

    public static int layout_2131558615 = 2131558615;

    public static int layout_2131559049 = 2131559049;

    public static int layout_2131559050 = 2131559050;

    public static int layout_2131559051 = 2131559051;

    public static int layout_2131559053 = 2131559053;

    public static int layout_2131559061 = 2131559061;

    public static int layout_2131559086 = 2131559086;

    public static int layout_2131559106 = 2131559106;

    public static int layout_2131559107 = 2131559107;

    public static int layout_2131559108 = 2131559108;

    public static int layout_2131559116 = 2131559116;

    public static int layout_2131559193 = 2131559193;

    public static int layout_2131559194 = 2131559194;

    public static int layout_2131559261 = 2131559261;

    public static int layout_2131559262 = 2131559262;

    public static int layout_2131559264 = 2131559264;

    public static int layout_2131559265 = 2131559265;

    public static int layout_2131559266 = 2131559266;

    public static int layout_2131559267 = 2131559267;

    public static int layout_2131559268 = 2131559268;

    public static int layout_2131559273 = 2131559273;

    public static int layout_2131559274 = 2131559274;

    public static int layout_2131559277 = 2131559277;

    private R$layout() {
    }
}
