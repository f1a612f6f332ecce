package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Drawable resource IDs, grouped by name prefix. These fields are static but not final, so they
 * are not constant expressions. A reference compiles to a field read rather than an inlined
 * number, and the fields cannot be used as switch case labels. Any code that assigns to one
 * changes the value for every reader in the process.
 */
public final class R$drawable {
    /**
     * Within this class the values rise in the same order as the names sort alphabetically. For
     * example, cam_aicloud_no_data is 2131231468 and cam_aicloud_tag_bg is 2131231469. Inserting a
     * name would shift every later value, so only the field is stable for callers.
     */
    public static int ai_cloud_dialog_bg = 2131230866;

    public static int cam_aicloud_no_data = 2131231468;

    public static int cam_aicloud_tag_bg = 2131231469;

    public static int cam_aicloud_tag_bg_blue = 2131231470;

    public static int cam_aicloud_tag_icon_bg = 2131231471;

    public static int cam_aov_signal = 2131231472;

    public static int cam_binocular_select_bg = 2131231473;

    public static int cam_cloud_no_data = 2131231474;

    public static int cam_cloud_speed_dlg_bg = 2131231475;

    public static int cam_cloud_speed_item_selected = 2131231476;

    public static int cam_cloud_speed_item_unselected = 2131231477;

    public static int cam_controller_icon_download = 2131231478;

    public static int cam_controller_icon_landscape = 2131231479;

    public static int cam_controller_icon_mute = 2131231480;

    public static int cam_controller_icon_pause = 2131231481;

    public static int cam_controller_icon_record = 2131231482;

    public static int cam_controller_icon_recording = 2131231483;

    public static int cam_controller_icon_resume = 2131231484;

    public static int cam_controller_icon_snapshot = 2131231485;

    public static int cam_controller_icon_unmute = 2131231486;

    public static int cam_timeline_icon_calendar = 2131231487;

    /**
     * Values are not always consecutive. Here the sequence jumps from 2131231487 to 2131231496, so
     * do not compute one ID from a neighbour by adding an offset.
     */
    public static int camera_aicloud_all_icon = 2131231496;

    public static int camera_screen_play_shade_bg = 2131231934;

    public static int camera_storage_ai_event_check = 2131231980;

    public static int camera_storage_ai_event_item_selector_bottom = 2131231983;

    public static int camera_storage_ai_event_item_selector_center = 2131231984;

    public static int camera_storage_ai_event_item_selector_round = 2131231985;

    public static int camera_storage_ai_event_item_selector_top = 2131231986;

    public static int camera_storage_ai_event_tv_button_selector = 2131231989;

    public static int camera_storage_ai_tag = 2131231992;

    public static int camera_storage_no_data = 2131232007;

    public static int camera_storage_no_permission = 2131232008;

    public static int camera_storage_quick_play_next = 2131232019;

    public static int camera_storage_quick_play_pause = 2131232020;

    public static int camera_storage_quick_play_play = 2131232021;

    public static int camera_storage_quick_play_pre = 2131232022;

    public static int camera_storage_radio_button_checked = 2131232023;

    public static int camera_storage_radio_button_selector = 2131232024;

    public static int camera_storage_radio_button_unchecked = 2131232025;

    public static int camera_storage_radio_group_selector = 2131232026;

    public static int camera_storage_radio_group_unchecked = 2131232027;

    public static int camera_storage_right_menu_ai_set = 2131232031;

    public static int camera_storage_right_menu_bg = 2131232032;

    public static int camera_storage_right_menu_delete = 2131232033;

    public static int camera_storage_right_menu_download = 2131232034;

    public static int camera_storage_right_menu_order = 2131232035;

    public static int camera_storage_right_menu_sdcard_set = 2131232036;

    public static int camera_storage_rv_item_play = 2131232038;

    public static int camera_storage_rv_item_stop = 2131232039;

    public static int camera_storage_seekbar_play_selector = 2131232040;

    public static int camera_storage_seekbar_thumb_play_selector = 2131232041;

