package com.calverex.smart.intelligence_bridge;

/**
 * Drawable resource ids for this module. Fields are static and mutable, and the class cannot be
 * instantiated.
 */
public final class R$drawable {
    public static int ic_new_ai_menu = 2131232863;
    public static int personal_user_icon_default = 2131234008;
    public static int popover_lorder_list = 2131234019;
    public static int smart_tab_normal_default = 2131234470;
    public static int smart_tab_selected_default = 2131234471;
    public static int thing_list_empty = 2131234679;

    private R$drawable() {
    }
}
