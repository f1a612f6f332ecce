package com.calverex.smart.security.camera;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes), with the
 * names the home's large camera card (unnamed/CameraListViewHolder, HomeCameraItemMaskLayout, PhotoLayout) reads.
 */
public final class R {
  private R() {
  }

  public static final class attr {

    private attr() {
    }
  }

  public static final class bool {
    public static int bool_2131034132 = 2131034132;

    private bool() {
    }
  }

  public static final class color {
    // the camera quick menu row: active, normal and busy (talking, recording) tints
    public static int d = com.example.smarthome.R.color.security_quick_menu_active;
    public static int g = com.example.smarthome.R.color.security_quick_menu_normal;
    public static int c = com.example.smarthome.R.color.security_quick_menu_busy;
    // the camera loading overlay HomeSecurityLoadingImageView
    public static int k = com.example.smarthome.R.color.security_camera_loading_bg;
    // the siren confirmation's buttons (unnamed/DpQuickOperaHandler)
    public static int e = com.example.smarthome.R.color.camera_quick_siren_cancel;
    public static int b = com.example.smarthome.R.color.camera_quick_siren_confirm;
    public static int color_2131099776 = 2131099776;
    public static int color_2131099793 = 2131099793;
    public static int color_2131101344 = 2131101344;
    public static int color_2131101522 = 2131101522;
    public static int color_2131101583 = 2131101583;
    public static int color_2131101585 = 2131101585;
    public static int color_2131101616 = 2131101616;
    public static int color_2131101658 = 2131101658;
    public static int color_2131101663 = 2131101663;
    public static int color_2131101693 = 2131101693;
    public static int color_2131102131 = 2131102131;
    public static int j = com.example.smarthome.R.color.camera_photo_text;
    // the camera list page (CameraListActivity)
    public static int toolbar_icon_tint = com.example.smarthome.R.color.security_camera_list_icon_tint;
    // a cell of the camera grid (unnamed/RoomCameraGridAdapter): theme colour, privacy panel on light and dark
    public static int f = com.example.smarthome.R.color.security_multi_camera_theme;
    public static int a = com.example.smarthome.R.color.security_multi_camera_panel_light;
    public static int i = com.example.smarthome.R.color.security_multi_camera_panel_dark;

    private color() {
    }
  }

  public static final class dimen {
    // the room page camera card (SpaceCameraLayoutViewHolder)
    public static int camera_grid_horizontal_margin = com.example.smarthome.R.dimen.security_camera_grid_horizontal_margin;
    public static int dimen_2131166517 = 2131166517;
    public static int dimen_2131166555 = 2131166555;
    public static int dimen_2131166591 = 2131166591;
    public static int dimen_2131166689 = 2131166689;
    public static int dimen_2131166787 = 2131166787;
    public static int dimen_2131166945 = 2131166945;
    public static int dimen_2131166981 = 2131166981;
    public static int dimen_2131167016 = 2131167016;
    public static int dimen_2131167129 = 2131167129;
    public static int dimen_2131167163 = 2131167163;
    public static int dimen_2131167204 = 2131167204;
    public static int dimen_2131167210 = 2131167210;
    public static int dimen_2131167225 = 2131167225;
    public static int i = com.example.smarthome.R.dimen.camera_photo_margin;
    public static int j = com.example.smarthome.R.dimen.camera_photo_btn_height;
    public static int k = com.example.smarthome.R.dimen.camera_photo_btn_width;
    public static int l = com.example.smarthome.R.dimen.camera_photo_text_margin;
    public static int m = com.example.smarthome.R.dimen.camera_photo_text_size;
    // the camera grid (unnamed/RoomCameraGridAdapter): cell spacing, play icon sizes
    public static int a = com.example.smarthome.R.dimen.security_multi_camera_spacing;
    public static int d = com.example.smarthome.R.dimen.security_multi_camera_play_icon;
    public static int g = com.example.smarthome.R.dimen.security_multi_camera_play_icon_large;

    private dimen() {
    }
  }

  public static final class drawable {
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

    private drawable() {
    }
  }

