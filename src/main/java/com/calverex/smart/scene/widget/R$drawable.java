package com.calverex.smart.scene.widget;

/**
 * These are drawable resource IDs. They are static but not final, so they are read at run time.
 */
public final class R$drawable {
    public static int ic_launcher = 2131232833;
    public static int scene_widget_divider = 2131234345;
    public static int scene_widget_item_placeholder = 2131234346;
    public static int scene_widget_thumbnail = 2131234347;
    public static int thing_default_widget_devcie = 2131234642;
    public static int thing_default_widget_icon = 2131234643;

    private R$drawable() {
    }
}
