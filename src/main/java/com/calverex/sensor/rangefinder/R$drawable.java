package com.calverex.sensor.rangefinder;

/**
 * Fields are non-final, so they are not compile-time constants and cannot serve as switch case
 * labels.
 */
public final class R$drawable {
    private R$drawable() {
    }

    public static int bg_menu_button = 2131231260;

    public static int bg_menu_delete = 2131231261;

    public static int bg_menu_left = 2131231262;

    public static int ic_launcher_background = 2131232835;

    public static int ic_launcher_foreground = 2131232836;

    public static int icon_cursor_main = 2131232942;

    public static int icon_draw_menu_delete = 2131232959;

    public static int icon_draw_menu_text = 2131232960;

    /**
     * The text icon has hide and show forms next to the plain one.
     */
    public static int icon_draw_menu_text_hide = 2131232961;

    public static int icon_draw_menu_text_show = 2131232962;

    /**
     * Undo has a separate unable form.
     */
    public static int icon_draw_menu_undo = 2131232963;

    public static int icon_draw_menu_undo_unable = 2131232964;

    /**
     * Path icons come in normal and selected pairs, and both line and rect have each state.
     */
    public static int icon_path_line_normal = 2131233015;

    public static int icon_path_line_selected = 2131233016;

    public static int icon_path_rect_normal = 2131233017;

    public static int icon_path_rect_selected = 2131233018;

    public static int icon_share_black = 2131233044;

    public static int icon_share_white = 2131233046;

    public static int icon_text_item_close = 2131233051;

    public static int icon_text_item_zoom = 2131233052;

    public static int uispecs_bg_dialog_btn = 2131234794;

    public static int uispecs_bg_dialog_btn_left = 2131234795;

    public static int uispecs_bg_dialog_btn_right = 2131234796;

    public static int uispecs_bg_dialog_footer = 2131234798;

    public static int uispecs_bg_dialog_top = 2131234802;

    public static int uispecs_dialog_footer_select_bg = 2131234812;

    public static int uispecs_dialog_footer_select_bg_left = 2131234813;

    public static int uispecs_dialog_footer_select_bg_right = 2131234814;
}