  public static final class id {
    // the room page camera card (SpaceCameraLayoutViewHolder)
    public static int camera_grid_recycler_view = com.example.smarthome.R.id.camera_grid_recycler_view;
    // the camera quick menu row (unnamed/CameraQuickMenuViewHolder)
    public static int N = com.example.smarthome.R.id.security_quick_menu_name;
    public static int o = com.example.smarthome.R.id.security_quick_menu_icon;
    public static int O = com.example.smarthome.R.id.security_quick_menu_badge;
    // HomeSecurityLoadingImageView's overlays (camera_loading_page*)
    public static int P = com.example.smarthome.R.id.camera_loading_message;
    public static int z = com.example.smarthome.R.id.camera_loading_bar;
    public static int K = com.example.smarthome.R.id.camera_loading_message;
    public static int L = com.example.smarthome.R.id.camera_loading_error_message;
    public static int J = com.example.smarthome.R.id.camera_loading_retry;
    // the camera list page
    public static int armed_toolbar = com.example.smarthome.R.id.security_camera_list_toolbar;
    public static int fragment_container = com.example.smarthome.R.id.security_camera_list_container;
    public static int E = com.example.smarthome.R.id.security_camera_list_name;
    public static int m = com.example.smarthome.R.id.security_camera_list_cover;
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
    public static int q = com.example.smarthome.R.id.camera_cover;
    public static int y = com.example.smarthome.R.id.camera_live_view;
    public static int U = com.example.smarthome.R.id.camera_layer2;
    public static int Q = com.example.smarthome.R.id.camera_opera_layout;
    public static int s = com.example.smarthome.R.id.camera_status_layout;
    public static int l = com.example.smarthome.R.id.camera_status_icon;
    public static int H = com.example.smarthome.R.id.camera_status_text;
    public static int r = com.example.smarthome.R.id.camera_private_layout;
    public static int G = com.example.smarthome.R.id.camera_private_text;
    public static int c = com.example.smarthome.R.id.camera_record_layout;
    public static int b = com.example.smarthome.R.id.camera_photo_layout;
    public static int f = com.example.smarthome.R.id.camera_talking_tips;
    public static int e = com.example.smarthome.R.id.camera_talking_status;
    public static int d = com.example.smarthome.R.id.camera_ripple;
    public static int V = com.example.smarthome.R.id.camera_mask;
    public static int mask_bg = com.example.smarthome.R.id.mask_bg;
    public static int mask_top_bg = com.example.smarthome.R.id.mask_top_bg;
    public static int mask_bottom_bg = com.example.smarthome.R.id.mask_bottom_bg;
    public static int tv_name = com.example.smarthome.R.id.tv_name;
    public static int iv_play = com.example.smarthome.R.id.iv_play;
    public static int ll_enter_panel = com.example.smarthome.R.id.ll_enter_panel;
    public static int tv_enter_panel = com.example.smarthome.R.id.tv_enter_panel;
    public static int iv_camera_mute = com.example.smarthome.R.id.iv_camera_mute;
    public static int iv_camera_float_play = com.example.smarthome.R.id.iv_camera_float_play;
    // a camera of the multi-camera grid (unnamed/CameraItemViewHolder)
    public static int iv_video = com.example.smarthome.R.id.iv_video;
    public static int mcv_video = com.example.smarthome.R.id.mcv_video;
    public static int view_go_panel_click = com.example.smarthome.R.id.view_go_panel_click;
    public static int view_layer_2 = com.example.smarthome.R.id.view_layer_2;
    public static int view_go_panel = com.example.smarthome.R.id.view_go_panel;
    // a cell of the camera grid (unnamed/RoomCameraGridAdapter): its offline mask
    public static int F = com.example.smarthome.R.id.security_multi_camera_offline;

    private id() {
    }
  }

  public static final class integer {

    private integer() {
    }
  }

  public static final class layout {
    // HomeSecurityLoadingImageView's loading, progress and error overlays
    public static int j = com.example.smarthome.R.layout.camera_loading_page;
    public static int i = com.example.smarthome.R.layout.camera_loading_page_progress;
    public static int h = com.example.smarthome.R.layout.camera_loading_page_error;
    public static int layout_2131558800 = 2131558800;
    public static int layout_2131558801 = 2131558801;
    public static int layout_2131558802 = 2131558802;
    public static int layout_2131558810 = 2131558810;
    public static int layout_2131558811 = 2131558811;
    public static int layout_2131558814 = 2131558814;
    public static int layout_2131558817 = 2131558817;
    public static int layout_2131559152 = 2131559152;
    public static int layout_2131559153 = 2131559153;
    public static int layout_2131559154 = 2131559154;
    public static int layout_2131559708 = 2131559708;
    public static int layout_2131559727 = 2131559727;
    public static int layout_2131560602 = 2131560602;
    public static int layout_2131560684 = 2131560684;
    public static int layout_2131560690 = 2131560690;
    public static int home_camera_item_mask_layout = com.example.smarthome.R.layout.home_camera_item_mask_layout;
    // the camera list page (CameraListActivity, CameraListFragment, unnamed/CameraListAdapter)
    public static int activity_camera_list = com.example.smarthome.R.layout.security_camera_list;
    public static int camera_list_fragment = com.example.smarthome.R.layout.security_camera_list_fragment;
    public static int g = com.example.smarthome.R.layout.security_camera_list_item;
    // a cell of the camera grid (unnamed/RoomCameraGridAdapter)
    public static int o = com.example.smarthome.R.layout.security_multi_camera_item;
    // the siren confirmation (unnamed/DpQuickOperaHandler)
    public static int k = com.example.smarthome.R.layout.camera_quick_siren_confirm;

    private layout() {
    }
  }

