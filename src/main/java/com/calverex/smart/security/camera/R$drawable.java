package com.calverex.smart.security.camera;

/**
 * Each field is a drawable resource ID, not an image; pass it to a Resources or ContextCompat
 * lookup to get the drawable. The fields are public, static and not final, so any code can
 * reassign them. A reassigned ID changes what every later lookup loads. Because they are not
 * final, they are also not compile-time constants and cannot label switch cases.
 */
public final class R$drawable {
    public static int armed_camera_goto_photo_drawable_bg = 2131231162;
    public static int armed_camera_photo_drawable_bg = 2131231163;
    public static int armed_camera_text_bg = 2131231164;
    public static int armed_go_panel = 2131231174;
    public static int armed_menuipc = 2131231188;
    public static int armed_play = 2131231189;
    public static int camera_dialog_drawable_bg = 2131231620;
    public static int camera_retry_button = 2131231919;
    public static int home_camera_alarm_icon = 2131232580;
    public static int home_camera_icon_double_talk = 2131232581;
    public static int home_camera_icon_play = 2131232582;
    public static int home_camera_icon_recording = 2131232583;
    public static int home_camera_icon_stop = 2131232584;
    public static int home_camera_item_bg_bottom = 2131232585;
    public static int home_camera_item_bg_top = 2131232586;
    public static int home_camera_item_cloud = 2131232587;
    public static int home_camera_item_enterpanel = 2131232588;
    public static int home_camera_item_float_play = 2131232589;
    public static int home_camera_item_message = 2131232590;
    public static int home_camera_item_mute = 2131232591;
    public static int home_camera_item_record = 2131232592;
    public static int home_camera_item_recording = 2131232593;
    public static int home_camera_item_setting = 2131232594;
    public static int home_camera_item_snapshot = 2131232595;
    public static int home_camera_item_speaker = 2131232596;
    public static int home_camera_item_status_offline = 2131232597;
    public static int home_camera_item_status_privacy = 2131232598;
    public static int home_camera_mask_icon_bg = 2131232599;
    public static int home_camera_style_grid = 2131232600;
    public static int home_camera_style_list = 2131232601;
    public static int homearmed_home_ic_camera = 2131232630;
    public static int homearmed_home_ic_camera_empty = 2131232631;
    public static int homearmed_ovel_camera_bg = 2131232643;
    public static int ipc_image = 2131233096;
    public static int protect_camera_default = 2131234025;
    public static int space_camera_enter_panel = 2131234480;
    public static int space_camera_play = 2131234481;
    public static int space_camera_stop = 2131234482;
    public static int space_camera_take_photo = 2131234483;
    public static int space_camera_talk = 2131234484;

    /**
     * Private constructor: this class only holds static IDs and is never instantiated.
     */
    private R$drawable() {
    }
}
