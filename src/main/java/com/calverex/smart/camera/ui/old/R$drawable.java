package com.calverex.smart.camera.ui.old;

/**
 * camera_panel_chime_selected and camera_panel_chime_unselected are adjacent (2131231822,
 * 2131231823), but adjacency is not guaranteed. Reference each one by name.
 */
public final class R$drawable {
    public static int camera_chime_button = 2131231537;
    public static int camera_chime_checkbox = 2131231538;
    public static int camera_doorbell_ring_no_exist = 2131231648;
    public static int camera_match_ring_btn_bg = 2131231704;
    public static int camera_panel_chime_selected = 2131231822;
    public static int camera_panel_chime_unselected = 2131231823;
    public static int selecttype_activity_bg = 2131234401;
    public static int ty_list_selected = 2131234783;

    private R$drawable() {
    }
}