    public static int camera_storage_tv_activate_cloud_service_background_selector = 2131232053;

    public static int camera_storage_tv_osd_background_selector = 2131232055;

    public static int camera_storage_tv_scale_factor_background_selector = 2131232057;

    public static int doorbell_img_bg = 2131232311;

    public static int screen_cam_control_camera_selector = 2131234350;

    public static int screen_cam_control_close = 2131234351;

    public static int screen_cam_control_icon_camera = 2131234352;

    public static int screen_cam_control_icon_camera_no = 2131234353;

    public static int screen_cam_control_icon_mic = 2131234354;

    public static int screen_cam_control_icon_mic_no = 2131234355;

    public static int screen_cam_control_icon_speaker = 2131234356;

    public static int screen_cam_control_icon_speaker_no = 2131234357;

    public static int screen_cam_control_mic_selector = 2131234358;

    public static int screen_cam_control_speaker_selector = 2131234359;

    public static int screen_cam_control_video = 2131234360;

    public static int screen_cam_control_voice = 2131234361;

    public static int screen_cam_icon_ptz = 2131234362;

    public static int screen_cam_mobile_window_bg = 2131234363;

    public static int screen_cam_mobile_window_change = 2131234364;

    public static int screen_cam_mobile_window_default = 2131234365;

    public static int screen_cam_opera_icon_close = 2131234366;

    public static int screen_cam_opera_icon_mute = 2131234367;

    public static int screen_cam_opera_icon_play = 2131234368;

    public static int screen_cam_opera_icon_volume = 2131234369;

    public static int screen_cam_opera_play_selector = 2131234370;

    public static int screen_cam_opera_volume_selector = 2131234371;

    public static int screen_cam_video_close = 2131234378;

    public static int video_edit_audio_volume = 2131235048;

    public static int video_edit_audio_volume_disable = 2131235049;

    public static int video_edit_back = 2131235050;

    public static int video_edit_controller_pause = 2131235051;

    public static int video_edit_controller_play = 2131235052;

    public static int video_edit_download = 2131235053;

    public static int video_edit_download_success_tip = 2131235054;

    public static int video_edit_edit = 2131235055;

    public static int video_edit_item_audio_volume_selector = 2131235056;

    public static int video_edit_item_background_selector = 2131235057;

    public static int video_edit_item_origin_audio_selector = 2131235058;

    public static int video_edit_item_overlay_audio_selector = 2131235059;

    public static int video_edit_item_video_effect_selector = 2131235060;

    public static int video_edit_origin_audio = 2131235061;

    public static int video_edit_origin_audio_close = 2131235062;

    public static int video_edit_origin_audio_disable = 2131235063;

    public static int video_edit_origin_audio_none = 2131235064;

    public static int video_edit_overlay_audio = 2131235065;

    public static int video_edit_overlay_audio_close = 2131235066;

    public static int video_edit_overlay_audio_disable = 2131235067;

    public static int video_edit_overlay_audio_list_error = 2131235068;

    public static int video_edit_progress_dialog_selector = 2131235069;

    public static int video_edit_seekbar_play_selector = 2131235070;

    public static int video_edit_seekbar_selector = 2131235071;

    public static int video_edit_seekbar_thumb_play_selector = 2131235072;

    public static int video_edit_seekbar_thumb_selector = 2131235073;

    public static int video_edit_tv_choose_overlay_audio_selector = 2131235074;

    public static int video_edit_tv_edit_selector = 2131235075;

    public static int video_edit_video_effect_item_close = 2131235076;

    public static int video_edit_video_effect_item_none = 2131235077;

    public static int video_edit_video_effect_item_person = 2131235078;

    public static int video_edit_video_effect_item_pet = 2131235079;

    public static int video_edit_video_select_overlay_audio = 2131235080;

    public static int video_edit_video_select_overlay_audio_close = 2131235081;

    public static int video_edit_video_toolbar_back = 2131235082;

    /**
     * Only static members are declared, and this private constructor keeps the class from being
     * instantiated.
     */
    private R$drawable() {
    }
}