  public static final class string {
    // the camera quick menu row's talk labels
    public static int Q = com.example.smarthome.R.string.security_quick_menu_talk;
    public static int R = com.example.smarthome.R.string.security_quick_menu_double_talk;
    // a camera card's data point quick operations (unnamed/DpQuickOperaHandler)
    public static int r = com.example.smarthome.R.string.camera_quick_dp_failed;
    public static int L = com.example.smarthome.R.string.camera_quick_dp_done;
    public static int m = com.example.smarthome.R.string.camera_quick_siren_on;
    public static int l = com.example.smarthome.R.string.camera_quick_siren_off;
    public static int y = com.example.smarthome.R.string.camera_quick_floodlight_on;
    public static int x = com.example.smarthome.R.string.camera_quick_floodlight_off;
    public static int k = com.example.smarthome.R.string.camera_quick_light_warning_on;
    public static int j = com.example.smarthome.R.string.camera_quick_light_warning_off;
    public static int i = com.example.smarthome.R.string.camera_quick_siren_cancel;
    public static int M = com.example.smarthome.R.string.camera_quick_siren_confirm;
    public static int string_2132019028 = 2132019028;
    public static int string_2132019051 = 2132019051;
    public static int string_2132019104 = 2132019104;
    public static int string_2132021024 = 2132021024;
    public static int string_2132021050 = 2132021050;
    public static int string_2132021171 = 2132021171;
    public static int string_2132021198 = 2132021198;
    public static int string_2132021436 = 2132021436;
    public static int string_2132021437 = 2132021437;
    public static int string_2132021447 = 2132021447;
    public static int string_2132021499 = 2132021499;
    public static int string_2132021522 = 2132021522;
    public static int string_2132021952 = 2132021952;
    public static int string_2132022657 = 2132022657;
    public static int string_2132023272 = 2132023272;
    public static int string_2132023977 = 2132023977;
    public static int string_2132024017 = 2132024017;
    public static int string_2132024023 = 2132024023;
    public static int string_2132024810 = 2132024810;
    public static int string_2132026174 = 2132026174;
    public static int string_2132026175 = 2132026175;
    public static int string_2132019825 = 2132019825;
    public static int string_2132020123 = 2132020123;
    public static int string_2132020276 = 2132020276;
    public static int string_2132020277 = 2132020277;
    public static int string_2132020278 = 2132020278;
    public static int string_2132020413 = 2132020413;
    public static int string_2132020483 = 2132020483;
    public static int string_2132020484 = 2132020484;
    public static int string_2132020495 = 2132020495;
    public static int string_2132020496 = 2132020496;
    public static int string_2132020592 = 2132020592;
    public static int string_2132020615 = 2132020615;
    public static int string_2132020616 = 2132020616;
    public static int string_2132020803 = 2132020803;
    public static int string_2132020843 = 2132020843;
    public static int string_2132020874 = 2132020874;
    public static int string_2132020883 = 2132020883;
    public static int string_2132020892 = 2132020892;
    public static int string_2132020897 = 2132020897;
    public static int string_2132020898 = 2132020898;
    public static int string_2132020951 = 2132020951;
    public static int string_2132020952 = 2132020952;
    public static int string_2132020967 = 2132020967;
    public static int a = com.example.smarthome.R.string.camera_offline;
    public static int q = com.example.smarthome.R.string.camera_talk_busy;
    public static int t = com.example.smarthome.R.string.camera_talk_failed;
    public static int z = com.example.smarthome.R.string.camera_talk_hold;
    public static int o = com.example.smarthome.R.string.camera_talk_tap;
    public static int K = com.example.smarthome.R.string.camera_photo_view;
    public static int n = com.example.smarthome.R.string.camera_photo_go;
    public static int D = com.example.smarthome.R.string.camera_photo_saved;
    public static int C = com.example.smarthome.R.string.camera_float_recording;
    public static int G = com.example.smarthome.R.string.camera_float_talking;
    public static int shared_device_label = com.example.smarthome.R.string.shared_device_label;
    // unnamed/CameraCardAdapter's shared mark
    public static int J = com.example.smarthome.R.string.shared_device_label;
    // the camera list page
    public static int camera_list_title = com.example.smarthome.R.string.security_camera_list_title;
    public static int e = com.example.smarthome.R.string.security_camera_sleeping;
    public static int play_button_description = com.example.smarthome.R.string.play_button_description;
    public static int mute_state_open = com.example.smarthome.R.string.mute_state_open;
    public static int mute_state_close = com.example.smarthome.R.string.mute_state_close;
    public static int ipc_panel_button_pause = com.example.smarthome.R.string.ipc_panel_button_pause;
    public static int hs_sos_mute = com.example.smarthome.R.string.hs_sos_mute;
    // the multi-camera player's overlay (HomeSecurityMultiCameraVideoView)
    public static int w = com.example.smarthome.R.string.security_multi_camera_disconnected;
    public static int F = com.example.smarthome.R.string.camera_panel_preview_failed;
    public static int v = com.example.smarthome.R.string.camera_panel_connecting;
    public static int s = com.example.smarthome.R.string.security_camera_sleeping;
    public static int A = com.example.smarthome.R.string.camera_panel_not_supported;
    public static int E = com.example.smarthome.R.string.camera_panel_loading;
    public static int H = com.example.smarthome.R.string.camera_sp_cloud_retry;

    private string() {
    }
  }

  public static final class style {

    private style() {
    }
  }

  public static final class styleable {
    public static int[] attrSetAlpha = {2130971060, 2130971061, 2130971062, 2130971063};

    private styleable() {
    }
  }
}
