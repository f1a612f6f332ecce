package com.calverex.smart.ipc.camera.ui;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes), with the names the camera cards (camera/PrivacyShieldingCard*Controller) read.
 */
public final class R {
  private R() {
  }

  /**
   * Animation resource ids. Each value is its name's hex suffix in decimal, e.g. 0x7f010032 is
   * 2130772018, so a renamed or renumbered field no longer matches.
   */
  public static final class anim {
    // the storage panel's SD card page
    public static int ipc_slide_top_exist = com.example.smarthome.R.anim.camera_panel_bar_in_top;
    public static int ipc_slide_top_gone = com.example.smarthome.R.anim.camera_panel_bar_out_top;

    // the playback panel
    public static int e = com.example.smarthome.R.anim.camera_full_operate_hide;
    public static int f = com.example.smarthome.R.anim.camera_full_operate_show;
    public static int i = com.example.smarthome.R.anim.camera_full_center_show;
    public static int j = com.example.smarthome.R.anim.camera_full_center_hide;

    // the black panel
    public static int full_toolbar_show = com.example.smarthome.R.anim.camera_full_tool_bar_show;
    public static int full_toolbar_hide = com.example.smarthome.R.anim.camera_full_tool_bar_hide;
    public static int full_side_show = com.example.smarthome.R.anim.camera_full_operate_show;
    public static int full_side_hide = com.example.smarthome.R.anim.camera_full_operate_hide;
    // the pan-tilt pad and the cloud storage/playback controllers
    public static int b = com.example.smarthome.R.anim.camera_vfull_turn;
    public static int c = com.example.smarthome.R.anim.camera_vfull_turn_back;
    // the black panel's playback
    public static int full_center_hide = com.example.smarthome.R.anim.camera_full_center_hide;
    public static int full_center_show = com.example.smarthome.R.anim.camera_full_center_show;
    public static int full_operate_hide = com.example.smarthome.R.anim.camera_full_operate_hide;
    public static int full_operate_show = com.example.smarthome.R.anim.camera_full_operate_show;
    public static int full_tool_bar_hide = com.example.smarthome.R.anim.camera_full_tool_bar_hide;
    public static int full_tool_bar_show = com.example.smarthome.R.anim.camera_full_tool_bar_show;
    public static int time_bar_hide = com.example.smarthome.R.anim.camera_time_bar_hide;
    public static int time_bar_show = com.example.smarthome.R.anim.camera_time_bar_show;
    // the camera panel's widgets
    public static int loading = com.example.smarthome.R.anim.camera_loading_spin;
    // the camera panel's widgets
    public static int a = com.example.smarthome.R.anim.camera_panel_bar_in_bottom;
    public static int g = com.example.smarthome.R.anim.camera_panel_bar_in_top;
    public static int h = com.example.smarthome.R.anim.camera_panel_bar_out_bottom;
    public static int k = com.example.smarthome.R.anim.camera_panel_bar_out_top;
    public static int anim_7f010032 = 2130772018;
    public static int anim_7f010033 = 2130772019;
    public static int anim_7f010034 = 2130772020;
    public static int anim_7f010035 = 2130772021;
    public static int anim_7f010036 = 2130772022;
    public static int anim_7f010037 = 2130772023;
    public static int anim_7f010038 = 2130772024;
    public static int anim_7f010039 = 2130772025;
    public static int anim_7f01003a = 2130772026;
    public static int anim_7f01003b = 2130772027;
    public static int anim_7f01003e = 2130772030;
    public static int anim_7f01003f = 2130772031;
    public static int anim_7f010040 = 2130772032;
    public static int anim_7f0100bd = 2130772157;

    private anim() {
    }
  }

  /**
   * Holds one array resource id, 0x7f030000, written in decimal.
   */
  public static final class array {
    public static int array_7f030000 = 2130903040;

    private array() {
    }
  }

  /**
   * Attribute ids in the 0x7f04 range. Each value is its name's hex suffix in decimal, e.g.
   * attr_7f0401c7 is 2130968576 + 0x1c7 (455) = 2130969031. The fields are not final, so they are
   * not compile-time constants and cannot be switch case labels.
   */
  public static final class attr {
    // the doorbell voice library and voice choice pages
    public static int ipc_voice_menu_edit_bg = com.example.smarthome.R.attr.ipc_voice_menu_edit_bg;
    public static int ipc_voice_menu_edit_text_color = com.example.smarthome.R.attr.ipc_voice_menu_edit_text_color;
    public static int ipc_voice_menu_divider_color = com.example.smarthome.R.attr.ipc_voice_menu_divider_color;
    public static int ipc_voice_menu_delete_bg = com.example.smarthome.R.attr.ipc_voice_menu_delete_bg;
    public static int ipc_voice_menu_delete_text_color = com.example.smarthome.R.attr.ipc_voice_menu_delete_text_color;
    // the weekly recording plan grid RecordPlanCalendarView
    public static int calendarBackgroundColor = com.example.smarthome.R.attr.camera_planCalendarBackground;
    public static int calendarHeaderColor = com.example.smarthome.R.attr.camera_planCalendarHeader;
    public static int calendarWeekTextColor = com.example.smarthome.R.attr.camera_planCalendarWeekText;
    public static int calendarTimeTextColor = com.example.smarthome.R.attr.camera_planCalendarTimeText;
    public static int calendarCellTextColor = com.example.smarthome.R.attr.camera_planCalendarCellText;
    // the cloud storage page's record point, its background and text colour
    public static int c = com.example.smarthome.R.attr.camera_recordPointBg;
    public static int d = com.example.smarthome.R.attr.camera_recordPointText;

    // the storage panel's SD card page
    public static int I = com.example.smarthome.R.attr.camera_muteIcon;
    public static int J = com.example.smarthome.R.attr.camera_unmuteIcon;
    public static int H = com.example.smarthome.R.attr.camera_icFullRecord;
    public static int G = com.example.smarthome.R.attr.camera_portraitFullIcon;
    public static int D = com.example.smarthome.R.attr.camera_portraitFullExitIcon;
    public static int E = com.example.smarthome.R.attr.camera_noSdcardIcon;
    public static int F = com.example.smarthome.R.attr.camera_icNvrNoStorage;

    // the playback panel
    public static int q = com.example.smarthome.R.attr.camera_fullButtonBg;
    public static int n = com.example.smarthome.R.attr.camera_muteIcon;
    public static int M = com.example.smarthome.R.attr.camera_unmuteIcon;
    public static int y = com.example.smarthome.R.attr.camera_noSdcardIcon;
    public static int x = com.example.smarthome.R.attr.camera_cloudStorageIcon;

    // the SD card album pages
    public static int navBackIcon = com.example.smarthome.R.attr.camera_icBack;
    // the storage panel's AI tag list: an unchecked tag's mark
    public static int C = com.example.smarthome.R.attr.camera_aiTagUnchecked;
    // the preset point pages
    public static int L = com.example.smarthome.R.attr.camera_toolbarColor;
    // the storage panels' day lists
    public static int a = com.example.smarthome.R.attr.camera_dayText;
    public static int b = com.example.smarthome.R.attr.camera_dayTextSelected;
    // the camera's time picker and list divider
    public static int B = com.example.smarthome.R.attr.camera_dividerColor;
    // the camera's network pages
    public static int K = com.example.smarthome.R.attr.camera_icBack;
    // the black panel's playback
    public static int full_screen_button_bg = com.example.smarthome.R.attr.camera_fullScreenButtonBg;
    public static int ic_full_mute = com.example.smarthome.R.attr.camera_icFullMute;
    public static int ic_full_unmute = com.example.smarthome.R.attr.camera_icFullUnmute;
    public static int ic_no_sdcard = com.example.smarthome.R.attr.camera_icNoSdcard;
    public static int ic_nvr_no_storage = com.example.smarthome.R.attr.camera_icNvrNoStorage;
    public static int ic_state_paused = com.example.smarthome.R.attr.camera_icStatePaused;
    public static int ic_state_playing = com.example.smarthome.R.attr.camera_icStatePlaying;
    // the camera panels' full-screen bars and cloud/playback controller
    public static int z = com.example.smarthome.R.attr.camera_icFullRecord;
    public static int A = com.example.smarthome.R.attr.camera_icFullSnapshot;
    public static int attr_7f0401c7 = 2130969031;
    public static int attr_7f0401c9 = 2130969033;
    public static int attr_7f0401cc = 2130969036;
    public static int attr_7f0401da = 2130969050;
    public static int attr_7f0401dd = 2130969053;
    public static int attr_7f0401df = 2130969055;
    public static int attr_7f0401e0 = 2130969056;
    public static int attr_7f0401e7 = 2130969063;
    public static int attr_7f0401ea = 2130969066;
    public static int attr_7f0401eb = 2130969067;
    public static int attr_7f0401fc = 2130969084;
    public static int attr_7f0401fe = 2130969086;
    public static int attr_7f040200 = 2130969088;
    /**
     * From here the suffixes restart lower, at 0x7f04014f. Declaration order carries no meaning,
     * so find a field by name, not by position.
     */
    public static int attr_7f04014f = 2130968911;
    public static int attr_7f040150 = 2130968912;
    public static int attr_7f04015c = 2130968924;
    public static int attr_7f040165 = 2130968933;
    public static int attr_7f04016d = 2130968941;
    public static int attr_7f04016e = 2130968942;
    public static int attr_7f04016f = 2130968943;
    public static int attr_7f040170 = 2130968944;
    public static int attr_7f040171 = 2130968945;
    public static int attr_7f04018d = 2130968973;
    public static int attr_7f04018f = 2130968975;
    public static int attr_7f040190 = 2130968976;
    public static int attr_7f040194 = 2130968980;
    public static int attr_7f04019c = 2130968988;
    public static int attr_7f04019d = 2130968989;
    public static int attr_7f04019e = 2130968990;
    public static int attr_7f0401a0 = 2130968992;
    public static int attr_7f0401a7 = 2130968999;
    public static int attr_7f0401a9 = 2130969001;
    public static int attr_7f0401aa = 2130969002;
    public static int attr_7f0401ab = 2130969003;
    public static int attr_7f0401ac = 2130969004;
    public static int attr_7f0401ad = 2130969005;
    public static int attr_7f0401bc = 2130969020;
    public static int attr_7f0401bf = 2130969023;
    public static int attr_7f0401c2 = 2130969026;

    private attr() {
    }
  }

  /**
   * Boolean resource ids, e.g. 0x7f05013d is 2131034429 in decimal.
   */
  public static final class bool {
    public static int bool_7f05013d = 2131034429;
    public static int bool_7f050143 = 2131034435;
    public static int bool_7f05016e = 2131034478;
    public static int bool_7f05016f = 2131034479;

    private bool() {
    }
  }

  /**
   * These are color resource ids, not ARGB values, and must be resolved before they are drawn. For
   * example, 0x7f0600bc is 2131099648 + 188 = 2131099836.
   */
  public static final class color {
    // the face recognition pages
    public static int card_enabled = com.example.smarthome.R.color.camera_face_card_enabled;
    public static int card_disabled = com.example.smarthome.R.color.camera_face_card_disabled;
    public static int delete_button_disabled = com.example.smarthome.R.color.camera_face_delete_disabled;
    public static int edit_text_enabled = com.example.smarthome.R.color.camera_face_edit_enabled;
    // the camera message media page of the second set CameraMessageMediaActivity: its status bar
    public static int c = com.example.smarthome.R.color.camera_media_bar;
    // the camera gateway page CameraIPCGateWayActivity
    public static int m = com.example.smarthome.R.color.ipc_gateway_accent;
    // the settings' slider and its titled row
    public static int touch_seek_bar_point = com.example.smarthome.R.color.camera_touch_seek_bar_point;
    public static int touch_seek_bar_line = com.example.smarthome.R.color.camera_touch_seek_bar_line;
    public static int touch_seek_bar_bg_line = com.example.smarthome.R.color.camera_touch_seek_bar_bg_line;
    // the camera panel's widgets
    public static int loading_background = com.example.smarthome.R.color.camera_loading_background;
    public static int tab_background = com.example.smarthome.R.color.camera_tab_background;
    public static int color_7f060080 = 2131099776;
    public static int color_7f06009a = 2131099802;
    public static int color_7f0600bc = 2131099836;
    public static int color_7f0600c5 = 2131099845;
    public static int color_7f0600cd = 2131099853;
    public static int color_7f06022a = 2131100202;
    public static int color_7f0602bd = 2131100349;
    public static int color_7f0602be = 2131100350;
    public static int color_7f0602c0 = 2131100352;
    public static int color_7f0602c1 = 2131100353;
    public static int color_7f060457 = 2131100759;
    public static int color_7f060458 = 2131100760;
    public static int color_7f06067c = 2131101308;
    public static int color_7f0606d9 = 2131101401;
    public static int color_7f060a0b = 2131102219;
    public static int color_7f060a0d = 2131102221;

    private color() {
    }
  }

  /**
   * Declares no dimension ids, and the private constructor blocks instances.
   */
  public static final class dimen {
    private dimen() {
    }
  }

  public static final class id {
    // the doorbell voice library and voice choice pages
    public static int J9 = com.example.smarthome.R.id.doorbell_voice_set_toolbar;
    public static int voice_manager_toolbar = com.example.smarthome.R.id.doorbell_voice_manager_toolbar;
    public static int iv_icon = com.example.smarthome.R.id.doorbell_voice_row_icon;
    public static int tv_voice_name = com.example.smarthome.R.id.doorbell_voice_row_name;
    // the doorbell ring matching page CameraMatchDoorBellRingActivity
    public static int D = com.example.smarthome.R.id.camera_ring_button;
    public static int r3 = com.example.smarthome.R.id.camera_ring_status;
    // the multi-camera page's channel tabs and pan-tilt pads
    public static int P0 = com.example.smarthome.R.id.camera_multi_tab_layout;
    public static int k0 = com.example.smarthome.R.id.camera_multi_channel_text;
    public static int o0 = com.example.smarthome.R.id.camera_multi_ptz_land_panel;
    public static int n0 = com.example.smarthome.R.id.camera_multi_ptz_land;
    public static int t7 = com.example.smarthome.R.id.camera_multi_zoom_panel;
    public static int y2 = com.example.smarthome.R.id.camera_multi_zoom_in;
    public static int z2 = com.example.smarthome.R.id.camera_multi_zoom_out;
    public static int l2 = com.example.smarthome.R.id.camera_multi_zoom_in_land;
    public static int m2 = com.example.smarthome.R.id.camera_multi_zoom_out_land;
    // the screen snapshot page
    public static int p5 = com.example.smarthome.R.id.camera_sns_snapshot;
    public static int X8 = com.example.smarthome.R.id.camera_sns_frame;
    public static int n3 = com.example.smarthome.R.id.camera_sns_back;
    public static int p3 = com.example.smarthome.R.id.camera_sns_take;
    // the face recognition pages
    public static int cv_delete = com.example.smarthome.R.id.camera_face_detail_delete;
    public static int iv_edit = com.example.smarthome.R.id.camera_face_detail_edit;
    public static int iv_menu_left_1 = com.example.smarthome.R.id.camera_face_toolbar_back;
    public static int rv_face_list = com.example.smarthome.R.id.camera_face_detail_records;
    public static int tv_face_name = com.example.smarthome.R.id.camera_face_detail_name;
    public static int tv_right_color = com.example.smarthome.R.id.camera_face_toolbar_right;
    public static int z = com.example.smarthome.R.id.camera_electric_cancel;
    public static int C = com.example.smarthome.R.id.camera_electric_confirm;
    public static int j7 = com.example.smarthome.R.id.camera_electric_picker;
    // the chime settings page's runtime picker
    public static int i7 = com.example.smarthome.R.id.camera_chime_runtime_picker;
    public static int B = com.example.smarthome.R.id.camera_chime_runtime_confirm;
    // the base station's storage pages
    public static int n9 = com.example.smarthome.R.id.camera_station_storage_select_entry;
    public static int p9 = com.example.smarthome.R.id.camera_station_storage_name;
    public static int l9 = com.example.smarthome.R.id.camera_station_storage_hint;
    public static int fa = com.example.smarthome.R.id.camera_station_storage_size;
    public static int k9 = com.example.smarthome.R.id.camera_station_storage_detail_entry;
    public static int o8 = com.example.smarthome.R.id.camera_station_storage_list;
    public static int t9 = com.example.smarthome.R.id.camera_station_storage_total;
    public static int v9 = com.example.smarthome.R.id.camera_station_storage_video;
    public static int s9 = com.example.smarthome.R.id.camera_station_storage_free;
    public static int q9 = com.example.smarthome.R.id.camera_station_storage_format;
    public static int u9 = com.example.smarthome.R.id.camera_station_storage_umount;
    // the local alarm page
    public static int w8 = com.example.smarthome.R.id.camera_local_alarm_off;
    public static int x8 = com.example.smarthome.R.id.camera_local_alarm_on;
    public static int k5 = com.example.smarthome.R.id.camera_local_alarm_off_check;
    public static int l5 = com.example.smarthome.R.id.camera_local_alarm_on_check;
    public static int Z6 = com.example.smarthome.R.id.camera_local_alarm_time;
    public static int a6 = com.example.smarthome.R.id.camera_onvif_pwd_new_part;
    public static int T9 = com.example.smarthome.R.id.camera_onvif_pwd_submit;
    public static int c4 = com.example.smarthome.R.id.camera_onvif_pwd_current_input;
    public static int b4 = com.example.smarthome.R.id.camera_onvif_pwd_new_input;
    // the camera message media page of the second set CameraMessageMediaActivity: its bar
    public static int s = com.example.smarthome.R.id.camera_mm2_title;
    public static int r = com.example.smarthome.R.id.camera_mm2_time;
    public static int l = com.example.smarthome.R.id.camera_mm2_delete;
    public static int k = com.example.smarthome.R.id.camera_mm2_back;
    // the siren and display adjust pages
    public static int d3 = com.example.smarthome.R.id.camera_adjust_slider_1;
    public static int e3 = com.example.smarthome.R.id.camera_adjust_slider_2;
    public static int f3 = com.example.smarthome.R.id.camera_adjust_slider_3;
    public static int e8 = com.example.smarthome.R.id.camera_siren_sound_row;
    public static int fb = com.example.smarthome.R.id.camera_siren_sound_name;
    public static int eb = com.example.smarthome.R.id.camera_siren_sound_value;
    // the maximum recording days page
    public static int I7 = com.example.smarthome.R.id.camera_record_max_day_seek;
    // the AOV frame rate sheet
    public static int X5 = com.example.smarthome.R.id.camera_aov_fps_items;
    public static int q2 = com.example.smarthome.R.id.camera_aov_fps_cancel;
    // the cloud storage page CameraCloudActivity
    public static int c0 = com.example.smarthome.R.id.camera_cloud_entrance;
    public static int x4 = com.example.smarthome.R.id.camera_cloud_bird;

    // the doorbell call screen and its call notification
    public static int e9 = com.example.smarthome.R.id.doorbell_call_hangup;
    public static int Y8 = com.example.smarthome.R.id.doorbell_call_accept;
    public static int b9 = com.example.smarthome.R.id.doorbell_call_speaker;
    public static int c9 = com.example.smarthome.R.id.doorbell_call_door_lock;
    public static int a2 = com.example.smarthome.R.id.doorbell_call_close_unlock;
    public static int k6 = com.example.smarthome.R.id.doorbell_call_reply;
    public static int Ub = com.example.smarthome.R.id.doorbell_call_voice_change;
    public static int j3 = com.example.smarthome.R.id.doorbell_call_root;
    public static int M8 = com.example.smarthome.R.id.doorbell_call_drag_arrow;
    public static int K9 = com.example.smarthome.R.id.doorbell_call_sheet;
    public static int Vb = com.example.smarthome.R.id.doorbell_call_voice_types;
    public static int ia = com.example.smarthome.R.id.doorbell_call_device_name;
    public static int k3 = com.example.smarthome.R.id.doorbell_call_waiting;
    public static int d9 = com.example.smarthome.R.id.doorbell_call_accept_bar;
    public static int Z8 = com.example.smarthome.R.id.doorbell_call_speak;
    public static int w = com.example.smarthome.R.id.doorbell_call_lock_list;
    public static int u6 = com.example.smarthome.R.id.doorbell_call_slide_unlock;
    public static int l3 = com.example.smarthome.R.id.doorbell_call_slider;
    public static int a9 = com.example.smarthome.R.id.doorbell_call_voice;
    public static int cb = com.example.smarthome.R.id.doorbell_call_single_talk;
    public static int e1 = com.example.smarthome.R.id.doorbell_call_ripple;
    public static int E8 = com.example.smarthome.R.id.doorbell_call_locks;
    public static int iv_app_icon = com.example.smarthome.R.id.doorbell_notification_app_icon;
    public static int tv_title = com.example.smarthome.R.id.doorbell_notification_title;
    public static int tv_content = com.example.smarthome.R.id.doorbell_notification_content;
    public static int btn_accept = com.example.smarthome.R.id.doorbell_notification_accept;
    public static int btn_reject = com.example.smarthome.R.id.doorbell_notification_reject;
    // the doorbell panel
    public static int y6 = com.example.smarthome.R.id.camera_doorbell_playback_video_container;
    public static int E9 = com.example.smarthome.R.id.camera_doorbell_playback_video;
    public static int A8 = com.example.smarthome.R.id.camera_doorbell_playback_list;
    public static int m3 = com.example.smarthome.R.id.camera_doorbell_playback_day;
    public static int q3 = com.example.smarthome.R.id.camera_doorbell_playback_empty;
    public static int a = com.example.smarthome.R.id.camera_panel_top;
    public static int A7 = com.example.smarthome.R.id.camera_panel_video_container;
    public static int w6 = com.example.smarthome.R.id.camera_panel_loading;
    public static int Ab = com.example.smarthome.R.id.camera_panel_signal;
    public static int Y7 = com.example.smarthome.R.id.camera_doorbell_status;
    public static int V7 = com.example.smarthome.R.id.camera_panel_operate_bar;
    public static int i4 = com.example.smarthome.R.id.camera_panel_portrait;
    public static int g1 = com.example.smarthome.R.id.camera_panel_screen_operate;
    public static int T7 = com.example.smarthome.R.id.camera_panel_toolbar;
    public static int x2 = com.example.smarthome.R.id.camera_panel_control_board;
    public static int o5 = com.example.smarthome.R.id.camera_doorbell_play;
    // the camera message centre
    public static int f = com.example.smarthome.R.id.camera_mc_ai_tags;
    public static int i = com.example.smarthome.R.id.camera_mc_ai_panel;
    public static int j = com.example.smarthome.R.id.camera_mc_ai_panel_tags;
    public static int g = com.example.smarthome.R.id.camera_mc_ai_reset;
    public static int h = com.example.smarthome.R.id.camera_mc_ai_apply;
    public static int P6 = com.example.smarthome.R.id.camera_mc_refresh;
    public static int Q6 = com.example.smarthome.R.id.camera_mc_type_list;
    public static int P2 = com.example.smarthome.R.id.camera_mc_date;
    public static int Y1 = com.example.smarthome.R.id.camera_mc_type;
    public static int t3 = com.example.smarthome.R.id.camera_mc_empty;
    public static int M0 = com.example.smarthome.R.id.camera_mc_confirm;
    public static int O0 = com.example.smarthome.R.id.camera_mc_list;
    public static int N6 = com.example.smarthome.R.id.camera_mc_calendar;
    public static int O6 = com.example.smarthome.R.id.camera_mc_type_container;
    public static int ub = com.example.smarthome.R.id.camera_mc_cancel;
    public static int vb = com.example.smarthome.R.id.camera_mc_select;
    // the playback panel
    public static int Cb = com.example.smarthome.R.id.camera_pbp_top_inset;
    public static int v7 = com.example.smarthome.R.id.camera_pbp_cloud;
    public static int F = com.example.smarthome.R.id.camera_pbp_cloud_action;
    public static int E1 = com.example.smarthome.R.id.camera_pbp_cloud_help;
    public static int q5 = com.example.smarthome.R.id.camera_pbp_banner_image;
    public static int Ia = com.example.smarthome.R.id.camera_pbp_banner_title;
    public static int Ha = com.example.smarthome.R.id.camera_pbp_banner_desc;
    public static int t1 = com.example.smarthome.R.id.camera_full_toolbar_back;
    public static int u1 = com.example.smarthome.R.id.camera_photo_layout_album;

    // the face detail lists
    public static int tv_date = com.example.smarthome.R.id.camera_face_detail_date;
    public static int rv_face_detail_list = com.example.smarthome.R.id.camera_face_detail_list;
    // the black panel
    public static int tab_mute = com.example.smarthome.R.id.camera_tab_mute;
    public static int tab_snapshot = com.example.smarthome.R.id.camera_tab_snapshot;
    public static int tab_speak = com.example.smarthome.R.id.camera_tab_speak;
    public static int tab_record = com.example.smarthome.R.id.camera_tab_record;
    public static int tab_full_screen = com.example.smarthome.R.id.camera_tab_full_screen;
    public static int full_toolbar_back = com.example.smarthome.R.id.camera_full_toolbar_back;
    public static int full_toolbar_mute = com.example.smarthome.R.id.camera_full_toolbar_mute;
    public static int full_toolbar_clarity = com.example.smarthome.R.id.camera_full_toolbar_clarity;
    public static int full_screen_speak = com.example.smarthome.R.id.camera_full_screen_talk;
    public static int full_screen_talk = com.example.smarthome.R.id.camera_full_screen_talking;
    public static int photo_album = com.example.smarthome.R.id.camera_photo_layout_album;
    public static int talk_button = com.example.smarthome.R.id.camera_bp_talk;
    public static int video_container = com.example.smarthome.R.id.camera_bp_video_container;
    public static int video_view = com.example.smarthome.R.id.camera_bp_video_view;
    public static int loading_view = com.example.smarthome.R.id.camera_bp_loading;
    public static int video_osd = com.example.smarthome.R.id.camera_bp_osd;
    public static int wifi_signal = com.example.smarthome.R.id.camera_bp_wifi_signal;
    public static int clarity = com.example.smarthome.R.id.camera_bp_clarity;
    public static int float_window = com.example.smarthome.R.id.camera_bp_float_window;
    public static int low_electric_tip = com.example.smarthome.R.id.camera_bp_low_electric_tip;
    public static int full_toolbar = com.example.smarthome.R.id.camera_bp_full_toolbar;
    public static int full_screen_operate_layout = com.example.smarthome.R.id.camera_bp_full_operate;
    public static int full_ptz_view = com.example.smarthome.R.id.camera_bp_full_ptz;
    public static int calling_layout = com.example.smarthome.R.id.camera_bp_calling;
    public static int ripple_speaking = com.example.smarthome.R.id.camera_bp_ripple;
    public static int decode_status = com.example.smarthome.R.id.camera_bp_decode_status;
    public static int video_operate_layout = com.example.smarthome.R.id.camera_bp_video_operate;
    public static int photo_layout = com.example.smarthome.R.id.camera_bp_photo_layout;
    public static int camera_bottom_layout = com.example.smarthome.R.id.camera_bp_bottom;
    public static int tab_layout = com.example.smarthome.R.id.camera_bp_tab_layout;
    public static int cloud_platform_container = com.example.smarthome.R.id.camera_bp_cloud_platform;
    public static int action_bar_layout = com.example.smarthome.R.id.camera_bp_action_bar;
    public static int guide_layout = com.example.smarthome.R.id.camera_bp_guide;
    public static int menu_more = com.example.smarthome.R.id.camera_bp_menu_more;
    public static int menu_siren = com.example.smarthome.R.id.camera_bp_menu_siren;
    public static int o2 = com.example.smarthome.R.id.camera_cp_root;
    public static int M3 = com.example.smarthome.R.id.camera_cp_storage;
    public static int h0 = com.example.smarthome.R.id.camera_cp_storage_empty;
    public static int G = com.example.smarthome.R.id.camera_cp_purchase;
    public static int i0 = com.example.smarthome.R.id.camera_cp_storage_null;
    public static int r9 = com.example.smarthome.R.id.camera_cp_storage_no_data;
    public static int J = com.example.smarthome.R.id.camera_cp_view_storage;
    public static int g0 = com.example.smarthome.R.id.camera_cp_storage_content;
    public static int d0 = com.example.smarthome.R.id.camera_cp_motion_list;
    public static int f0 = com.example.smarthome.R.id.camera_cp_over_warning;
    public static int K3 = com.example.smarthome.R.id.camera_cp_control;
    public static int f2 = com.example.smarthome.R.id.camera_cp_point_add;
    public static int J3 = com.example.smarthome.R.id.camera_cp_collection;
    public static int y7 = com.example.smarthome.R.id.camera_cp_points_empty;
    public static int w7 = com.example.smarthome.R.id.camera_cp_points_box;
    public static int x7 = com.example.smarthome.R.id.camera_cp_points_edit;
    public static int z7 = com.example.smarthome.R.id.camera_cp_points;
    public static int L3 = com.example.smarthome.R.id.camera_cp_cruise;
    public static int a7 = com.example.smarthome.R.id.camera_cp_track_row;
    public static int b7 = com.example.smarthome.R.id.camera_cp_track_switch;
    public static int H2 = com.example.smarthome.R.id.camera_cp_cruise_row;
    public static int I2 = com.example.smarthome.R.id.camera_cp_cruise_switch;
    public static int A2 = com.example.smarthome.R.id.camera_cp_cruise_settings;
    public static int G2 = com.example.smarthome.R.id.camera_cp_cruise_mode_row;
    public static int F2 = com.example.smarthome.R.id.camera_cp_cruise_mode;
    public static int J2 = com.example.smarthome.R.id.camera_cp_cruise_time_row;
    public static int K2 = com.example.smarthome.R.id.camera_cp_cruise_time;
    public static int I3 = com.example.smarthome.R.id.camera_cp_tabs;
    public static int p2 = com.example.smarthome.R.id.camera_cp_tab_storage;
    public static int n2 = com.example.smarthome.R.id.camera_cp_tab_control;
    public static int g2 = com.example.smarthome.R.id.camera_cp_tab_collection;
    public static int k2 = com.example.smarthome.R.id.camera_cp_tab_cruise;
    public static int t2 = com.example.smarthome.R.id.camera_cp_edit_root;
    public static int u2 = com.example.smarthome.R.id.camera_cp_edit_list;
    public static int B2 = com.example.smarthome.R.id.camera_cruise_first;
    public static int C2 = com.example.smarthome.R.id.camera_cruise_first_check;
    public static int D2 = com.example.smarthome.R.id.camera_cruise_second;
    public static int E2 = com.example.smarthome.R.id.camera_cruise_second_check;
    public static int C9 = com.example.smarthome.R.id.camera_cruise_picker;
    public static int D1 = com.example.smarthome.R.id.camera_cruise_cancel;
    public static int w2 = com.example.smarthome.R.id.camera_cruise_confirm;
    // the SD card album pages
    public static int album_list = com.example.smarthome.R.id.album_list;
    public static int delete_files = com.example.smarthome.R.id.album_delete_files;
    public static int action_choice = com.example.smarthome.R.id.album_action_choice;
    public static int camera_local_photo_status_tv = com.example.smarthome.R.id.camera_local_photo_status_tv;
    public static int camera_local_retry_tv = com.example.smarthome.R.id.camera_local_retry_tv;
    public static int full_view = com.example.smarthome.R.id.camera_local_album_full;
    public static int item_choose = com.example.smarthome.R.id.camera_local_album_choose;
    public static int photo_thumbnail_item = com.example.smarthome.R.id.camera_local_album_thumbnail;
    public static int item_video_flag = com.example.smarthome.R.id.camera_local_album_video_flag;
    public static int local_album_item_bg = com.example.smarthome.R.id.camera_local_album_item_bg;
    public static int local_album_err_icon = com.example.smarthome.R.id.camera_local_album_err_icon;
    public static int time_title = com.example.smarthome.R.id.camera_local_album_time_title;
    public static int Tb = com.example.smarthome.R.id.camera_album_content_image;
    public static int Kb = com.example.smarthome.R.id.camera_album_content_video;
    public static int Jb = com.example.smarthome.R.id.camera_album_content_camera;
    // the AP page
    public static int S7 = com.example.smarthome.R.id.camera_ap_wifi_info;
    public static int Y3 = com.example.smarthome.R.id.camera_ap_status_icon;
    public static int h6 = com.example.smarthome.R.id.camera_ap_action;
    public static int K = com.example.smarthome.R.id.camera_ap_action_button;
    public static int w1 = com.example.smarthome.R.id.camera_ap_status_title;
    public static int x1 = com.example.smarthome.R.id.camera_ap_status_sub;
    public static int Bb = com.example.smarthome.R.id.camera_ap_ssid;
    public static int v0 = com.example.smarthome.R.id.camera_ap_password_toggle;
    public static int L = com.example.smarthome.R.id.camera_ap_password;
    // the doorbell's playback list rows
    public static int I5 = com.example.smarthome.R.id.camera_doorbell_playback_type;
    public static int gb = com.example.smarthome.R.id.camera_doorbell_playback_time;
    public static int pb = com.example.smarthome.R.id.camera_doorbell_playback_title;
    public static int ob = com.example.smarthome.R.id.camera_doorbell_playback_duration;
    // the doorbell's remote unlock pages
    public static int L7 = com.example.smarthome.R.id.camera_doorbell_unlock_unbound;
    public static int M7 = com.example.smarthome.R.id.camera_doorbell_unlock_tip;
    public static int K7 = com.example.smarthome.R.id.camera_doorbell_unlock_bound;
    public static int u8 = com.example.smarthome.R.id.camera_doorbell_lock_list;
    public static int v = com.example.smarthome.R.id.camera_doorbell_unlock_action;
    public static int d6 = com.example.smarthome.R.id.camera_doorbell_bind_list_layout;
    public static int a5 = com.example.smarthome.R.id.camera_doorbell_bind_empty;
    public static int h3 = com.example.smarthome.R.id.camera_doorbell_lock_icon;
    public static int i3 = com.example.smarthome.R.id.camera_doorbell_lock_name;
    // the face recognition list
    public static int iv_face_item_aver = com.example.smarthome.R.id.camera_face_item_picture;
    public static int iv_face_item_selected = com.example.smarthome.R.id.camera_face_item_selected;
    public static int iv_face_item_undetermined = com.example.smarthome.R.id.camera_face_item_unselected;
    public static int tv_face_item = com.example.smarthome.R.id.camera_face_item_name;
    // the preset point pages
    public static int y5 = com.example.smarthome.R.id.camera_preset_point_preview;
    public static int z8 = com.example.smarthome.R.id.camera_preset_point_list;
    public static int r2 = com.example.smarthome.R.id.camera_preset_video_container;
    public static int A1 = com.example.smarthome.R.id.camera_preset_video;
    public static int F0 = com.example.smarthome.R.id.camera_preset_loading;
    public static int F7 = com.example.smarthome.R.id.camera_preset_ptz;
    public static int h2 = com.example.smarthome.R.id.camera_preset_focus;
    public static int i2 = com.example.smarthome.R.id.camera_preset_zoom_in;
    public static int j2 = com.example.smarthome.R.id.camera_preset_zoom_out;
    public static int na = com.example.smarthome.R.id.camera_loading_retry;
    public static int xb = com.example.smarthome.R.id.camera_loading_wake_up;
    // the doorbell panel's lock and voice rows
    public static int I0 = com.example.smarthome.R.id.camera_doorbell_lock_icon;
    public static int J0 = com.example.smarthome.R.id.camera_doorbell_lock_name;
    public static int Wb = com.example.smarthome.R.id.camera_doorbell_voice_icon;
    // the multi-camera panel's room and channel pop-ups
    public static int J1 = com.example.smarthome.R.id.camera_multi_channel_four;
    public static int K1 = com.example.smarthome.R.id.camera_multi_channel_nine;
    public static int I1 = com.example.smarthome.R.id.camera_multi_channel_sixteen;
    public static int Lb = com.example.smarthome.R.id.camera_multi_room_background;
    public static int v8 = com.example.smarthome.R.id.camera_multi_room_list;
    public static int Ba = com.example.smarthome.R.id.camera_multi_room_name;
    // the cloud disk pages
    public static int c2 = com.example.smarthome.R.id.camera_cloud_disk_state_icon;
    public static int e2 = com.example.smarthome.R.id.camera_cloud_disk_state_title;
    public static int d2 = com.example.smarthome.R.id.camera_cloud_disk_state_subtitle;
    public static int b2 = com.example.smarthome.R.id.camera_cloud_disk_state_action;
    public static int b0 = com.example.smarthome.R.id.camera_cloud_disk_state;
    public static int P = com.example.smarthome.R.id.camera_cloud_disk_info;
    public static int S = com.example.smarthome.R.id.camera_cloud_disk_progress;
    public static int Z = com.example.smarthome.R.id.camera_cloud_disk_name;
    public static int O = com.example.smarthome.R.id.camera_cloud_disk_usage;
    public static int U = com.example.smarthome.R.id.camera_cloud_disk_expire;
    public static int W = com.example.smarthome.R.id.camera_cloud_disk_devices_usage;
    public static int Q = com.example.smarthome.R.id.camera_cloud_disk_devices;
    public static int a0 = com.example.smarthome.R.id.camera_cloud_disk_status;
    public static int V = com.example.smarthome.R.id.camera_cloud_disk_expiry;
    public static int X = com.example.smarthome.R.id.camera_cloud_disk_manage;
    public static int Y = com.example.smarthome.R.id.camera_cloud_disk_manage_more;
    public static int tv_device_name = com.example.smarthome.R.id.camera_cloud_disk_device_name;
    public static int switch_device_status = com.example.smarthome.R.id.camera_cloud_disk_device_switch;
    // the bird identification scan dialog
    public static int tv_scan_title = com.example.smarthome.R.id.camera_bird_scan_title;
    public static int rl_scan = com.example.smarthome.R.id.camera_bird_scan_frame;
    public static int iv_scan = com.example.smarthome.R.id.camera_bird_scan_image;
    public static int scan_view = com.example.smarthome.R.id.camera_bird_scan_view;
    public static int tv_cancel = com.example.smarthome.R.id.camera_bird_scan_cancel;
    // the indoor receiver pages
    public static int d8 = com.example.smarthome.R.id.camera_receiver_disturb_container;
    public static int B6 = com.example.smarthome.R.id.camera_receiver_label;
    public static int A6 = com.example.smarthome.R.id.camera_receiver_periods_label;
    public static int G8 = com.example.smarthome.R.id.camera_receiver_disturb_switch;
    public static int p8 = com.example.smarthome.R.id.camera_receiver_periods;
    public static int Q7 = com.example.smarthome.R.id.camera_receiver_periods_empty;
    public static int N8 = com.example.smarthome.R.id.camera_receiver_add_picker;
    public static int F3 = com.example.smarthome.R.id.camera_receiver_add_repeat;
    public static int M9 = com.example.smarthome.R.id.camera_receiver_add_repeat_text;
    public static int S9 = com.example.smarthome.R.id.camera_receiver_add_back;
    public static int Xa = com.example.smarthome.R.id.camera_receiver_add_save;
    public static int v6 = com.example.smarthome.R.id.camera_receiver_days;
    public static int t4 = com.example.smarthome.R.id.camera_receiver_day_check;
    public static int Ya = com.example.smarthome.R.id.camera_receiver_period_loops;
    public static int Za = com.example.smarthome.R.id.camera_receiver_period_time;
    public static int P7 = com.example.smarthome.R.id.camera_receiver_period_item;
    public static int z5 = com.example.smarthome.R.id.camera_receiver_connect_image;
    public static int Ra = com.example.smarthome.R.id.camera_receiver_connect_title;
    public static int Oa = com.example.smarthome.R.id.camera_receiver_connect_subtitle;
    public static int Qa = com.example.smarthome.R.id.camera_receiver_connect_hint;
    public static int Pa = com.example.smarthome.R.id.camera_receiver_connect_link;
    public static int y = com.example.smarthome.R.id.camera_receiver_connect_confirm;
    public static int A = com.example.smarthome.R.id.camera_receiver_connect_next;
    public static int F1 = com.example.smarthome.R.id.camera_receiver_connect_check;
    public static int f6 = com.example.smarthome.R.id.camera_receiver_connect_check_layout;
    // the camera's time picker and list divider
    public static int start_hour_picker = com.example.smarthome.R.id.camera_se_start_hour;
    public static int start_minute_picker = com.example.smarthome.R.id.camera_se_start_minute;
    public static int end_hour_picker = com.example.smarthome.R.id.camera_se_end_hour;
    public static int end_minute_picker = com.example.smarthome.R.id.camera_se_end_minute;
    public static int start_mode_picker = com.example.smarthome.R.id.camera_se_start_mode;
    public static int end_mode_picker = com.example.smarthome.R.id.camera_se_end_mode;
    // the camera gateway page CameraIPCGateWayActivity
    public static int ha = com.example.smarthome.R.id.camera_gateway_empty;
    public static int x = com.example.smarthome.R.id.camera_gateway_add;
    public static int f9 = com.example.smarthome.R.id.camera_gateway_refresh;
    public static int i6 = com.example.smarthome.R.id.camera_gateway_content;
    public static int C8 = com.example.smarthome.R.id.camera_gateway_list;
    public static int S4 = com.example.smarthome.R.id.camera_gateway_row_icon;
    public static int tb = com.example.smarthome.R.id.camera_gateway_row_name;
    // the camera's network pages
    public static int Va = com.example.smarthome.R.id.camera_wifi_refresh;
    public static int iv_item_signal = com.example.smarthome.R.id.camera_wifi_item_signal;
    public static int tv_item_wifi_name = com.example.smarthome.R.id.camera_wifi_item_name;
    public static int rl_wifi_item = com.example.smarthome.R.id.camera_wifi_item;
    // the slide-to-unlock bar and the multi-screen tab
    public static int iv_shadow = com.example.smarthome.R.id.camera_suv_shadow;
    public static int iv_thumb_bg = com.example.smarthome.R.id.camera_suv_thumb_bg;
    public static int iv_thumb = com.example.smarthome.R.id.camera_suv_thumb;
    public static int cl_thumb = com.example.smarthome.R.id.camera_suv_thumb_box;
    public static int tv_tip = com.example.smarthome.R.id.camera_suv_tip;
    public static int view_cursor = com.example.smarthome.R.id.camera_tab_cursor;
    public static int tv_select_4 = com.example.smarthome.R.id.camera_tab_select_4;
    public static int tv_select_9 = com.example.smarthome.R.id.camera_tab_select_9;
    public static int tv_select_16 = com.example.smarthome.R.id.camera_tab_select_16;
    // the settings' slider and its titled row
    public static int T5 = com.example.smarthome.R.id.camera_seek_title_left;
    public static int O7 = com.example.smarthome.R.id.camera_seek_title_right;
    public static int ib = com.example.smarthome.R.id.camera_seek_title_sub;
    public static int h1 = com.example.smarthome.R.id.camera_seek_title_bar;
    public static int S5 = com.example.smarthome.R.id.camera_seek_title_left_icon;
    public static int N7 = com.example.smarthome.R.id.camera_seek_title_right_icon;
    public static int za = com.example.smarthome.R.id.camera_seek_title_min;
    public static int ya = com.example.smarthome.R.id.camera_seek_title_max;
    // the pan-tilt pad and the cloud storage/playback controllers
    public static int A4 = com.example.smarthome.R.id.camera_controller_more;
    public static int J5 = com.example.smarthome.R.id.camera_controller_full_v;
    public static int R4 = com.example.smarthome.R.id.camera_controller_full_h;
    // the black panel's playback
    public static int camera_photo = com.example.smarthome.R.id.camera_pb_photo;
    public static int camera_photo_layout = com.example.smarthome.R.id.camera_pb_photo_layout;
    public static int camera_video_opera = com.example.smarthome.R.id.camera_pb_video_opera;
    public static int camera_video_view = com.example.smarthome.R.id.camera_pb_video_view;
    public static int cloud_opera_download = com.example.smarthome.R.id.camera_opera_download;
    public static int cloud_video_opera = com.example.smarthome.R.id.camera_pb_cloud_opera;
    public static int controller_delete = com.example.smarthome.R.id.camera_controller_delete;
    public static int controller_download = com.example.smarthome.R.id.camera_controller_download;
    public static int controller_play = com.example.smarthome.R.id.camera_controller_play;
    public static int controller_record = com.example.smarthome.R.id.camera_controller_record;
    public static int controller_snapshot = com.example.smarthome.R.id.camera_controller_snapshot;
    public static int full_screen_mute = com.example.smarthome.R.id.camera_full_screen_talk;
    public static int full_screen_operate = com.example.smarthome.R.id.camera_pb_full_operate;
    public static int full_screen_record = com.example.smarthome.R.id.camera_full_screen_record;
    public static int full_screen_right_layout = com.example.smarthome.R.id.camera_pb_full_right;
    public static int full_screen_snapshot = com.example.smarthome.R.id.camera_full_screen_snapshot;
    public static int full_tool_bar = com.example.smarthome.R.id.camera_pb_full_toolbar;
    public static int full_tool_bar_back = com.example.smarthome.R.id.camera_full_toolbar_back;
    public static int full_tool_bar_first_action = com.example.smarthome.R.id.camera_full_toolbar_clarity;
    public static int full_tool_bar_second_action = com.example.smarthome.R.id.camera_full_toolbar_mute;
    public static int iv_full_play = com.example.smarthome.R.id.camera_pb_full_play;
    public static int iv_no_sdcard = com.example.smarthome.R.id.camera_pb_no_sdcard_icon;
    public static int loading_action = com.example.smarthome.R.id.camera_loading_wake_up;
    public static int loading_image_view = com.example.smarthome.R.id.camera_pb_loading;
    public static int loading_retry = com.example.smarthome.R.id.camera_loading_retry;
    public static int local_album_entry = com.example.smarthome.R.id.camera_photo_layout_album;
    public static int mobile_network_tip = com.example.smarthome.R.id.camera_pb_network_tip;
    public static int playback_no_sdcard = com.example.smarthome.R.id.camera_pb_no_sdcard;
    public static int record_timer = com.example.smarthome.R.id.camera_pb_record_timer;
    public static int scale_button = com.example.smarthome.R.id.camera_pb_scale;
    public static int scale_button_full = com.example.smarthome.R.id.camera_pb_scale_full;
    public static int time_bar_container = com.example.smarthome.R.id.camera_pb_time_bar_container;
    public static int time_bar_view = com.example.smarthome.R.id.camera_pb_time_bar;
    public static int timeline_tip = com.example.smarthome.R.id.camera_pb_timeline_tip;
    public static int toolbar_container = com.example.smarthome.R.id.camera_pb_toolbar_container;
    public static int toolbar_title = com.example.smarthome.R.id.camera_pb_toolbar_title;
    public static int tv_month = com.example.smarthome.R.id.camera_pb_month;
    public static int tv_no_sdcard_content = com.example.smarthome.R.id.camera_pb_no_sdcard_content;
    public static int tv_no_sdcard_title = com.example.smarthome.R.id.camera_pb_no_sdcard_title;
    public static int tv_speed = com.example.smarthome.R.id.camera_pb_speed;
    public static int tv_speed_full_screen = com.example.smarthome.R.id.camera_pb_speed_full;
    public static int tv_video_osd = com.example.smarthome.R.id.camera_pb_osd;
    public static int video_controller = com.example.smarthome.R.id.camera_pb_controller;
    // the camera panels' full-screen bars and cloud/playback controller
    public static int l0 = com.example.smarthome.R.id.camera_full_toolbar_clarity;
    public static int m0 = com.example.smarthome.R.id.camera_full_toolbar_mute;
    public static int D7 = com.example.smarthome.R.id.camera_full_toolbar_mute_loading;
    public static int m7 = com.example.smarthome.R.id.camera_full_operate_image;
    public static int p0 = com.example.smarthome.R.id.camera_full_screen_record;
    public static int s0 = com.example.smarthome.R.id.camera_full_screen_snapshot;
    public static int t0 = com.example.smarthome.R.id.camera_full_screen_talk;
    public static int u0 = com.example.smarthome.R.id.camera_full_screen_talking;
    public static int y4 = com.example.smarthome.R.id.camera_controller_delete;
    public static int z4 = com.example.smarthome.R.id.camera_controller_download;
    public static int B4 = com.example.smarthome.R.id.camera_controller_play;
    public static int C4 = com.example.smarthome.R.id.camera_controller_record;
    public static int D4 = com.example.smarthome.R.id.camera_controller_snapshot;
    public static int U5 = com.example.smarthome.R.id.camera_opera_delete;
    public static int V5 = com.example.smarthome.R.id.camera_opera_delete_select;
    public static int W5 = com.example.smarthome.R.id.camera_opera_delete_today;
    public static int Y5 = com.example.smarthome.R.id.camera_opera_download;
    // the camera panel's widgets
    public static int iv_loading = com.example.smarthome.R.id.camera_loading_icon;
    public static int ll_loading = com.example.smarthome.R.id.camera_loading_box;
    public static int rl_error = com.example.smarthome.R.id.camera_loading_error_box;
    public static int tv_loading = com.example.smarthome.R.id.camera_loading_message;
    public static int tv_retry = com.example.smarthome.R.id.camera_loading_retry;
    public static int iv_error = com.example.smarthome.R.id.camera_loading_error_icon;
    public static int tv_wake_up = com.example.smarthome.R.id.camera_loading_wake_up;
    public static int pb_loading = com.example.smarthome.R.id.camera_loading_bar;
    public static int tv_error = com.example.smarthome.R.id.camera_loading_error_message;
    public static int iv_tab_icon = com.example.smarthome.R.id.camera_tab_icon;
    public static int tab_item_first = com.example.smarthome.R.id.camera_tab_item_1;
    public static int tab_item_second = com.example.smarthome.R.id.camera_tab_item_2;
    public static int tab_item_third = com.example.smarthome.R.id.camera_tab_item_3;
    public static int tab_item_fourth = com.example.smarthome.R.id.camera_tab_item_4;
    public static int tab_item_fifth = com.example.smarthome.R.id.camera_tab_item_5;
    public static int iv_full_screen = com.example.smarthome.R.id.camera_tab_full_screen;
    public static int iv_mute = com.example.smarthome.R.id.camera_tab_mute;
    public static int iv_record = com.example.smarthome.R.id.camera_tab_record;
    public static int iv_setting = com.example.smarthome.R.id.camera_tab_setting;
    public static int iv_snapshot = com.example.smarthome.R.id.camera_tab_snapshot;
    public static int iv_speak = com.example.smarthome.R.id.camera_tab_speak;
    public static int pb_mute_loading = com.example.smarthome.R.id.camera_tab_mute_loading;
    // the camera panel's widgets
    public static int w9 = com.example.smarthome.R.id.camera_panel_title;
    public static int Na = com.example.smarthome.R.id.camera_operate_quality;
    public static int q4 = com.example.smarthome.R.id.camera_operate_play;
    public static int p4 = com.example.smarthome.R.id.camera_operate_mute;
    public static int s4 = com.example.smarthome.R.id.camera_operate_talk;
    public static int U7 = com.example.smarthome.R.id.camera_operate_full;
    public static int e6 = com.example.smarthome.R.id.camera_operate_playback;
    public static int B8 = com.example.smarthome.R.id.camera_operate_ruler;
    public static int ma = com.example.smarthome.R.id.camera_toolbar_electric;
    public static int g6 = com.example.smarthome.R.id.camera_toolbar_record;
    public static int Ua = com.example.smarthome.R.id.camera_toolbar_record_time;
    public static int jb = com.example.smarthome.R.id.camera_toolbar_temperature;
    public static int sa = com.example.smarthome.R.id.camera_toolbar_humidity;
    public static int lvCameraPtzTitle = com.example.smarthome.R.id.camera_ptz_title;
    public static int ptzControlView = com.example.smarthome.R.id.camera_ptz_control;
    public static int ll_privacy_close = com.example.smarthome.R.id.ll_privacy_close;
    public static int ll_privacy_open = com.example.smarthome.R.id.ll_privacy_open;

  }

  /**
   * Integer resource ids, e.g. 0x7f0b0005 is 2131427333 in decimal.
   */
  public static final class integer {
    // the settings page: the app's id on the platform (none here: 0)
    public static int a = com.example.smarthome.R.integer.ipc_app_id;
    public static int app_id = com.example.smarthome.R.integer.ipc_app_id;
    public static int integer_7f0b0005 = 2131427333;
    public static int integer_7f0b0063 = 2131427427;
    public static int integer_7f0b0064 = 2131427428;
    public static int integer_7f0b0065 = 2131427429;
    public static int integer_7f0b0066 = 2131427430;

    private integer() {
    }
  }

  /**
   * Layout resource ids. Every value is the 32-bit id whose hex digits end the field name. 0x7f is
   * the app package, 0x0d is the layout type shared by every field here, and the last four digits
   * are the entry. So layout_7f0d02a6 is 0x7f0d02a6 = 2131559078. The fields are public static but
   * not final, so they are not compile-time constants. They cannot serve as switch case labels, and
   * code reading them gets whatever value the field holds at run time.
   */
  public static final class layout {
    // the doorbell voice library and voice choice pages
    public static int r = com.example.smarthome.R.layout.doorbell_voice_set;
    public static int k0 = com.example.smarthome.R.layout.doorbell_voice_set_row;
    public static int item_doorbell_voice = com.example.smarthome.R.layout.camera_doorbell_voice_row;
    // the doorbell ring matching page
    public static int I = com.example.smarthome.R.layout.camera_match_doorbell_ring;
    // the screen snapshot page
    public static int E = com.example.smarthome.R.layout.camera_screen_nap_shot;
    // the face recognition pages
    public static int activity_face_detail = com.example.smarthome.R.layout.camera_face_detail;
    public static int b0 = com.example.smarthome.R.layout.camera_electric_low_power;
    public static int Z = com.example.smarthome.R.layout.camera_chime_runtime;
    // the base station's storage pages
    public static int T = com.example.smarthome.R.layout.camera_station_storage_manage;
    public static int S = com.example.smarthome.R.layout.camera_station_storage_select;
    public static int R = com.example.smarthome.R.layout.camera_station_storage_detail;
    // the local alarm page
    public static int e = com.example.smarthome.R.layout.camera_local_alarm;
    public static int g = com.example.smarthome.R.layout.camera_onvif_change_pwd;
    // the siren and display adjust pages
    public static int N1 = com.example.smarthome.R.layout.camera_siren_adjust;
    public static int f0 = com.example.smarthome.R.layout.camera_display_adjust;
    // the maximum recording days page
    public static int K1 = com.example.smarthome.R.layout.camera_record_max_day;
    // the AOV frame rate sheet
    public static int g0 = com.example.smarthome.R.layout.camera_aov_fps_sheet;
    // the doorbell call screen and its call notification
    public static int m = com.example.smarthome.R.layout.camera_doorbell_call;
    public static int doorbell_call_notification = com.example.smarthome.R.layout.doorbell_call_notification;
    // the doorbell panel and its playback page
    public static int n = com.example.smarthome.R.layout.camera_doorbell_playback;
    // the doorbell panel
    public static int l = com.example.smarthome.R.layout.camera_doorbell_panel;
    // the camera message centre
    public static int J = com.example.smarthome.R.layout.camera_message_center;
    // the face detail lists
    public static int face_detail_item = com.example.smarthome.R.layout.camera_face_detail_item;
    public static int face_detail_child_list = com.example.smarthome.R.layout.camera_face_detail_list;
    // the black panel
    public static int activity_camera_panel = com.example.smarthome.R.layout.camera_black_panel;
    public static int n0 = com.example.smarthome.R.layout.camera_cloud_platform;
    public static int p0 = com.example.smarthome.R.layout.camera_collection_edit;
    public static int r0 = com.example.smarthome.R.layout.camera_cruise_mode;
    // the SD card album pages
    public static int activity_local_album = com.example.smarthome.R.layout.camera_local_album;
    public static int local_album_time_section = com.example.smarthome.R.layout.camera_local_album_section;
    public static int local_album_item = com.example.smarthome.R.layout.camera_local_album_item;
    public static int a2 = com.example.smarthome.R.layout.camera_album_content_photo;
    public static int b2 = com.example.smarthome.R.layout.camera_album_content_video;
    // the AP page
    public static int a = com.example.smarthome.R.layout.camera_ap;
    // the doorbell's playback list rows
    public static int M1 = com.example.smarthome.R.layout.camera_doorbell_playback_row;
    // the doorbell's remote unlock pages
    public static int q = com.example.smarthome.R.layout.camera_doorbell_unlock;
    public static int o = com.example.smarthome.R.layout.camera_doorbell_unlock_bind;
    public static int p = com.example.smarthome.R.layout.camera_doorbell_lock_row;
    // the face recognition list
    public static int item_face = com.example.smarthome.R.layout.camera_face_item;
    // the preset point pages
    public static int D1 = com.example.smarthome.R.layout.camera_preset_point;
    public static int F1 = com.example.smarthome.R.layout.camera_preset_point_preview;
    // the doorbell panel's lock and voice rows
    public static int g2 = com.example.smarthome.R.layout.camera_doorbell_lock_item;
    public static int i0 = com.example.smarthome.R.layout.camera_doorbell_voice_item;
    // the multi-camera panel's room and channel pop-ups
    public static int R0 = com.example.smarthome.R.layout.camera_multi_channel_popup;
    public static int e2 = com.example.smarthome.R.layout.camera_multi_room_popup;
    public static int d2 = com.example.smarthome.R.layout.camera_multi_room_item;
    // the cloud disk pages
    public static int b = com.example.smarthome.R.layout.camera_cloud_disk;
    public static int c = com.example.smarthome.R.layout.camera_cloud_disk_manager;
    public static int camera_item_cloud_disk_device = com.example.smarthome.R.layout.camera_item_cloud_disk_device;
    // the bird identification scan dialog
    public static int dialog_bird_identification_scan = com.example.smarthome.R.layout.camera_bird_scan;
    // the indoor receiver pages
    public static int H1 = com.example.smarthome.R.layout.camera_receiver_disturb;
    public static int I1 = com.example.smarthome.R.layout.camera_receiver_period_row;
    public static int G1 = com.example.smarthome.R.layout.camera_receiver_add_period;
    public static int J1 = com.example.smarthome.R.layout.camera_receiver_days;
    public static int g1 = com.example.smarthome.R.layout.camera_receiver_day_row;
    public static int t0 = com.example.smarthome.R.layout.camera_receiver_connect;
    // the camera's time picker and list divider
    public static int view_se_timer_picker = com.example.smarthome.R.layout.camera_se_timer_picker;
    // the camera gateway page CameraIPCGateWayActivity
    public static int v = com.example.smarthome.R.layout.camera_gateway_page;
    public static int u0 = com.example.smarthome.R.layout.camera_gateway_row;
    // the camera's network pages
    public static int camera_wifi_list_item = com.example.smarthome.R.layout.camera_wifi_list_item;
    public static int camera_dialog_success = com.example.smarthome.R.layout.camera_dialog_success;
    // the slide-to-unlock bar and the multi-screen tab
    public static int camera_slide_unlock_view = com.example.smarthome.R.layout.camera_slide_unlock_view;
    public static int layout_multi_tab_select = com.example.smarthome.R.layout.camera_multi_tab_select;
    // the settings' slider and its titled row
    public static int x0 = com.example.smarthome.R.layout.camera_seek_bar_with_title;
    // the pan-tilt pad and the cloud storage/playback controllers
    public static int m2 = com.example.smarthome.R.layout.camera_cloud_storage_controller;
    public static int o2 = com.example.smarthome.R.layout.camera_playback_controller;
    public static int n2 = com.example.smarthome.R.layout.camera_video_controller_live;
    public static int p2 = com.example.smarthome.R.layout.camera_video_controller_playback;
    // the black panel's playback
    public static int activity_camera_playback = com.example.smarthome.R.layout.camera_playback;
    // the camera panels' full-screen bars and cloud/playback controller
    public static int j2 = com.example.smarthome.R.layout.camera_full_toolbar;
    public static int W0 = com.example.smarthome.R.layout.camera_full_operate_button;
    public static int X0 = com.example.smarthome.R.layout.camera_full_operate_talk;
    public static int i = com.example.smarthome.R.layout.camera_calling;
    public static int k2 = com.example.smarthome.R.layout.camera_cloud_video_controller;
    public static int l2 = com.example.smarthome.R.layout.camera_cloud_video_opera;
    // the camera panel's widgets
    public static int view_error_loading = com.example.smarthome.R.layout.camera_error_loading;
    public static int layout_loading = com.example.smarthome.R.layout.camera_loading_page;
    public static int layout_loading_error = com.example.smarthome.R.layout.camera_loading_page_error;
    public static int layout_loading_progress = com.example.smarthome.R.layout.camera_loading_page_progress;
    public static int layout_wake_up = com.example.smarthome.R.layout.camera_loading_wake_up_button;
    public static int loading_image_view = com.example.smarthome.R.layout.camera_loading_image;
    public static int camera_tab_item = com.example.smarthome.R.layout.camera_tab_item;
    public static int camera_tab_item_center = com.example.smarthome.R.layout.camera_tab_item_center;
    public static int camera_tab_view_layout = com.example.smarthome.R.layout.camera_tab_view_layout;
    // the camera panel's widgets
    public static int s0 = com.example.smarthome.R.layout.camera_choose_date_dialog;
    // the camera panel's widgets
    public static int I0 = com.example.smarthome.R.layout.camera_screen_operate;
    public static int B0 = com.example.smarthome.R.layout.camera_controller_toolbar;
    public static int layoutResPtzPopup = com.example.smarthome.R.layout.camera_ptz_popup;
    public static int toolbar_left_arrow = com.example.smarthome.R.layout.camera_toolbar_left_arrow;
    public static int toolbar_title = com.example.smarthome.R.layout.camera_toolbar_title;
    public static int toolbar_right_arrow = com.example.smarthome.R.layout.camera_toolbar_right_arrow;
    public static int layout_loading_button_image = com.example.smarthome.R.layout.camera_loading_button_image;
    public static int layout_loading_button_progress = com.example.smarthome.R.layout.camera_loading_progress;
    public static int loading_text_view = com.example.smarthome.R.layout.camera_loading_text;
    public static int loading_progress_view = com.example.smarthome.R.layout.camera_loading_progress;
    public static int camera_privacy_shielding_card = com.example.smarthome.R.layout.camera_privacy_shielding_card;
    public static int camera_privacy_shielding_card_medium = com.example.smarthome.R.layout.camera_privacy_shielding_card_medium;

    /**
     * Declaration order does not follow id order. The fields interleave three runs that start at
     * entries 0x02a6, 0x02fb and 0x033f. Nothing reads them by position, so a field's place in the
     * list has no effect.
     */
    public static int layout_7f0d02a6 = 2131559078;
    public static int layout_7f0d02fb = 2131559163;
    public static int layout_7f0d033f = 2131559231;
    public static int layout_7f0d02a7 = 2131559079;
    public static int layout_7f0d02fc = 2131559164;
    public static int layout_7f0d0341 = 2131559233;
    public static int layout_7f0d02a8 = 2131559080;
    public static int layout_7f0d02fd = 2131559165;
    public static int layout_7f0d0345 = 2131559237;
    public static int layout_7f0d02a9 = 2131559081;
    public static int layout_7f0d02fe = 2131559166;
    public static int layout_7f0d0346 = 2131559238;
    public static int layout_7f0d02aa = 2131559082;
    public static int layout_7f0d02ff = 2131559167;
    public static int layout_7f0d0347 = 2131559239;
    public static int layout_7f0d02ab = 2131559083;
    public static int layout_7f0d0300 = 2131559168;
    public static int layout_7f0d0348 = 2131559240;
    public static int layout_7f0d02ac = 2131559084;
    public static int layout_7f0d0301 = 2131559169;
    public static int layout_7f0d034a = 2131559242;
    public static int layout_7f0d02ad = 2131559085;
    public static int layout_7f0d0302 = 2131559170;
    public static int layout_7f0d034b = 2131559243;
    public static int layout_7f0d02af = 2131559087;
    public static int layout_7f0d0303 = 2131559171;
    public static int layout_7f0d034c = 2131559244;
    public static int layout_7f0d02b1 = 2131559089;
    public static int layout_7f0d0305 = 2131559173;
    public static int layout_7f0d034d = 2131559245;
    public static int layout_7f0d02b2 = 2131559090;
    public static int layout_7f0d0308 = 2131559176;
    public static int layout_7f0d034e = 2131559246;
    public static int layout_7f0d02b3 = 2131559091;
    public static int layout_7f0d030a = 2131559178;
    public static int layout_7f0d0353 = 2131559251;
    public static int layout_7f0d02b5 = 2131559093;
    public static int layout_7f0d030c = 2131559180;
    public static int layout_7f0d0355 = 2131559253;
    public static int layout_7f0d02b6 = 2131559094;
    public static int layout_7f0d030d = 2131559181;
    public static int layout_7f0d035c = 2131559260;
    public static int layout_7f0d02b8 = 2131559096;
    public static int layout_7f0d030e = 2131559182;
    public static int layout_7f0d036f = 2131559279;
    public static int layout_7f0d02b9 = 2131559097;
    public static int layout_7f0d0310 = 2131559184;
    public static int layout_7f0d0372 = 2131559282;
    public static int layout_7f0d02ba = 2131559098;
    public static int layout_7f0d0311 = 2131559185;
    public static int layout_7f0d0373 = 2131559283;
    public static int layout_7f0d02bb = 2131559099;
    public static int layout_7f0d0312 = 2131559186;
    public static int layout_7f0d0374 = 2131559284;
    public static int layout_7f0d02bc = 2131559100;
    public static int layout_7f0d0315 = 2131559189;
    public static int layout_7f0d0375 = 2131559285;
    public static int layout_7f0d02bd = 2131559101;
    public static int layout_7f0d0317 = 2131559191;
    public static int layout_7f0d0376 = 2131559286;
    public static int layout_7f0d02c1 = 2131559105;
    public static int layout_7f0d0318 = 2131559192;
    public static int layout_7f0d0380 = 2131559296;
    public static int layout_7f0d02ca = 2131559114;
    public static int layout_7f0d031b = 2131559195;
    /**
     * The third run leaves the dense 0x033f to 0x0380 block here and jumps through sparse entries
     * up to 0x0a6f. The ids are not contiguous.
     */
    public static int layout_7f0d04cc = 2131559628;
    public static int layout_7f0d02cb = 2131559115;
    public static int layout_7f0d031c = 2131559196;
    public static int layout_7f0d0562 = 2131559778;
    public static int layout_7f0d02cd = 2131559117;
    public static int layout_7f0d031d = 2131559197;
    public static int layout_7f0d062b = 2131559979;
    public static int layout_7f0d02ce = 2131559118;
    public static int layout_7f0d031e = 2131559198;
    public static int layout_7f0d062c = 2131559980;
    public static int layout_7f0d02d0 = 2131559120;
    public static int layout_7f0d031f = 2131559199;
    public static int layout_7f0d062d = 2131559981;
    /**
     * This is the lowest layout id in the class. 0x7f0d0000 is 2131558400, the base every layout
     * id here adds its entry to, and entry 0x0071 is 113, giving 2131558513.
     */
    public static int layout_7f0d0071 = 2131558513;
    public static int layout_7f0d02d1 = 2131559121;
    public static int layout_7f0d0320 = 2131559200;
    public static int layout_7f0d062e = 2131559982;
    public static int layout_7f0d0072 = 2131558514;
    public static int layout_7f0d02d2 = 2131559122;
    public static int layout_7f0d0321 = 2131559201;
    public static int layout_7f0d062f = 2131559983;
    public static int layout_7f0d0073 = 2131558515;
    public static int layout_7f0d02d3 = 2131559123;
    public static int layout_7f0d0322 = 2131559202;
    public static int layout_7f0d0630 = 2131559984;
    public static int layout_7f0d0085 = 2131558533;
    public static int layout_7f0d02d6 = 2131559126;
    public static int layout_7f0d0324 = 2131559204;
    public static int layout_7f0d070d = 2131560205;
    public static int layout_7f0d00a0 = 2131558560;
    public static int layout_7f0d02d7 = 2131559127;
    public static int layout_7f0d0325 = 2131559205;
    public static int layout_7f0d070e = 2131560206;
    public static int layout_7f0d00a2 = 2131558562;
    public static int layout_7f0d02d8 = 2131559128;
    public static int layout_7f0d0326 = 2131559206;
    public static int layout_7f0d0815 = 2131560469;
    public static int layout_7f0d00af = 2131558575;
    public static int layout_7f0d02d9 = 2131559129;
    public static int layout_7f0d0327 = 2131559207;
    public static int layout_7f0d0825 = 2131560485;
    public static int layout_7f0d0279 = 2131559033;
    public static int layout_7f0d02da = 2131559130;
    public static int layout_7f0d0328 = 2131559208;
    public static int layout_7f0d0835 = 2131560501;
    public static int layout_7f0d0288 = 2131559048;
    public static int layout_7f0d02db = 2131559131;
    public static int layout_7f0d0329 = 2131559209;
    public static int layout_7f0d090d = 2131560717;
    public static int layout_7f0d028e = 2131559054;
    public static int layout_7f0d02dc = 2131559132;
    public static int layout_7f0d032a = 2131559210;
    public static int layout_7f0d0982 = 2131560834;
    public static int layout_7f0d0292 = 2131559058;
    public static int layout_7f0d02dd = 2131559133;
    public static int layout_7f0d032b = 2131559211;
    public static int layout_7f0d0a50 = 2131561040;
    public static int layout_7f0d0294 = 2131559060;
    public static int layout_7f0d02de = 2131559134;
    public static int layout_7f0d032c = 2131559212;
    public static int layout_7f0d0a51 = 2131561041;
    public static int layout_7f0d0296 = 2131559062;
    public static int layout_7f0d02df = 2131559135;
    public static int layout_7f0d032d = 2131559213;
    public static int layout_7f0d0a52 = 2131561042;
    public static int layout_7f0d0298 = 2131559064;
    public static int layout_7f0d02e0 = 2131559136;
    public static int layout_7f0d032e = 2131559214;
    public static int layout_7f0d0a5c = 2131561052;
    public static int layout_7f0d0299 = 2131559065;
    public static int layout_7f0d02e2 = 2131559138;
    public static int layout_7f0d032f = 2131559215;
    public static int layout_7f0d0a5e = 2131561054;
    public static int layout_7f0d029a = 2131559066;
    public static int layout_7f0d02e8 = 2131559144;
    public static int layout_7f0d0330 = 2131559216;
    public static int layout_7f0d0a5f = 2131561055;
    public static int layout_7f0d029b = 2131559067;
    public static int layout_7f0d02e9 = 2131559145;
    public static int layout_7f0d0331 = 2131559217;
    public static int layout_7f0d0a64 = 2131561060;
    public static int layout_7f0d029c = 2131559068;
    public static int layout_7f0d02ea = 2131559146;
    public static int layout_7f0d0332 = 2131559218;
    public static int layout_7f0d0a6e = 2131561070;
    public static int layout_7f0d029d = 2131559069;
    public static int layout_7f0d02eb = 2131559147;
    public static int layout_7f0d0333 = 2131559219;
    /**
     * This is the highest layout id here. Entry 0x0a6f is 2671, so the value is 2131558400 + 2671
     * = 2131561071.
     */
    public static int layout_7f0d0a6f = 2131561071;
    public static int layout_7f0d029e = 2131559070;
    public static int layout_7f0d02ec = 2131559148;
    public static int layout_7f0d0334 = 2131559220;
    public static int layout_7f0d029f = 2131559071;
    public static int layout_7f0d02ef = 2131559151;
    public static int layout_7f0d0335 = 2131559221;
    public static int layout_7f0d02a0 = 2131559072;
    public static int layout_7f0d02f6 = 2131559158;
    public static int layout_7f0d0336 = 2131559222;
    public static int layout_7f0d02a1 = 2131559073;
    public static int layout_7f0d02f7 = 2131559159;
    public static int layout_7f0d0337 = 2131559223;
    public static int layout_7f0d02a3 = 2131559075;
    public static int layout_7f0d02f8 = 2131559160;
    public static int layout_7f0d0338 = 2131559224;
    public static int layout_7f0d02a4 = 2131559076;
    public static int layout_7f0d02f9 = 2131559161;
    public static int layout_7f0d0339 = 2131559225;
    public static int layout_7f0d02a5 = 2131559077;
    public static int layout_7f0d02fa = 2131559162;
    public static int layout_7f0d033d = 2131559229;

    /**
     * Private so the class is never instantiated; it only carries static ids.
     */
    private layout() {
    }
  }

  /**
   * Menu resource ids, e.g. 0x7f0f0002 is 2131689474 in decimal.
   */
  public static final class menu {
    // the black panel
    public static int camera_panel_menu = com.example.smarthome.R.menu.camera_black_panel_menu;
    // the preset point pages
    public static int d = com.example.smarthome.R.menu.camera_preset_point_menu;
    // the camera panel's widgets
    public static int b = com.example.smarthome.R.menu.camera_panel_menu_more;
    // the local alarm page's save
    public static int a = com.example.smarthome.R.menu.base_menu_save;
    public static int menu_7f0f0002 = 2131689474;
    public static int menu_7f0f0004 = 2131689476;
    public static int menu_7f0f0007 = 2131689479;
    public static int menu_7f0f0008 = 2131689480;
    public static int menu_7f0f0009 = 2131689481;

    private menu() {
    }
  }

  /**
   * Holds the integer ids of string resources for this package. Every value shares the high bits
   * 0x7f14, and each field name is "string" followed by its own value in hexadecimal. The class is
   * final and its constructor is private, so it is only read through its static fields.
   */
  public static final class string {
    // a battery camera's power modes, CameraCheckItemProvider's titles and summaries
    public static int x7 = com.example.smarthome.R.string.camera_power_mode_low;
    public static int y7 = com.example.smarthome.R.string.camera_power_mode_low_desc;
    public static int u7 = com.example.smarthome.R.string.camera_power_mode_continuous;
    public static int v7 = com.example.smarthome.R.string.camera_power_mode_continuous_desc;
    // the doorbell voice library and voice choice pages
    public static int K = com.example.smarthome.R.string.doorbell_voice_set_title;
    public static int ipc_voice_menu_edit = com.example.smarthome.R.string.ipc_voice_menu_edit;
    public static int ipc_voice_menu_delete = com.example.smarthome.R.string.ipc_voice_menu_delete;
    public static int ipc_voice_keep_at_least_one = com.example.smarthome.R.string.ipc_voice_keep_at_least_one;
    public static int ipc_voice_record_interrupted = com.example.smarthome.R.string.ipc_voice_record_interrupted;
    public static int ipc_toolbar_back = com.example.smarthome.R.string.ipc_toolbar_back;
    public static int doorbell_vmsg_library_conf = com.example.smarthome.R.string.doorbell_vmsg_library_conf;
    public static int ipc_voice_count_limit = com.example.smarthome.R.string.ipc_voice_count_limit;
    public static int ipc_record_permission_denied = com.example.smarthome.R.string.ipc_record_permission_denied;
    public static int ipc_voice_in_use_cannot_delete = com.example.smarthome.R.string.ipc_voice_in_use_cannot_delete;
    public static int ipc_voice_delete_title = com.example.smarthome.R.string.ipc_voice_delete_title;
    public static int ipc_voice_delete_confirm = com.example.smarthome.R.string.ipc_voice_delete_confirm;
    public static int ipc_voice_delete_cancel = com.example.smarthome.R.string.ipc_voice_delete_cancel;
    public static int ipc_voice_name_dialog_title = com.example.smarthome.R.string.ipc_voice_name_dialog_title;
    public static int ipc_voice_name_dialog_confirm = com.example.smarthome.R.string.ipc_voice_name_dialog_confirm;
    public static int ipc_voice_name_dialog_cancel = com.example.smarthome.R.string.ipc_voice_name_dialog_cancel;
    public static int ipc_voice_default_name = com.example.smarthome.R.string.ipc_voice_default_name;
    // the doorbell ring matching page's title and its toolbar's back button
    public static int q8 = com.example.smarthome.R.string.camera_match_ring_title;
    public static int g = com.example.smarthome.R.string.camera_full_back;
    // the recording settings CameraRecordSettingModel: its loop recording and time-lapse rows, the duration units and its failure
    public static int j6 = com.example.smarthome.R.string.camera_record_loop_duration;
    public static int k6 = com.example.smarthome.R.string.camera_record_lapse_fps;
    public static int F9 = com.example.smarthome.R.string.camera_unit_hour;
    public static int G9 = com.example.smarthome.R.string.camera_unit_minute;
    public static int H9 = com.example.smarthome.R.string.camera_unit_second;
    public static int S3 = com.example.smarthome.R.string.ipc_operation_failed;
    // the camera message video page of the second set CameraVideoActivity2
    public static int Rb = com.example.smarthome.R.string.camera_message_cloud_unavailable;
    public static int l2 = com.example.smarthome.R.string.camera_media_video_downloading;
    // the face recognition pages
    public static int face_recognition_title = com.example.smarthome.R.string.camera_face_recognition_title;
    public static int face_edit = com.example.smarthome.R.string.camera_face_edit;
    public static int face_select_title = com.example.smarthome.R.string.camera_face_select_title;
    public static int select_all = com.example.smarthome.R.string.camera_face_select_all;
    public static int cancel_select_all = com.example.smarthome.R.string.camera_face_cancel_select_all;
    public static int service_dialog_title = com.example.smarthome.R.string.camera_face_service_dialog_title;
    public static int service_dialog_content = com.example.smarthome.R.string.camera_face_service_dialog_content;
    public static int service_dialog_confirm = com.example.smarthome.R.string.camera_face_service_dialog_confirm;
    public static int service_dialog_cancel = com.example.smarthome.R.string.camera_face_service_dialog_cancel;
    public static int service_status_activated = com.example.smarthome.R.string.camera_face_service_status_activated;
    public static int service_status_inactive = com.example.smarthome.R.string.camera_face_service_status_inactive;
    public static int face_detail_title = com.example.smarthome.R.string.camera_face_detail_title;
    public static int face_detail_select_all = com.example.smarthome.R.string.camera_face_detail_select_all;
    public static int face_detail_unselect_all = com.example.smarthome.R.string.camera_face_detail_unselect_all;
    public static int ipc_ai_fr_list_person_unnamed = com.example.smarthome.R.string.camera_face_unnamed;
    public static int face_menu_manage = com.example.smarthome.R.string.camera_face_menu_manage;
    public static int face_menu_rename = com.example.smarthome.R.string.camera_face_menu_rename;
    public static int face_menu_delete = com.example.smarthome.R.string.camera_face_menu_delete;
    public static int face_rename_title = com.example.smarthome.R.string.camera_face_rename_title;
    public static int face_person_name_tip = com.example.smarthome.R.string.camera_face_person_name_tip;
    public static int face_delete_title = com.example.smarthome.R.string.camera_face_delete_title;
    public static int face_delete_message = com.example.smarthome.R.string.camera_face_delete_message;
    public static int face_delete_confirm = com.example.smarthome.R.string.camera_face_delete_confirm;
    public static int C3 = com.example.smarthome.R.string.camera_electric_title;
    public static int f5 = com.example.smarthome.R.string.camera_chime_settings_title;
    // the privacy zone areas page
    public static int t5 = com.example.smarthome.R.string.camera_privacy_zone_reset_title;
    public static int Q4 = com.example.smarthome.R.string.camera_area_label;
    // the local alarm page
    public static int G0 = com.example.smarthome.R.string.camera_local_alarm_title;
    public static int I4 = com.example.smarthome.R.string.camera_local_alarm_same_time;
    // the base station's storage pages
    public static int m1 = com.example.smarthome.R.string.camera_station_storage_title;
    public static int n1 = com.example.smarthome.R.string.camera_station_storage_none;
    public static int V0 = com.example.smarthome.R.string.camera_station_storage_select_title;
    public static int ea = com.example.smarthome.R.string.camera_station_storage_gone;
    public static int Fa = com.example.smarthome.R.string.camera_station_storage_format_failed;
    public static int H6 = com.example.smarthome.R.string.camera_station_storage_format_done;
    public static int Jb = com.example.smarthome.R.string.ipc_no_manage_permission_title;
    public static int tb = com.example.smarthome.R.string.ipc_no_manage_permission_message;
    public static int V = com.example.smarthome.R.string.ipc_permission_restricted_title;
    public static int U = com.example.smarthome.R.string.ipc_permission_restricted_message;
    public static int W = com.example.smarthome.R.string.ipc_permission_restricted_confirm;
    public static int X7 = com.example.smarthome.R.string.camera_onvif_pwd_title;
    // the camera message picture page of the second set CameraPhotoActivity2: its cloud button without a state
    public static int cloud_status_unavailable = com.example.smarthome.R.string.camera_cloud_status_unavailable;
    // the camera message media pages of the second set, their cloud button
    public static int p2 = com.example.smarthome.R.string.camera_media_cloud_service;
    public static int q2 = com.example.smarthome.R.string.camera_media_cloud_playback;
    // the siren and display adjust pages
    public static int u8 = com.example.smarthome.R.string.ipc_siren_title;
    public static int y8 = com.example.smarthome.R.string.ipc_siren_volume;
    public static int v8 = com.example.smarthome.R.string.ipc_siren_alarm_time;
    public static int vb = com.example.smarthome.R.string.ipc_unit_seconds;
    public static int F7 = com.example.smarthome.R.string.ipc_display_adjust;
    public static int G7 = com.example.smarthome.R.string.ipc_display_brightness;
    public static int Y2 = com.example.smarthome.R.string.ipc_display_contrast;
    public static int H7 = com.example.smarthome.R.string.ipc_display_saturation;
    // the maximum recording days page
    public static int L5 = com.example.smarthome.R.string.camera_record_max_day_title;
    public static int P5 = com.example.smarthome.R.string.camera_record_max_day_seek_title;
    public static int K5 = com.example.smarthome.R.string.camera_record_max_day_unit;
    public static int V5 = com.example.smarthome.R.string.camera_record_max_day_none;
    // the setting pages' titles
    public static int ipc_alarm_sensitivity = com.example.smarthome.R.string.ipc_alarm_sensitivity;
    public static int parking_collision_event_sensitivity = com.example.smarthome.R.string.parking_collision_event_sensitivity;
    public static int ipc_smart_frame_settings = com.example.smarthome.R.string.ipc_smart_frame_settings;
    public static int ipc_smart_crossline_frame_settings = com.example.smarthome.R.string.ipc_smart_crossline_frame_settings;
    // the cross line detection page and its detection area pages: the page's title, its area row, the
    // several areas page's no-picture toast (s5), area label (V2) and delete dialog (e9 title, d9 message)
    public static int ipc_cross_line_detection = com.example.smarthome.R.string.ipc_cross_line_detection;
    public static int camera_area_settings = com.example.smarthome.R.string.camera_area_settings;
    public static int s5 = com.example.smarthome.R.string.camera_area_no_picture;
    public static int V2 = com.example.smarthome.R.string.camera_area_label;
    public static int e9 = com.example.smarthome.R.string.camera_area_delete_title;
    public static int d9 = com.example.smarthome.R.string.camera_area_delete_message;
    public static int v1 = com.example.smarthome.R.string.camera_night_mode_title;
    public static int camera_work_mode_title = com.example.smarthome.R.string.camera_work_mode_title;
    public static int camera_video_layout_title = com.example.smarthome.R.string.camera_video_layout_title;
    public static int C6 = com.example.smarthome.R.string.ipc_setting_record_mode;
    public static int camera_sound_sensitivity_title = com.example.smarthome.R.string.camera_sound_sensitivity_title;
    public static int B7 = com.example.smarthome.R.string.camera_mic_sensitivity_title;
    public static int camera_voice_volume_adjust_title = com.example.smarthome.R.string.camera_voice_volume_adjust_title;
    public static int camera_time_zone_select_title = com.example.smarthome.R.string.camera_time_zone_select_title;
    public static int r1 = com.example.smarthome.R.string.camera_function_title;
    public static int ma = com.example.smarthome.R.string.camera_onvif_mode_title;
    public static int z7 = com.example.smarthome.R.string.camera_bell_chime_title;
    public static int r8 = com.example.smarthome.R.string.camera_ring_tone_title;
    public static int w8 = com.example.smarthome.R.string.camera_siren_sound_title;
    public static int L6 = com.example.smarthome.R.string.camera_station_detection_alarm_title;
    public static int s3 = com.example.smarthome.R.string.camera_station_doorbell_ringtone_title;
    public static int doorbell_message_length_title = com.example.smarthome.R.string.doorbell_message_length_title;
    // the weekly recording plan grid's day columns and the AOV frame rate sheet's unit
    public static int ipc_day_sun = com.example.smarthome.R.string.ipc_day_sunday;
    public static int ipc_day_mon = com.example.smarthome.R.string.ipc_day_monday;
    public static int ipc_day_tue = com.example.smarthome.R.string.ipc_day_tuesday;
    public static int ipc_day_wed = com.example.smarthome.R.string.ipc_day_wednesday;
    public static int ipc_day_thu = com.example.smarthome.R.string.ipc_day_thursday;
    public static int ipc_day_fri = com.example.smarthome.R.string.ipc_day_friday;
    public static int ipc_day_sat = com.example.smarthome.R.string.ipc_day_saturday;
    public static int w6 = com.example.smarthome.R.string.camera_aov_fps_unit;
    // a camera message's video page
    public static int video_loading = com.example.smarthome.R.string.camera_media_video_loading;
    public static int download_progress_title = com.example.smarthome.R.string.camera_media_video_downloading;
    // the flip row's modes (CameraFlipFunc)
    public static int I7 = com.example.smarthome.R.string.camera_flip_horizontal;
    public static int M7 = com.example.smarthome.R.string.camera_flip_vertical;
    public static int L7 = com.example.smarthome.R.string.camera_flip_rotate90;
    public static int K7 = com.example.smarthome.R.string.camera_flip_rotate270;
    // the doorbell call screen, its router and call handler
    public static int O9 = com.example.smarthome.R.string.doorbell_call_answered_elsewhere;
    public static int D9 = com.example.smarthome.R.string.doorbell_call_ended;
    public static int P9 = com.example.smarthome.R.string.doorbell_call_connecting;
    public static int T9 = com.example.smarthome.R.string.doorbell_call_ringing;
    public static int Kb = com.example.smarthome.R.string.doorbell_call_no_replies;
    public static int X9 = com.example.smarthome.R.string.doorbell_call_replies_failed;
    public static int p3 = com.example.smarthome.R.string.doorbell_call_permission_title;
    public static int m3 = com.example.smarthome.R.string.doorbell_call_permission_message;
    public static int o3 = com.example.smarthome.R.string.doorbell_call_permission_settings;
    public static int n3 = com.example.smarthome.R.string.doorbell_call_permission_later;
    public static int S9 = com.example.smarthome.R.string.doorbell_call_retry;
    public static int b6 = com.example.smarthome.R.string.doorbell_call_unlock_failed;
    public static int e6 = com.example.smarthome.R.string.doorbell_call_unlock_unsupported;
    public static int d6 = com.example.smarthome.R.string.doorbell_call_unlocked;
    public static int x = com.example.smarthome.R.string.doorbell_call_reply_sent;
    public static int t1 = com.example.smarthome.R.string.doorbell_call_hold_to_talk;
    public static int u1 = com.example.smarthome.R.string.doorbell_call_release_to_stop;
    public static int R9 = com.example.smarthome.R.string.doorbell_call_talk_unavailable;
    public static int doorbell_refused_in_calling = com.example.smarthome.R.string.doorbell_refused_in_calling;
    public static int doorbell_channel_name = com.example.smarthome.R.string.doorbell_channel_name;
    public static int doorbell_call_already_started = com.example.smarthome.R.string.doorbell_call_already_started;
    public static int doorbell_incoming_call_title = com.example.smarthome.R.string.doorbell_incoming_call_title;
    // the doorbell panel
    public static int face_record_detail_title = com.example.smarthome.R.string.ipc_face_record_detail_title;
    public static int G6 = com.example.smarthome.R.string.camera_panel_sd_format_ask;
    public static int p6 = com.example.smarthome.R.string.camera_panel_sd_formatting;
    public static int Ha = com.example.smarthome.R.string.camera_bp_permission_denied_other;
    public static int Ga = com.example.smarthome.R.string.camera_bp_permission_denied;
    public static int s9 = com.example.smarthome.R.string.camera_panel_connect_failed;
    public static int E9 = com.example.smarthome.R.string.camera_panel_not_supported;
    public static int d5 = com.example.smarthome.R.string.camera_panel_signal;
    public static int Ea = com.example.smarthome.R.string.camera_panel_quality_hd;
    public static int Ka = com.example.smarthome.R.string.camera_panel_quality_sd;
    // a camera message's media pages
    public static int image_load_failed = com.example.smarthome.R.string.camera_media_image_load_failed;
    // the camera message centre
    public static int u4 = com.example.smarthome.R.string.camera_mc_tags_max;
    public static int H2 = com.example.smarthome.R.string.camera_mc_today;
    public static int S4 = com.example.smarthome.R.string.camera_mc_all_types;
    public static int B4 = com.example.smarthome.R.string.camera_mc_title;
    public static int t = com.example.smarthome.R.string.camera_mc_delete;
    public static int Fb = com.example.smarthome.R.string.camera_mc_select_all;
    public static int Eb = com.example.smarthome.R.string.camera_mc_deselect_all;
    public static int P = com.example.smarthome.R.string.camera_mc_select;
    // the black panel
    public static int connect_fail = com.example.smarthome.R.string.camera_panel_connect_failed;
    // the old settings stack's option row (CameraOptionFunc)
    public static int f6 = com.example.smarthome.R.string.camera_old_setting_option;
    public static int retry_tip = com.example.smarthome.R.string.camera_bp_retry_tip;
    public static int device_sleep = com.example.smarthome.R.string.camera_bp_device_sleep;
    public static int device_sleep_tip = com.example.smarthome.R.string.camera_bp_device_sleep_tip;
    public static int device_waking_up = com.example.smarthome.R.string.camera_bp_waking_up;
    public static int loading_preview = com.example.smarthome.R.string.camera_panel_loading;
    public static int preview_fail = com.example.smarthome.R.string.camera_panel_preview_failed;
    public static int mobile_network_tip = com.example.smarthome.R.string.camera_bp_mobile_network;
    public static int low_battery_tip = com.example.smarthome.R.string.camera_bp_low_battery;
    public static int snapshot_saved = com.example.smarthome.R.string.camera_panel_snapshot_saved;
    public static int video_saved = com.example.smarthome.R.string.camera_bp_video_saved;
    public static int record_fail = com.example.smarthome.R.string.camera_bp_record_fail;
    public static int record_audio_fail = com.example.smarthome.R.string.camera_bp_record_audio_fail;
    public static int wifi_signal = com.example.smarthome.R.string.camera_bp_wifi_signal;
    public static int permission_denied_tip = com.example.smarthome.R.string.camera_bp_permission_denied;
    public static int permission_denied_tip_other = com.example.smarthome.R.string.camera_bp_permission_denied_other;
    public static int share_device_no_permission = com.example.smarthome.R.string.camera_bp_share_no_permission;
    public static int siren_open_confirm = com.example.smarthome.R.string.camera_bp_siren_confirm_title;
    public static int siren_confirm = com.example.smarthome.R.string.camera_wifi_confirm;
    public static int siren_cancel = com.example.smarthome.R.string.camera_wifi_cancel;
    public static int recording_exit_title = com.example.smarthome.R.string.camera_bp_recording_exit_title;
    public static int recording_exit_message = com.example.smarthome.R.string.camera_bp_recording_exit_message;
    public static int upgrade_title = com.example.smarthome.R.string.camera_bp_upgrade_title;
    public static int upgrade_version_format = com.example.smarthome.R.string.camera_bp_upgrade_version;
    public static int upgrade_now = com.example.smarthome.R.string.camera_bp_upgrade_now;
    public static int D2 = com.example.smarthome.R.string.camera_cp_cruise_full;
    public static int E2 = com.example.smarthome.R.string.camera_cp_cruise_all_day;
    public static int F2 = com.example.smarthome.R.string.camera_cp_cruise_memory;
    public static int D3 = com.example.smarthome.R.string.camera_cp_cruising;
    public static int E3 = com.example.smarthome.R.string.camera_cp_points_full;
    public static int L3 = com.example.smarthome.R.string.camera_cp_points_too_few;
    public static int M3 = com.example.smarthome.R.string.camera_cp_cruising_edit;
    public static int N3 = com.example.smarthome.R.string.camera_cp_point_busy;
    public static int Y9 = com.example.smarthome.R.string.camera_cp_loading;
    public static int l4 = com.example.smarthome.R.string.camera_cp_view_storage;
    public static int m4 = com.example.smarthome.R.string.camera_cp_retry;
    public static int n4 = com.example.smarthome.R.string.camera_cp_network_error;
    public static int o4 = com.example.smarthome.R.string.camera_cp_no_recording;
    public static int p4 = com.example.smarthome.R.string.camera_cp_point_add;
    public static int q4 = com.example.smarthome.R.string.camera_cp_point_name_empty;
    public static int r4 = com.example.smarthome.R.string.camera_cp_point_name_long;
    public static int s4 = com.example.smarthome.R.string.camera_cp_point_rename;
    // the SD card album pages
    public static int ipc_photo_album_title = com.example.smarthome.R.string.ipc_photo_album_title;
    public static int ipc_select = com.example.smarthome.R.string.ipc_select;
    public static int ipc_select_all = com.example.smarthome.R.string.ipc_select_all;
    public static int ipc_deselect_all = com.example.smarthome.R.string.ipc_deselect_all;
    public static int ipc_delete_confirm_title = com.example.smarthome.R.string.ipc_delete_confirm_title;
    public static int ipc_delete = com.example.smarthome.R.string.ipc_delete;
    public static int ipc_cancel = com.example.smarthome.R.string.ipc_cancel;
    public static int ipc_processing = com.example.smarthome.R.string.ipc_processing;
    public static int ipc_connect_failed = com.example.smarthome.R.string.ipc_connect_failed;
    public static int ipc_reconnect = com.example.smarthome.R.string.ipc_reconnect;
    public static int ipc_album_empty = com.example.smarthome.R.string.ipc_album_empty;
    public static int ipc_sd_card_error = com.example.smarthome.R.string.ipc_sd_card_error;
    public static int ipc_no_sd_card = com.example.smarthome.R.string.ipc_no_sd_card;
    public static int ipc_device_offline = com.example.smarthome.R.string.ipc_device_offline;
    public static int ipc_album_load_failed = com.example.smarthome.R.string.ipc_album_load_failed;
    public static int ipc_retry = com.example.smarthome.R.string.ipc_retry;
    public static int ipc_configure_fail = com.example.smarthome.R.string.ipc_configure_fail;
    public static int ipc_configure_retry = com.example.smarthome.R.string.ipc_configure_retry;
    public static int ipc_configuration_connecting = com.example.smarthome.R.string.ipc_configuration_connecting;
    public static int ipc_configuration_connecting_failed = com.example.smarthome.R.string.ipc_configuration_connecting_failed;
    public static int J0 = com.example.smarthome.R.string.ipc_album_delete_file;
    public static int d = com.example.smarthome.R.string.ipc_album_stop_download;
    // the AP page
    public static int a7 = com.example.smarthome.R.string.ipc_setting_ap;
    public static int b7 = com.example.smarthome.R.string.ipc_ap_unsupported_tip;
    public static int c7 = com.example.smarthome.R.string.ipc_ap_unsupported;
    public static int d7 = com.example.smarthome.R.string.ipc_ap_turn_on;
    public static int e7 = com.example.smarthome.R.string.ipc_ap_failed;
    public static int f7 = com.example.smarthome.R.string.ipc_ap_failed_tip;
    public static int g7 = com.example.smarthome.R.string.ipc_ap_on;
    public static int h7 = com.example.smarthome.R.string.ipc_ap_join_tip;
    public static int i7 = com.example.smarthome.R.string.ipc_ap_is_on;
    public static int j7 = com.example.smarthome.R.string.ipc_ap_done;
    public static int k7 = com.example.smarthome.R.string.ipc_ap_no_answer;
    public static int l7 = com.example.smarthome.R.string.ipc_ap_no_answer_tip;
    public static int m7 = com.example.smarthome.R.string.ipc_ap_off;
    public static int n7 = com.example.smarthome.R.string.ipc_ap_turn_on;
    public static int o7 = com.example.smarthome.R.string.ipc_ap_off_tip;
    public static int p7 = com.example.smarthome.R.string.ipc_ap_done;
    public static int q7 = com.example.smarthome.R.string.ipc_ap_confirm_tip;
    public static int r7 = com.example.smarthome.R.string.ipc_ap_confirm;
    public static int Xa = com.example.smarthome.R.string.ipc_ap_ok;
    // the doorbell's playback list rows
    public static int U5 = com.example.smarthome.R.string.ipc_doorbell_playback_custom;
    public static int Q5 = com.example.smarthome.R.string.ipc_doorbell_playback_duration;
    // the doorbell's remote unlock pages
    public static int m8 = com.example.smarthome.R.string.ipc_doorbell_unlock_tip;
    public static int o8 = com.example.smarthome.R.string.ipc_doorbell_unlock_confirm;
    public static int l8 = com.example.smarthome.R.string.ipc_doorbell_bind_lock;
    public static int n8 = com.example.smarthome.R.string.ipc_doorbell_unlock;
    public static int k8 = com.example.smarthome.R.string.ipc_doorbell_unlock_title;
    // the face recognition list
    public static int face_default_name = com.example.smarthome.R.string.ipc_face_default_name;
    // the preset point pages
    public static int h8 = com.example.smarthome.R.string.ipc_preset_point_title;
    public static int g8 = com.example.smarthome.R.string.ipc_preset_point_preview_title;
    public static int R = com.example.smarthome.R.string.camera_panel_offline;
    // the multi-camera panel's room and channel pop-ups
    public static int V4 = com.example.smarthome.R.string.camera_multi_tab_screen_unit;
    public static int N4 = com.example.smarthome.R.string.ipc_multi_all_rooms;
    // the cloud disk pages
    public static int t2 = com.example.smarthome.R.string.ipc_cloud_disk_title;
    public static int e2 = com.example.smarthome.R.string.ipc_cloud_disk_closed;
    public static int f2 = com.example.smarthome.R.string.ipc_cloud_disk_closed_hint;
    public static int b2 = com.example.smarthome.R.string.ipc_cloud_disk_expired;
    public static int c2 = com.example.smarthome.R.string.ipc_cloud_disk_expired_hint;
    public static int g2 = com.example.smarthome.R.string.ipc_cloud_disk_used;
    public static int a2 = com.example.smarthome.R.string.ipc_cloud_disk_expires;
    public static int K3 = com.example.smarthome.R.string.ipc_cloud_disk_overrun;
    public static int d2 = com.example.smarthome.R.string.ipc_cloud_disk_manage_title;
    // the indoor receiver pages
    public static int A5 = com.example.smarthome.R.string.ipc_receiver_disturb;
    public static int B5 = com.example.smarthome.R.string.ipc_receiver_disturb_switch;
    public static int D5 = com.example.smarthome.R.string.ipc_receiver_periods;
    public static int S = com.example.smarthome.R.string.ipc_receiver_every_day;
    public static int dc = com.example.smarthome.R.string.ipc_receiver_weekdays;
    public static int ec = com.example.smarthome.R.string.ipc_receiver_weekends;
    public static int r = com.example.smarthome.R.string.ipc_receiver_once;
    public static int db = com.example.smarthome.R.string.ipc_receiver_next_day;
    public static int fb = com.example.smarthome.R.string.ipc_receiver_same_day;
    public static int ba = com.example.smarthome.R.string.ipc_receiver_period_title;
    public static int lb = com.example.smarthome.R.string.ipc_day_sunday;
    public static int ca = com.example.smarthome.R.string.ipc_day_monday;
    public static int Zb = com.example.smarthome.R.string.ipc_day_tuesday;
    public static int cc = com.example.smarthome.R.string.ipc_day_wednesday;
    public static int Tb = com.example.smarthome.R.string.ipc_day_thursday;
    public static int d0 = com.example.smarthome.R.string.ipc_day_friday;
    public static int Za = com.example.smarthome.R.string.ipc_day_saturday;
    public static int eb = com.example.smarthome.R.string.ipc_receiver_one_day;
    public static int Wa = com.example.smarthome.R.string.ipc_receiver_repeat;
    public static int y5 = com.example.smarthome.R.string.ipc_receiver_connect_title;
    public static int z5 = com.example.smarthome.R.string.ipc_receiver_connect_start;
    public static int E5 = com.example.smarthome.R.string.ipc_receiver_power_title;
    public static int F5 = com.example.smarthome.R.string.ipc_receiver_power_subtitle;
    public static int G5 = com.example.smarthome.R.string.ipc_receiver_power_hint;
    public static int ga = com.example.smarthome.R.string.ipc_receiver_next;
    public static int h3 = com.example.smarthome.R.string.ipc_receiver_pair_title;
    public static int j3 = com.example.smarthome.R.string.ipc_receiver_pair_subtitle;
    public static int i3 = com.example.smarthome.R.string.ipc_receiver_pair_hint;
    public static int k3 = com.example.smarthome.R.string.ipc_receiver_pair_next;
    public static int N1 = com.example.smarthome.R.string.ipc_receiver_connected_title;
    public static int O1 = com.example.smarthome.R.string.ipc_receiver_connected_subtitle;
    public static int X = com.example.smarthome.R.string.ipc_receiver_done;
    public static int H5 = com.example.smarthome.R.string.ipc_receiver_failed_title;
    public static int l3 = com.example.smarthome.R.string.ipc_receiver_failed_subtitle;
    public static int I5 = com.example.smarthome.R.string.ipc_receiver_retry;
    public static int ipc_receiver_volume_title = com.example.smarthome.R.string.ipc_receiver_volume_title;
    public static int ipc_receiver_beep_title = com.example.smarthome.R.string.ipc_receiver_beep_title;
    public static int ipc_receiver_beep_prefix = com.example.smarthome.R.string.ipc_receiver_beep_prefix;
    public static int ipc_receiver_beep_cycle_title = com.example.smarthome.R.string.ipc_receiver_beep_cycle_title;
    public static int ipc_receiver_beep_cycle_unit = com.example.smarthome.R.string.ipc_receiver_beep_cycle_unit;
    // the camera's time picker and list divider
    public static int time_am = com.example.smarthome.R.string.camera_time_am;
    public static int time_pm = com.example.smarthome.R.string.camera_time_pm;
    // the PIR switch
    public static int W9 = com.example.smarthome.R.string.ipc_setting_takes_effect_on_wake;
    // the camera gateway page CameraIPCGateWayActivity
    public static int ipc_gateway_empty = com.example.smarthome.R.string.ipc_gateway_empty;
    // the camera's network pages
    public static int Xb = com.example.smarthome.R.string.camera_wifi_refresh;
    public static int F8 = com.example.smarthome.R.string.camera_wifi_switch_title;
    public static int E7 = com.example.smarthome.R.string.camera_wifi_device_title;
    public static int E8 = com.example.smarthome.R.string.camera_wifi_info_failed;
    public static int c = com.example.smarthome.R.string.camera_wifi_close;
    public static int sb = com.example.smarthome.R.string.camera_wifi_confirm;
    public static int rb = com.example.smarthome.R.string.camera_wifi_cancel;
    public static int Qb = com.example.smarthome.R.string.camera_wifi_note;
    public static int S8 = com.example.smarthome.R.string.camera_wifi_linking_title;
    public static int L8 = com.example.smarthome.R.string.camera_wifi_linking_stop;
    public static int K8 = com.example.smarthome.R.string.camera_wifi_back_title;
    public static int J8 = com.example.smarthome.R.string.camera_wifi_back_message;
    public static int R8 = com.example.smarthome.R.string.camera_wifi_lost_title;
    public static int Q8 = com.example.smarthome.R.string.camera_wifi_lost_message;
    public static int P8 = com.example.smarthome.R.string.camera_wifi_add_again;
    public static int I8 = com.example.smarthome.R.string.camera_wifi_connect_title;
    public static int H8 = com.example.smarthome.R.string.camera_wifi_connect_tips;
    public static int G8 = com.example.smarthome.R.string.camera_wifi_connect_tips_named;
    public static int gc = com.example.smarthome.R.string.camera_wifi_name_empty;
    public static int pb = com.example.smarthome.R.string.camera_wifi_password_empty;
    public static int M8 = com.example.smarthome.R.string.camera_wifi_password_short;
    public static int O8 = com.example.smarthome.R.string.camera_wifi_name_long;
    public static int N8 = com.example.smarthome.R.string.camera_wifi_password_long;
    public static int camera_wifi_add_network = com.example.smarthome.R.string.camera_wifi_add_network;
    // the slide-to-unlock bar and the multi-screen tab
    public static int camera_slide_unlock_tip = com.example.smarthome.R.string.camera_slide_unlock_tip;
    public static int multi_tab_screen_unit = com.example.smarthome.R.string.camera_multi_tab_screen_unit;
    // the camera setting funcs
    public static int W6 = com.example.smarthome.R.string.camera_func_alarm_interval;
    public static int M4 = com.example.smarthome.R.string.camera_func_cv_sensitivity;
    public static int C2 = com.example.smarthome.R.string.camera_func_out_of_bounds;
    public static int a6 = com.example.smarthome.R.string.camera_func_parking;
    public static int A4 = com.example.smarthome.R.string.camera_func_privacy_zone;
    public static int H4 = com.example.smarthome.R.string.camera_func_motion_switch;
    public static int Y7 = com.example.smarthome.R.string.camera_func_onvif;
    public static int panel_nav_senior = com.example.smarthome.R.string.camera_panel_nav_senior;
    // the black panel's playback
    public static int U9 = com.example.smarthome.R.string.camera_pb_over;
    public static int P3 = com.example.smarthome.R.string.camera_pb_sleep_title;
    public static int e5 = com.example.smarthome.R.string.camera_pb_sleep_content;
    public static int w9 = com.example.smarthome.R.string.camera_pb_play_failed;
    public static int k2 = com.example.smarthome.R.string.camera_pb_download_failed;
    public static int I3 = com.example.smarthome.R.string.camera_pb_download_no_space;
    public static int J3 = com.example.smarthome.R.string.camera_pb_download_retry;
    public static int z2 = com.example.smarthome.R.string.camera_pb_ok;
    public static int i2 = com.example.smarthome.R.string.camera_pb_download_done;
    public static int j2 = com.example.smarthome.R.string.camera_pb_download_open;
    public static int h2 = com.example.smarthome.R.string.camera_pb_open_album;
    public static int p = com.example.smarthome.R.string.camera_panel_cancel;
    public static int T = com.example.smarthome.R.string.camera_pb_operation_failed;
    public static int i6 = com.example.smarthome.R.string.camera_pb_snapshot_saved;
    public static int Z3 = com.example.smarthome.R.string.camera_pb_connect_failed;
    public static int W3 = com.example.smarthome.R.string.camera_pb_record_failed;
    public static int V9 = com.example.smarthome.R.string.camera_pb_video_saved;
    public static int Z1 = com.example.smarthome.R.string.camera_pb_deleted;
    public static int X1 = com.example.smarthome.R.string.camera_pb_deleted_content;
    public static int Y1 = com.example.smarthome.R.string.camera_pb_delete_failed;
    public static int a4 = com.example.smarthome.R.string.camera_pb_day_failed;
    public static int c5 = com.example.smarthome.R.string.camera_pb_day_failed_content;
    public static int p5 = com.example.smarthome.R.string.camera_panel_no_recording;
    public static int Da = com.example.smarthome.R.string.camera_panel_sd_formatting;
    public static int Ca = com.example.smarthome.R.string.camera_pb_formatted;
    public static int v9 = com.example.smarthome.R.string.camera_pb_loading;
    public static int u9 = com.example.smarthome.R.string.camera_pb_sd_formatting_state;
    public static int t9 = com.example.smarthome.R.string.camera_panel_sd_error;
    public static int H3 = com.example.smarthome.R.string.camera_pb_shared_no_permission;
    public static int r9 = com.example.smarthome.R.string.camera_pb_waking;
    public static int Y3 = com.example.smarthome.R.string.camera_panel_connecting;
    public static int g5 = com.example.smarthome.R.string.camera_pb_request_failed;
    public static int n2 = com.example.smarthome.R.string.camera_pb_download_title;
    public static int o2 = com.example.smarthome.R.string.camera_pb_download_ask;
    public static int a = com.example.smarthome.R.string.camera_panel_confirm;
    public static int ta = com.example.smarthome.R.string.camera_panel_stop_recording_ask;
    public static int Ma = com.example.smarthome.R.string.camera_pb_stop_recording_content;
    public static int V1 = com.example.smarthome.R.string.camera_pb_delete_day_title;
    public static int W1 = com.example.smarthome.R.string.camera_pb_delete_day_content;
    public static int U1 = com.example.smarthome.R.string.camera_pb_delete;
    public static int camera_busy_title = com.example.smarthome.R.string.camera_pb_busy_title;
    public static int camera_busy_content = com.example.smarthome.R.string.camera_pb_busy_content;
    public static int cancel = com.example.smarthome.R.string.camera_panel_cancel;
    public static int confirm = com.example.smarthome.R.string.camera_panel_confirm;
    public static int connecting = com.example.smarthome.R.string.camera_panel_connecting;
    public static int device_offline = com.example.smarthome.R.string.camera_panel_offline;
    public static int download_complete = com.example.smarthome.R.string.camera_pb_download_done;
    public static int download_progress = com.example.smarthome.R.string.camera_pb_download_progress;
    public static int format_sdcard_confirm = com.example.smarthome.R.string.camera_panel_sd_format_ask;
    public static int no_sdcard_title = com.example.smarthome.R.string.camera_panel_no_sd_card;
    public static int no_sdcard_content = com.example.smarthome.R.string.camera_pb_no_sdcard_content;
    public static int nvr_no_storage_title = com.example.smarthome.R.string.camera_pb_nvr_no_storage;
    public static int nvr_no_storage_content = com.example.smarthome.R.string.camera_pb_nvr_no_storage_content;
    public static int playback_page_title = com.example.smarthome.R.string.camera_pb_title;
    public static int retry = com.example.smarthome.R.string.camera_loading_retry;
    public static int sdcard_formatting = com.example.smarthome.R.string.camera_panel_sd_formatting;
    // the camera panel's widgets
    public static int camera_func_album = com.example.smarthome.R.string.camera_func_album;
    public static int camera_func_playback = com.example.smarthome.R.string.camera_func_playback;
    public static int camera_func_talk = com.example.smarthome.R.string.camera_func_talk;
    public static int camera_func_motion_monitor = com.example.smarthome.R.string.camera_func_motion_monitor;
    public static int camera_func_record = com.example.smarthome.R.string.camera_func_record;
    // the camera panel's widgets
    public static int camera_func_snapshot = com.example.smarthome.R.string.camera_func_snapshot;
    public static int chime_number_format = com.example.smarthome.R.string.camera_chime_number_format;
    public static int privacy_shielding_toast = com.example.smarthome.R.string.privacy_shielding_toast;
    // the ONVIF authentication page
    public static int ipc_settings_onvif_authentication = com.example.smarthome.R.string.ipc_settings_onvif_authentication;
    public static int ipc_onvif_auth_digest = com.example.smarthome.R.string.ipc_onvif_auth_digest;
    public static int ipc_onvif_auth_ws = com.example.smarthome.R.string.ipc_onvif_auth_ws;
    public static int ipc_onvif_auth_failed = com.example.smarthome.R.string.ipc_onvif_auth_failed;
    // the settings models' base, BaseMqttModel
    public static int camera_device_removed = com.example.smarthome.R.string.ipc_camera_device_removed;
    // the collision alert page
    public static int ipc_collision_alarm = com.example.smarthome.R.string.ipc_collision_alarm;
    public static int u2 = com.example.smarthome.R.string.ipc_collision_alarm_switch;
    public static int ipc_collision_alarm_failed = com.example.smarthome.R.string.ipc_collision_alarm_failed;
    // the auto lock screen page
    public static int ipc_auto_lock_screen_title = com.example.smarthome.R.string.ipc_auto_lock_screen_title;
    public static int ipc_auto_lock_screen_tips = com.example.smarthome.R.string.ipc_auto_lock_screen_tips;
    public static int ipc_auto_lock_screen_never = com.example.smarthome.R.string.ipc_auto_lock_screen_never;
    public static int ipc_time_unit_hour = com.example.smarthome.R.string.ipc_time_unit_hour;
    public static int ipc_time_unit_minute = com.example.smarthome.R.string.ipc_time_unit_minute;
    public static int ipc_time_unit_second = com.example.smarthome.R.string.ipc_time_unit_second;
    // the screen settings page
    public static int U6 = com.example.smarthome.R.string.ipc_screen_setting_title;
    public static int T6 = com.example.smarthome.R.string.ipc_screen_off_time;
    // the PIR alarm interval page
    public static int pir_alarm_interval = com.example.smarthome.R.string.ipc_pir_alarm_interval;
    // the single recording time page
    public static int c9 = com.example.smarthome.R.string.ipc_recording_time;
    public static int z9 = com.example.smarthome.R.string.ipc_recording_time_short;
    public static int A9 = com.example.smarthome.R.string.ipc_recording_time_medium;
    public static int B9 = com.example.smarthome.R.string.ipc_recording_time_long;
    // the ONVIF page
    public static int T7 = com.example.smarthome.R.string.ipc_onvif_title;
    // the camera info page
    public static int Db = com.example.smarthome.R.string.ipc_info_title;
    public static int Ia = com.example.smarthome.R.string.ipc_info_wifi_signal;
    public static int Gb = com.example.smarthome.R.string.ipc_info_ip;
    public static int Ab = com.example.smarthome.R.string.ipc_info_device_id;
    public static int Lb = com.example.smarthome.R.string.ipc_info_time_zone;
    public static int zb = com.example.smarthome.R.string.ipc_info_iccid;
    public static int fc = com.example.smarthome.R.string.ipc_info_signal;
    public static int Ib = com.example.smarthome.R.string.ipc_info_mac;
    // the flip page
    public static int A1 = com.example.smarthome.R.string.ipc_flip_title;
    public static int C8 = com.example.smarthome.R.string.ipc_flip_off;
    public static int J7 = com.example.smarthome.R.string.ipc_flip_rotate180;
    // the night vision page
    public static int R7 = com.example.smarthome.R.string.ipc_night_vision_title;
    public static int night_vision_auto = com.example.smarthome.R.string.ipc_night_vision_auto;
    public static int night_vision_close = com.example.smarthome.R.string.ipc_night_vision_off;
    public static int night_vision_open = com.example.smarthome.R.string.ipc_night_vision_on;
    // the motion sensitivity page
    public static int F4 = com.example.smarthome.R.string.ipc_motion_sensitivity_title;
    public static int motion_sensitivity_low = com.example.smarthome.R.string.ipc_motion_sensitivity_low;
    public static int motion_sensitivity_middle = com.example.smarthome.R.string.ipc_motion_sensitivity_middle;
    public static int motion_sensitivity_high = com.example.smarthome.R.string.ipc_motion_sensitivity_high;
    // the anti-flicker page
    public static int X6 = com.example.smarthome.R.string.ipc_anti_flicker_title;
    public static int anti_flicker_close = com.example.smarthome.R.string.ipc_anti_flicker_off;
    public static int anti_flicker_50hz = com.example.smarthome.R.string.ipc_anti_flicker_50hz;
    public static int anti_flicker_60hz = com.example.smarthome.R.string.ipc_anti_flicker_60hz;
    // the talk mode page
    public static int camera_talk_mode_title = com.example.smarthome.R.string.ipc_talk_mode_title;
    public static int talk_mode_single = com.example.smarthome.R.string.ipc_talk_mode_single;
    public static int talk_mode_double = com.example.smarthome.R.string.ipc_talk_mode_double;

    /**
     * Worked number: 0x7f14000b is 0x7f000000 (2130706432) plus 0x140000 (1310720) plus 0xb (11),
     * which gives 2132017163. The name and the value must change together, or the name no longer
     * matches the id it holds.
     */
    public static int string7f14000b = 2132017163;
    public static int string7f14083a = 2132019258;
    public static int string7f140d3c = 2132020540;
    public static int string7f140d93 = 2132020627;
    public static int string7f140e49 = 2132020809;
    public static int string7f140ea6 = 2132020902;
    public static int string7f140f3d = 2132021053;
    public static int string7f140fb2 = 2132021170;
    public static int string7f141012 = 2132021266;
    public static int string7f141051 = 2132021329;
    public static int string7f14109a = 2132021402;
    public static int string7f1412c8 = 2132021960;
    public static int string7f14161d = 2132022813;
    /**
     * Worked number for the highest group: 0x2245 is 8773, and 2132017152 plus 8773 gives
     * 2132025925. Even this entry stays inside the 0x7f140000 to 0x7f14ffff range that the shared
     * prefix allows.
     */
    public static int string7f142245 = 2132025925;
    /**
     * The fields are not listed in ascending order; the value here is lower than the one just
     * above. Nothing in this class depends on the order of declaration, so entries can be added or
     * moved without changing any id.
     */
    public static int string7f140024 = 2132017188;
    public static int string7f140842 = 2132019266;
    public static int string7f140d3d = 2132020541;
    public static int string7f140d96 = 2132020630;
    public static int string7f140e4e = 2132020814;
    public static int string7f140ea7 = 2132020903;
    public static int string7f140f3f = 2132021055;
    public static int string7f140fb4 = 2132021172;
    public static int string7f141013 = 2132021267;
    public static int string7f141054 = 2132021332;
    public static int string7f14109b = 2132021403;
    public static int string7f1412d8 = 2132021976;
    public static int string7f14163c = 2132022844;
    public static int string7f1423a2 = 2132026274;
    /**
     * Worked number: 0x83 is 131, and 2132017152 plus 131 gives 2132017283. The low four hex
     * digits are the only part that differs between fields.
     */
    public static int string7f140083 = 2132017283;
    public static int string7f14084b = 2132019275;
    public static int string7f140d3e = 2132020542;
    public static int string7f140d97 = 2132020631;
    public static int string7f140e4f = 2132020815;
    public static int string7f140ebb = 2132020923;
    public static int string7f140f42 = 2132021058;
    public static int string7f140fb5 = 2132021173;
    public static int string7f141015 = 2132021269;
    public static int string7f141055 = 2132021333;
    public static int string7f1410a1 = 2132021409;
    public static int string7f141382 = 2132022146;
    public static int string7f14163d = 2132022845;
    public static int string7f1423cb = 2132026315;
    public static int string7f140084 = 2132017284;
    public static int string7f14084e = 2132019278;
    public static int string7f140d3f = 2132020543;
    public static int string7f140d98 = 2132020632;
    public static int string7f140e51 = 2132020817;
    public static int string7f140ec3 = 2132020931;
    public static int string7f140f43 = 2132021059;
    public static int string7f140fb7 = 2132021175;
    public static int string7f141016 = 2132021270;
    public static int string7f141056 = 2132021334;
    public static int string7f1410a3 = 2132021411;
    public static int string7f1413f5 = 2132022261;
    public static int string7f1416b7 = 2132022967;
    public static int string7f1423cc = 2132026316;
    /**
     * When a value is passed to an Android Resources lookup and the packaged resource table has no
     * entry for it, the lookup throws Resources.NotFoundException. Each value here has to match an
     * id in that table.
     */
    public static int string7f1400ce = 2132017358;
    public static int string7f140915 = 2132019477;
    public static int string7f140d40 = 2132020544;
    public static int string7f140d99 = 2132020633;
    public static int string7f140e52 = 2132020818;
    public static int string7f140ec8 = 2132020936;
    public static int string7f140f46 = 2132021062;
    public static int string7f140fb8 = 2132021176;
    public static int string7f141017 = 2132021271;
    public static int string7f141058 = 2132021336;
    public static int string7f1410a4 = 2132021412;
    public static int string7f1413f6 = 2132022262;
    public static int string7f1416bb = 2132022971;
    public static int string7f1423cd = 2132026317;
    /**
     * Worked number: 0x236 is 566, and 2132017152 plus 566 gives 2132017718. This matches the hex
     * in the field name.
     */
    public static int string7f140236 = 2132017718;
    public static int string7f140c7b = 2132020347;
    public static int string7f140d41 = 2132020545;
    public static int string7f140d9a = 2132020634;
    public static int string7f140e53 = 2132020819;
    public static int string7f140ec9 = 2132020937;
    public static int string7f140f47 = 2132021063;
    public static int string7f140fbd = 2132021181;
    public static int string7f141018 = 2132021272;
    public static int string7f141059 = 2132021337;
    public static int string7f1410a5 = 2132021413;
    public static int string7f1413f9 = 2132022265;
    public static int string7f141714 = 2132023060;
    public static int string7f142418 = 2132026392;
    public static int string7f1403af = 2132018095;
    public static int string7f140cc2 = 2132020418;
    public static int string7f140d42 = 2132020546;
    public static int string7f140d9d = 2132020637;
    public static int string7f140e54 = 2132020820;
    public static int string7f140ecc = 2132020940;
    public static int string7f140f50 = 2132021072;
    public static int string7f140fbe = 2132021182;
    public static int string7f141019 = 2132021273;
    public static int string7f14105c = 2132021340;
    public static int string7f1410a6 = 2132021414;
    public static int string7f1413fa = 2132022266;
    public static int string7f141720 = 2132023072;
    /**
     * Worked number: 0x2419 is 9241, and 2132017152 plus 9241 gives 2132026393. Neighbouring
     * entries such as ...2418 and ...2419 differ by exactly one in both the name and the value.
     */
    public static int string7f142419 = 2132026393;
    public static int string7f140469 = 2132018281;
    public static int string7f140cc6 = 2132020422;
    public static int string7f140d43 = 2132020547;
    public static int string7f140da1 = 2132020641;
    public static int string7f140e56 = 2132020822;
    public static int string7f140ed1 = 2132020945;
    public static int string7f140f51 = 2132021073;
    public static int string7f140fcb = 2132021195;
    public static int string7f14101a = 2132021274;
    public static int string7f14105d = 2132021341;
    public static int string7f1410a7 = 2132021415;
    public static int string7f141404 = 2132022276;
    public static int string7f14173a = 2132023098;
    public static int string7f14046a = 2132018282;
    public static int string7f140cca = 2132020426;
    public static int string7f140d44 = 2132020548;
    public static int string7f140da2 = 2132020642;
    public static int string7f140e57 = 2132020823;
    public static int string7f140ed2 = 2132020946;
    public static int string7f140f52 = 2132021074;
    public static int string7f140fce = 2132021198;
    public static int string7f14101b = 2132021275;
    public static int string7f14105e = 2132021342;
    public static int string7f1410a8 = 2132021416;
    public static int string7f141419 = 2132022297;
    public static int string7f1417c7 = 2132023239;
    public static int string7f14046b = 2132018283;
    public static int string7f140ccb = 2132020427;
    /**
     * Worked number: 0xd45 is 3397, and 2132017152 plus 3397 gives 2132020549. The entry just
     * above, ending 0xd44, is 2132020548.
     */
    public static int string7f140d45 = 2132020549;
    public static int string7f140da3 = 2132020643;
    public static int string7f140e58 = 2132020824;
    public static int string7f140ed3 = 2132020947;
    public static int string7f140f53 = 2132021075;
    public static int string7f140fcf = 2132021199;
    public static int string7f14101c = 2132021276;
    public static int string7f14105f = 2132021343;
    public static int string7f1410a9 = 2132021417;
    public static int string7f14142b = 2132022315;
    public static int string7f1417d8 = 2132023256;
    public static int string7f140476 = 2132018294;
    public static int string7f140cd0 = 2132020432;
    public static int string7f140d46 = 2132020550;
    public static int string7f140da5 = 2132020645;
    public static int string7f140e59 = 2132020825;
    public static int string7f140ed4 = 2132020948;
    public static int string7f140f5e = 2132021086;
    public static int string7f140fd0 = 2132021200;
    public static int string7f14101d = 2132021277;
    public static int string7f141060 = 2132021344;
    public static int string7f1410ab = 2132021419;
    public static int string7f14142c = 2132022316;
    public static int string7f1417e8 = 2132023272;
    public static int string7f140477 = 2132018295;
    public static int string7f140cd2 = 2132020434;
    public static int string7f140d47 = 2132020551;
    public static int string7f140da6 = 2132020646;
    public static int string7f140e5a = 2132020826;
    public static int string7f140edc = 2132020956;
    public static int string7f140f61 = 2132021089;
    public static int string7f140fd1 = 2132021201;
    public static int string7f14101e = 2132021278;
    public static int string7f141061 = 2132021345;
    public static int string7f1410ac = 2132021420;
    public static int string7f14142d = 2132022317;
    public static int string7f1417ec = 2132023276;
    public static int string7f140478 = 2132018296;
    public static int string7f140cd4 = 2132020436;
    public static int string7f140d48 = 2132020552;
    public static int string7f140da7 = 2132020647;
    public static int string7f140e5b = 2132020827;
    public static int string7f140edf = 2132020959;
    public static int string7f140f62 = 2132021090;
    public static int string7f140fd2 = 2132021202;
    public static int string7f14101f = 2132021279;
    public static int string7f141062 = 2132021346;
    public static int string7f1410ad = 2132021421;
    public static int string7f14143f = 2132022335;
    public static int string7f14180a = 2132023306;
    public static int string7f14047a = 2132018298;
    public static int string7f140cd5 = 2132020437;
    public static int string7f140d49 = 2132020553;
    public static int string7f140da8 = 2132020648;
    public static int string7f140e5c = 2132020828;
    public static int string7f140ee0 = 2132020960;
    public static int string7f140f63 = 2132021091;
    public static int string7f140fd3 = 2132021203;
    public static int string7f141020 = 2132021280;
    public static int string7f141066 = 2132021350;
    public static int string7f1410ae = 2132021422;
    public static int string7f141440 = 2132022336;
    public static int string7f141921 = 2132023585;
    public static int string7f140488 = 2132018312;
    public static int string7f140cd8 = 2132020440;
    public static int string7f140d4b = 2132020555;
    public static int string7f140da9 = 2132020649;
    public static int string7f140e5d = 2132020829;
    public static int string7f140ee4 = 2132020964;
    public static int string7f140f64 = 2132021092;
    public static int string7f140fd4 = 2132021204;
    public static int string7f141021 = 2132021281;
    public static int string7f141067 = 2132021351;
    public static int string7f1410af = 2132021423;
    public static int string7f141441 = 2132022337;
    public static int string7f141985 = 2132023685;
    public static int string7f140493 = 2132018323;
    public static int string7f140cd9 = 2132020441;
    public static int string7f140d4c = 2132020556;
    public static int string7f140dae = 2132020654;
    public static int string7f140e5e = 2132020830;
    public static int string7f140eeb = 2132020971;
    public static int string7f140f65 = 2132021093;
    public static int string7f140fd9 = 2132021209;
    public static int string7f141022 = 2132021282;
    public static int string7f141068 = 2132021352;
    public static int string7f1410b0 = 2132021424;
    public static int string7f141442 = 2132022338;
    public static int string7f1419d6 = 2132023766;
    public static int string7f140496 = 2132018326;
    public static int string7f140cda = 2132020442;
    public static int string7f140d4d = 2132020557;
    public static int string7f140daf = 2132020655;
    public static int string7f140e61 = 2132020833;
    public static int string7f140eed = 2132020973;
    public static int string7f140f79 = 2132021113;
    public static int string7f140fdc = 2132021212;
    public static int string7f141023 = 2132021283;
    public static int string7f141069 = 2132021353;
    public static int string7f1410b5 = 2132021429;
    public static int string7f141452 = 2132022354;
    public static int string7f1419f3 = 2132023795;
    public static int string7f1404fb = 2132018427;
    public static int string7f140ce6 = 2132020454;
    public static int string7f140d4e = 2132020558;
    public static int string7f140dbd = 2132020669;
    public static int string7f140e62 = 2132020834;
    public static int string7f140eee = 2132020974;
    public static int string7f140f7a = 2132021114;
    public static int string7f140fdd = 2132021213;
    public static int string7f141024 = 2132021284;
    public static int string7f14106c = 2132021356;
    public static int string7f1410b7 = 2132021431;
    public static int string7f1414cb = 2132022475;
    public static int string7f141aa9 = 2132023977;
    public static int string7f1404fe = 2132018430;
    public static int string7f140ce7 = 2132020455;
    public static int string7f140d51 = 2132020561;
    public static int string7f140dc9 = 2132020681;
    public static int string7f140e63 = 2132020835;
    public static int string7f140eef = 2132020975;
    public static int string7f140f7b = 2132021115;
    public static int string7f140fe4 = 2132021220;
    public static int string7f141026 = 2132021286;
    public static int string7f14106d = 2132021357;
    public static int string7f1410b8 = 2132021432;
    public static int string7f1414cc = 2132022476;
    public static int string7f141ad1 = 2132024017;
    public static int string7f1405cf = 2132018639;
    public static int string7f140ce8 = 2132020456;
    public static int string7f140d53 = 2132020563;
    public static int string7f140ded = 2132020717;
    public static int string7f140e64 = 2132020836;
    public static int string7f140ef0 = 2132020976;
    public static int string7f140f7d = 2132021117;
    public static int string7f140fe6 = 2132021222;
    public static int string7f141027 = 2132021287;
    public static int string7f14106e = 2132021358;
    public static int string7f1410ba = 2132021434;
    public static int string7f14151f = 2132022559;
    public static int string7f141ad7 = 2132024023;
    public static int string7f140633 = 2132018739;
    public static int string7f140ce9 = 2132020457;
    public static int string7f140d54 = 2132020564;
    public static int string7f140def = 2132020719;
    public static int string7f140e6c = 2132020844;
    public static int string7f140ef1 = 2132020977;
    public static int string7f140f87 = 2132021127;
    public static int string7f140fe7 = 2132021223;
    public static int string7f141028 = 2132021288;
    public static int string7f14106f = 2132021359;
    public static int string7f1410bb = 2132021435;
    public static int string7f14152a = 2132022570;
    public static int string7f141aec = 2132024044;
    public static int string7f14063f = 2132018751;
    /**
     * Ids do not have to be consecutive. 0xcea follows 0xce9 here, but elsewhere in this list
     * there are gaps, for example 0xced comes after 0xcea. Code must not compute one id from
     * another by adding an offset.
     */
    public static int string7f140cea = 2132020458;
    public static int string7f140d56 = 2132020566;
    public static int string7f140df0 = 2132020720;
    public static int string7f140e6d = 2132020845;
    public static int string7f140ef2 = 2132020978;
    public static int string7f140f88 = 2132021128;
    public static int string7f140fe8 = 2132021224;
    public static int string7f141029 = 2132021289;
    public static int string7f141070 = 2132021360;
    public static int string7f1410bc = 2132021436;
    public static int string7f14152b = 2132022571;
    public static int string7f141af2 = 2132024050;
    public static int string7f140696 = 2132018838;
    public static int string7f140ced = 2132020461;
    public static int string7f140d57 = 2132020567;
    public static int string7f140df1 = 2132020721;
    public static int string7f140e6e = 2132020846;
    public static int string7f140ef3 = 2132020979;
    public static int string7f140f89 = 2132021129;
    public static int string7f140fe9 = 2132021225;
    public static int string7f14102a = 2132021290;
    public static int string7f141071 = 2132021361;
    public static int string7f1410bd = 2132021437;
    public static int string7f14152c = 2132022572;
    public static int string7f141b27 = 2132024103;
    /**
     * Worked number: 0x6d4 is 1748, and 2132017152 plus 1748 gives 2132018900. The next field,
     * ending 0x6d5, is one higher.
     */
    public static int string7f1406d4 = 2132018900;
    public static int string7f140cef = 2132020463;
    public static int string7f140d58 = 2132020568;
    public static int string7f140df2 = 2132020722;
    public static int string7f140e70 = 2132020848;
    public static int string7f140ef4 = 2132020980;
    public static int string7f140f8a = 2132021130;
    public static int string7f140fea = 2132021226;
    public static int string7f14102b = 2132021291;
    public static int string7f141072 = 2132021362;
    public static int string7f1410c2 = 2132021442;
    public static int string7f14152d = 2132022573;
    public static int string7f141b6e = 2132024174;
    public static int string7f1406d5 = 2132018901;
    public static int string7f140cf0 = 2132020464;
    public static int string7f140d59 = 2132020569;
    public static int string7f140df5 = 2132020725;
    public static int string7f140e71 = 2132020849;
    public static int string7f140ef5 = 2132020981;
    public static int string7f140f8b = 2132021131;
    public static int string7f140feb = 2132021227;
    public static int string7f14102c = 2132021292;
    public static int string7f141073 = 2132021363;
    public static int string7f1410c3 = 2132021443;
    public static int string7f14152e = 2132022574;
    public static int string7f141b74 = 2132024180;
    public static int string7f1406d8 = 2132018904;
    public static int string7f140cf5 = 2132020469;
    public static int string7f140d5a = 2132020570;
    public static int string7f140df8 = 2132020728;
    public static int string7f140e72 = 2132020850;
    public static int string7f140ef7 = 2132020983;
    public static int string7f140f8c = 2132021132;
    public static int string7f140fec = 2132021228;
    public static int string7f14102d = 2132021293;
    public static int string7f141074 = 2132021364;
    public static int string7f1410c8 = 2132021448;
    public static int string7f14152f = 2132022575;
    public static int string7f141b7c = 2132024188;
    public static int string7f1406d9 = 2132018905;
    public static int string7f140cf8 = 2132020472;
    public static int string7f140d5b = 2132020571;
    public static int string7f140e04 = 2132020740;
    public static int string7f140e73 = 2132020851;
    public static int string7f140ef8 = 2132020984;
    public static int string7f140f8f = 2132021135;
    public static int string7f140fed = 2132021229;
    public static int string7f14102e = 2132021294;
    public static int string7f141075 = 2132021365;
    public static int string7f1410c9 = 2132021449;
    public static int string7f141530 = 2132022576;
    public static int string7f141b7d = 2132024189;
    public static int string7f1406da = 2132018906;
    public static int string7f140cf9 = 2132020473;
    public static int string7f140d5e = 2132020574;
    public static int string7f140e05 = 2132020741;
    public static int string7f140e74 = 2132020852;
    public static int string7f140efb = 2132020987;
    public static int string7f140f92 = 2132021138;
    public static int string7f140fef = 2132021231;
    public static int string7f14102f = 2132021295;
    public static int string7f141076 = 2132021366;
    public static int string7f1410ca = 2132021450;
    public static int string7f141532 = 2132022578;
    public static int string7f141bc0 = 2132024256;
    public static int string7f1406e2 = 2132018914;
    public static int string7f140cfe = 2132020478;
    public static int string7f140d60 = 2132020576;
    public static int string7f140e07 = 2132020743;
    public static int string7f140e75 = 2132020853;
    public static int string7f140efe = 2132020990;
    public static int string7f140f93 = 2132021139;
    public static int string7f140ff1 = 2132021233;
    public static int string7f141030 = 2132021296;
    public static int string7f141077 = 2132021367;
    public static int string7f1410ce = 2132021454;
    public static int string7f141536 = 2132022582;
    public static int string7f141be7 = 2132024295;
    public static int string7f1406e3 = 2132018915;
    public static int string7f140d01 = 2132020481;
    public static int string7f140d61 = 2132020577;
    public static int string7f140e0c = 2132020748;
    public static int string7f140e79 = 2132020857;
    public static int string7f140eff = 2132020991;
    public static int string7f140f94 = 2132021140;
    public static int string7f140ff4 = 2132021236;
    public static int string7f141031 = 2132021297;
    public static int string7f141078 = 2132021368;
    public static int string7f1410d4 = 2132021460;
    public static int string7f141537 = 2132022583;
    public static int string7f141bf3 = 2132024307;
    public static int string7f1406e4 = 2132018916;
    public static int string7f140d06 = 2132020486;
    public static int string7f140d62 = 2132020578;
    public static int string7f140e13 = 2132020755;
    public static int string7f140e7a = 2132020858;
    public static int string7f140f00 = 2132020992;
    public static int string7f140f95 = 2132021141;
    public static int string7f140ff5 = 2132021237;
    public static int string7f141032 = 2132021298;
    public static int string7f141079 = 2132021369;
    public static int string7f1410d8 = 2132021464;
    public static int string7f141538 = 2132022584;
    public static int string7f141c02 = 2132024322;
    public static int string7f1406e5 = 2132018917;
    public static int string7f140d09 = 2132020489;
    public static int string7f140d63 = 2132020579;
    public static int string7f140e1b = 2132020763;
    public static int string7f140e7b = 2132020859;
    public static int string7f140f0b = 2132021003;
    public static int string7f140f96 = 2132021142;
    public static int string7f140ff6 = 2132021238;
    public static int string7f141033 = 2132021299;
    public static int string7f14107a = 2132021370;
    public static int string7f1410e9 = 2132021481;
    public static int string7f14153e = 2132022590;
    public static int string7f141c0b = 2132024331;
    public static int string7f1406e6 = 2132018918;
    public static int string7f140d0a = 2132020490;
    public static int string7f140d64 = 2132020580;
    public static int string7f140e1c = 2132020764;
    public static int string7f140e7c = 2132020860;
    public static int string7f140f0c = 2132021004;
    public static int string7f140f97 = 2132021143;
    public static int string7f140ff8 = 2132021240;
    public static int string7f141034 = 2132021300;
    public static int string7f14107c = 2132021372;
    public static int string7f1410ea = 2132021482;
    public static int string7f14153f = 2132022591;
    public static int string7f141cd4 = 2132024532;
    public static int string7f1406e7 = 2132018919;
    public static int string7f140d0b = 2132020491;
    public static int string7f140d65 = 2132020581;
    public static int string7f140e20 = 2132020768;
    public static int string7f140e7e = 2132020862;
    public static int string7f140f0e = 2132021006;
    public static int string7f140f98 = 2132021144;
    public static int string7f140ff9 = 2132021241;
    public static int string7f141035 = 2132021301;
    public static int string7f14107d = 2132021373;
    public static int string7f1410eb = 2132021483;
    public static int string7f141540 = 2132022592;
    public static int string7f141d6f = 2132024687;
    public static int string7f1406e8 = 2132018920;
    public static int string7f140d0c = 2132020492;
    public static int string7f140d66 = 2132020582;
    public static int string7f140e21 = 2132020769;
    public static int string7f140e80 = 2132020864;
    public static int string7f140f11 = 2132021009;
    public static int string7f140f99 = 2132021145;
    public static int string7f140ffa = 2132021242;
    public static int string7f141036 = 2132021302;
    public static int string7f14107f = 2132021375;
    public static int string7f1410ec = 2132021484;
    public static int string7f141545 = 2132022597;
    public static int string7f141db7 = 2132024759;
    public static int string7f1406e9 = 2132018921;
    public static int string7f140d13 = 2132020499;
    public static int string7f140d67 = 2132020583;
    public static int string7f140e22 = 2132020770;
    public static int string7f140e81 = 2132020865;
    public static int string7f140f12 = 2132021010;
    public static int string7f140f9b = 2132021147;
    public static int string7f140ffb = 2132021243;
    public static int string7f141037 = 2132021303;
    public static int string7f141081 = 2132021377;
    public static int string7f1410ed = 2132021485;
    public static int string7f141546 = 2132022598;
    public static int string7f141dea = 2132024810;
    public static int string7f1406ea = 2132018922;
    public static int string7f140d18 = 2132020504;
    public static int string7f140d69 = 2132020585;
    public static int string7f140e23 = 2132020771;
    public static int string7f140e83 = 2132020867;
    public static int string7f140f13 = 2132021011;
    public static int string7f140f9c = 2132021148;
    public static int string7f140ffc = 2132021244;
    public static int string7f141038 = 2132021304;
    public static int string7f141083 = 2132021379;
    public static int string7f1410ee = 2132021486;
    public static int string7f141551 = 2132022609;
    public static int string7f141ec6 = 2132025030;
    public static int string7f1406eb = 2132018923;
    public static int string7f140d25 = 2132020517;
    public static int string7f140d6a = 2132020586;
    public static int string7f140e24 = 2132020772;
    public static int string7f140e84 = 2132020868;
    public static int string7f140f14 = 2132021012;
    public static int string7f140f9d = 2132021149;
    public static int string7f140ffd = 2132021245;
    public static int string7f141039 = 2132021305;
    public static int string7f141084 = 2132021380;
    public static int string7f1410ef = 2132021487;
    public static int string7f14155a = 2132022618;
    public static int string7f141f2a = 2132025130;
    public static int string7f1406ee = 2132018926;
    public static int string7f140d27 = 2132020519;
    public static int string7f140d76 = 2132020598;
    public static int string7f140e25 = 2132020773;
    public static int string7f140e86 = 2132020870;
    public static int string7f140f15 = 2132021013;
    public static int string7f140f9e = 2132021150;
    public static int string7f140ffe = 2132021246;
    public static int string7f14103a = 2132021306;
    public static int string7f141085 = 2132021381;
    public static int string7f1410f0 = 2132021488;
    public static int string7f14155b = 2132022619;
    public static int string7f141fef = 2132025327;
    public static int string7f1406f2 = 2132018930;
    public static int string7f140d28 = 2132020520;
    public static int string7f140d7f = 2132020607;
    public static int string7f140e26 = 2132020774;
    public static int string7f140e87 = 2132020871;
    public static int string7f140f17 = 2132021015;
    public static int string7f140f9f = 2132021151;
    public static int string7f141003 = 2132021251;
    public static int string7f14103e = 2132021310;
    public static int string7f141086 = 2132021382;
    public static int string7f1410f1 = 2132021489;
    public static int string7f141564 = 2132022628;
    public static int string7f1420b3 = 2132025523;
    public static int string7f1406f3 = 2132018931;
    public static int string7f140d29 = 2132020521;
    public static int string7f140d80 = 2132020608;
    public static int string7f140e27 = 2132020775;
    public static int string7f140e88 = 2132020872;
    public static int string7f140f1e = 2132021022;
    public static int string7f140fa0 = 2132021152;
    public static int string7f141004 = 2132021252;
    public static int string7f141041 = 2132021313;
    public static int string7f141087 = 2132021383;
    public static int string7f1410f3 = 2132021491;
    public static int string7f141584 = 2132022660;
    public static int string7f1420b7 = 2132025527;
    /**
     * Worked number: 0x741 is 1857, and 2132017152 plus 1857 gives 2132019009. This is checked the
     * same way as every other entry: the value minus 0x7f140000 must equal the last four hex
     * digits of the name.
     */
    public static int string7f140741 = 2132019009;
    public static int string7f140d2a = 2132020522;
    public static int string7f140d81 = 2132020609;
    public static int string7f140e2a = 2132020778;
    public static int string7f140e8a = 2132020874;
    public static int string7f140f20 = 2132021024;
    public static int string7f140fa1 = 2132021153;
    public static int string7f141005 = 2132021253;
    public static int string7f141042 = 2132021314;
    public static int string7f141089 = 2132021385;
    public static int string7f1410f5 = 2132021493;
    public static int string7f141585 = 2132022661;
    public static int string7f1420c2 = 2132025538;
    public static int string7f14074c = 2132019020;
    public static int string7f140d2b = 2132020523;
    public static int string7f140d83 = 2132020611;
    public static int string7f140e2b = 2132020779;
    public static int string7f140e91 = 2132020881;
    public static int string7f140f22 = 2132021026;
    public static int string7f140fa2 = 2132021154;
    public static int string7f141006 = 2132021254;
    public static int string7f141043 = 2132021315;
    public static int string7f14108a = 2132021386;
    public static int string7f1410f7 = 2132021495;
    public static int string7f1415a2 = 2132022690;
    public static int string7f1420f4 = 2132025588;
    public static int string7f140754 = 2132019028;
    public static int string7f140d2c = 2132020524;
    public static int string7f140d84 = 2132020612;
    public static int string7f140e3d = 2132020797;
    public static int string7f140e92 = 2132020882;
    public static int string7f140f26 = 2132021030;
    public static int string7f140fa5 = 2132021157;
    public static int string7f141007 = 2132021255;
    public static int string7f141044 = 2132021316;
    public static int string7f14108c = 2132021388;
    public static int string7f1410fa = 2132021498;
    public static int string7f1415a3 = 2132022691;
    public static int string7f142113 = 2132025619;
    public static int string7f14075b = 2132019035;
    public static int string7f140d2d = 2132020525;
    public static int string7f140d85 = 2132020613;
    public static int string7f140e3e = 2132020798;
    public static int string7f140e93 = 2132020883;
    public static int string7f140f27 = 2132021031;
    public static int string7f140fa6 = 2132021158;
    public static int string7f141008 = 2132021256;
    public static int string7f141045 = 2132021317;
    public static int string7f14108d = 2132021389;
    public static int string7f1410fb = 2132021499;
    public static int string7f1415a4 = 2132022692;
    public static int string7f142178 = 2132025720;
    public static int string7f1407a0 = 2132019104;
    public static int string7f140d30 = 2132020528;
    public static int string7f140d86 = 2132020614;
    public static int string7f140e3f = 2132020799;
    public static int string7f140e99 = 2132020889;
    public static int string7f140f29 = 2132021033;
    public static int string7f140fa7 = 2132021159;
    public static int string7f141009 = 2132021257;
    public static int string7f141047 = 2132021319;
    public static int string7f141090 = 2132021392;
    public static int string7f1410fc = 2132021500;
    public static int string7f1415a5 = 2132022693;
    public static int string7f142212 = 2132025874;
    public static int string7f1407e4 = 2132019172;
    public static int string7f140d31 = 2132020529;
    public static int string7f140d89 = 2132020617;
    public static int string7f140e40 = 2132020800;
    public static int string7f140e9a = 2132020890;
    public static int string7f140f2a = 2132021034;
    public static int string7f140fac = 2132021164;
    public static int string7f14100a = 2132021258;
    public static int string7f141048 = 2132021320;
    public static int string7f141094 = 2132021396;
    public static int string7f14110f = 2132021519;
    public static int string7f1415c6 = 2132022726;
    public static int string7f142221 = 2132025889;
    public static int string7f1407e5 = 2132019173;
    public static int string7f140d36 = 2132020534;
    public static int string7f140d8a = 2132020618;
    public static int string7f140e41 = 2132020801;
    public static int string7f140e9b = 2132020891;
    public static int string7f140f2b = 2132021035;
    public static int string7f140fad = 2132021165;
    public static int string7f14100c = 2132021260;
    public static int string7f141049 = 2132021321;
    public static int string7f141095 = 2132021397;
    public static int string7f141112 = 2132021522;
    public static int string7f1415c7 = 2132022727;
    public static int string7f142226 = 2132025894;
    public static int string7f1407e6 = 2132019174;
    public static int string7f140d38 = 2132020536;
    public static int string7f140d8c = 2132020620;
    public static int string7f140e42 = 2132020802;
    public static int string7f140e9c = 2132020892;
    public static int string7f140f2d = 2132021037;
    public static int string7f140fae = 2132021166;
    public static int string7f14100d = 2132021261;
    public static int string7f14104a = 2132021322;
    public static int string7f141096 = 2132021398;
    public static int string7f141115 = 2132021525;
    public static int string7f1415c8 = 2132022728;
    public static int string7f14222c = 2132025900;
    public static int string7f140831 = 2132019249;
    public static int string7f140d39 = 2132020537;
    public static int string7f140d8d = 2132020621;
    public static int string7f140e44 = 2132020804;
    public static int string7f140e9f = 2132020895;
    public static int string7f140f2f = 2132021039;
    public static int string7f140faf = 2132021167;
    public static int string7f14100e = 2132021262;
    public static int string7f14104b = 2132021323;
    public static int string7f141097 = 2132021399;
    public static int string7f1411db = 2132021723;
    public static int string7f1415d5 = 2132022741;
    public static int string7f14223a = 2132025914;
    public static int string7f140836 = 2132019254;
    public static int string7f140d3a = 2132020538;
    public static int string7f140d8e = 2132020622;
    public static int string7f140e45 = 2132020805;
    public static int string7f140ea1 = 2132020897;
    public static int string7f140f3b = 2132021051;
    public static int string7f140fb0 = 2132021168;
    public static int string7f14100f = 2132021263;
    public static int string7f14104f = 2132021327;
    public static int string7f141098 = 2132021400;
    public static int string7f1411de = 2132021726;
    public static int string7f1415ff = 2132022783;
    public static int string7f14223d = 2132025917;
    public static int string7f140837 = 2132019255;
    public static int string7f140d3b = 2132020539;
    public static int string7f140d90 = 2132020624;
    public static int string7f140e47 = 2132020807;
    public static int string7f140ea2 = 2132020898;
    public static int string7f140f3c = 2132021052;
    public static int string7f140fb1 = 2132021169;
    public static int string7f141010 = 2132021264;
    public static int string7f141050 = 2132021328;
    public static int string7f141099 = 2132021401;
    public static int string7f1412c0 = 2132021952;
    public static int string7f141619 = 2132022809;
    /**
     * Worked number: 0x2244 is 8772, and 2132017152 plus 8772 gives 2132025924. The field declared
     * first in the class, ending 0x2245, is exactly one higher.
     */
    public static int string7f142244 = 2132025924;

    /**
     * This private constructor is the only one, so the class is never instantiated.
     */
    // the settings page CameraSettingActivity
    public static int e = com.example.smarthome.R.string.ipc_setting_title;
    public static int a8 = com.example.smarthome.R.string.ipc_setting_basic;
    public static int b8 = com.example.smarthome.R.string.ipc_setting_other;
    public static int c8 = com.example.smarthome.R.string.ipc_setting_storage;
    public static int d8 = com.example.smarthome.R.string.ipc_setting_third_party;
    public static int e8 = com.example.smarthome.R.string.ipc_setting_value_add;
    public static int nb = com.example.smarthome.R.string.ipc_setting_offline;
    public static int M6 = com.example.smarthome.R.string.ipc_setting_advance;
    public static int B1 = com.example.smarthome.R.string.ipc_setting_record;
    public static int V6 = com.example.smarthome.R.string.ipc_setting_face;
    public static int f3 = com.example.smarthome.R.string.ipc_setting_doorbell_no_disturb;
    public static int u5 = com.example.smarthome.R.string.ipc_setting_indoor_receiver;
    public static int R0 = com.example.smarthome.R.string.ipc_setting_auto_lock_screen;
    public static int Sa = com.example.smarthome.R.string.ipc_setting_speaker_volume;
    public static int record_speaker_volume = com.example.smarthome.R.string.ipc_setting_speaker_volume;
    public static int Q = com.example.smarthome.R.string.ipc_setting_video_sensitivity;
    public static int video_sensitivity = com.example.smarthome.R.string.ipc_setting_video_sensitivity;
    public static int ac = com.example.smarthome.R.string.ipc_setting_auto_screen_off;
    public static int Ub = com.example.smarthome.R.string.ipc_setting_time_lapse;
    public static int mb = com.example.smarthome.R.string.ipc_setting_car_ahead;
    public static int w = com.example.smarthome.R.string.ipc_setting_warning_ahead;
    public static int Yb = com.example.smarthome.R.string.ipc_setting_traffic_light;
    public static int jb = com.example.smarthome.R.string.ipc_setting_speed_limit;
    public static int ja = com.example.smarthome.R.string.ipc_setting_reset_done;
    public static int A8 = com.example.smarthome.R.string.ipc_pir_low;
    public static int B8 = com.example.smarthome.R.string.ipc_pir_mid;
    public static int z8 = com.example.smarthome.R.string.ipc_pir_high;
    public static int D8 = com.example.smarthome.R.string.ipc_pir_on;
    public static int n5 = com.example.smarthome.R.string.ipc_setting_pir;
    public static int m5 = com.example.smarthome.R.string.ipc_setting_pir_set;
    public static int N7 = com.example.smarthome.R.string.ipc_setting_gateway;
    public static int r5 = com.example.smarthome.R.string.ipc_setting_privacy_zone;
    public static int ap_direct_unsupported = com.example.smarthome.R.string.ipc_ap_direct_unsupported;
    public static int mobile_dialog_cancel = com.example.smarthome.R.string.ipc_mobile_cancel;
    public static int mobile_missing_phone_tip = com.example.smarthome.R.string.ipc_mobile_phone_tip;
    public static int mobile_missing_sms_tip = com.example.smarthome.R.string.ipc_mobile_sms_tip;
    public static int mobile_missing_title = com.example.smarthome.R.string.ipc_mobile_missing_title;
    public static int offline_update_failed = com.example.smarthome.R.string.ipc_offline_update_failed;
    public static int operation_failed = com.example.smarthome.R.string.ipc_operation_failed;
    public static int permission_restricted_confirm = com.example.smarthome.R.string.ipc_permission_restricted_confirm;
    public static int permission_restricted_message = com.example.smarthome.R.string.ipc_permission_restricted_message;
    public static int permission_restricted_title = com.example.smarthome.R.string.ipc_permission_restricted_title;
    public static int remove_device_message = com.example.smarthome.R.string.ipc_remove_device_message;
    public static int remove_device_title = com.example.smarthome.R.string.ipc_remove_device_title;
    public static int setting_updated = com.example.smarthome.R.string.ipc_setting_updated;
    public static int switch_confirm_title = com.example.smarthome.R.string.ipc_switch_confirm_title;
    // the pages the settings page opens
    public static int ipc_message_push_setting = com.example.smarthome.R.string.ipc_message_push_setting;
    public static int parking_mode_setting = com.example.smarthome.R.string.ipc_parking_mode_setting;
    public static int l9 = com.example.smarthome.R.string.ipc_sound_check;
    public static int camera_station_detection_title = com.example.smarthome.R.string.ipc_station_detection_title;
    public static int camera_station_doorbell_set_title = com.example.smarthome.R.string.ipc_station_doorbell_set_title;
    public static int doorbell_message_title = com.example.smarthome.R.string.ipc_doorbell_message_title;
    public static int camera_message_title = com.example.smarthome.R.string.ipc_camera_message_title;
    public static int P6 = com.example.smarthome.R.string.ipc_ring_tone_title;
    // the motion detection page
    public static int C0 = com.example.smarthome.R.string.ipc_setting_motion;
    public static int S7 = com.example.smarthome.R.string.ipc_motion_smart_frame;
    public static int V8 = com.example.smarthome.R.string.ipc_motion_auto_siren;
    public static int U8 = com.example.smarthome.R.string.ipc_motion_link_light;
    public static int H0 = com.example.smarthome.R.string.ipc_motion_alarm_header;
    public static int I0 = com.example.smarthome.R.string.ipc_motion_detect_header;
    public static int L4 = com.example.smarthome.R.string.ipc_motion_tracking;
    public static int ipc_recording_method = com.example.smarthome.R.string.ipc_recording_method;
    public static int ipc_movement_event_sensitivity = com.example.smarthome.R.string.ipc_movement_event_sensitivity;
    public static int privacy_zone = com.example.smarthome.R.string.ipc_setting_privacy_zone;
    // the storage card page
    public static int camera_storage_card_title = com.example.smarthome.R.string.ipc_storage_card_title;
    public static int storage_no_sd_card = com.example.smarthome.R.string.ipc_storage_no_sd_card;
    public static int storage_empty_records = com.example.smarthome.R.string.ipc_storage_empty_records;
    public static int storage_need_format = com.example.smarthome.R.string.ipc_storage_need_format;
    public static int storage_format_success = com.example.smarthome.R.string.ipc_storage_format_success;
    public static int storage_format_confirm = com.example.smarthome.R.string.ipc_storage_format_confirm;
    public static int action_confirm = com.example.smarthome.R.string.action_confirm;
    public static int action_cancel = com.example.smarthome.R.string.action_cancel;
    public static int Ta = com.example.smarthome.R.string.ipc_playback_setting_title;
    public static int wb = com.example.smarthome.R.string.ipc_gateway_delete;
    public static int x2 = com.example.smarthome.R.string.ipc_gateway_delete_cancel;
    public static int y2 = com.example.smarthome.R.string.ipc_gateway_delete_title;

    private string() {
    }
  }

  /**
   * Style ids in the 0x7f15 range, e.g. style_7f1501fe is 2132082688 + 510 = 2132083198. They are
   * resource ids, not indices.
   */
  public static final class style {
    // the doorbell voice library and voice choice pages
    public static int IpcVoiceMenuDividerTheme = com.example.smarthome.R.style.ipc_voice_menu_divider_theme;
    // the face recognition pages
    public static int add_face_dialog = com.example.smarthome.R.style.camera_face_dialog;
    public static int delete_dialog = com.example.smarthome.R.style.camera_face_dialog;
    // the AOV frame rate sheet
    public static int a = com.example.smarthome.R.style.camera_aov_fps_dialog;
    // the cloud storage page's bird identification scan dialog, dark and light
    public static int h = com.example.smarthome.R.style.camera_dialog_theme;
    public static int i = com.example.smarthome.R.style.camera_dialog_theme;
    // the cloud panels' AI tags: the dark and light camera themes
    public static int j = com.example.smarthome.R.style.camera_dark_theme;
    public static int k = com.example.smarthome.R.style.camera_light_theme;
    // the bird identification scan dialog
    public static int DialogBottomAnimation = com.example.smarthome.R.style.camera_dialog_animation;
    // the camera's network pages
    public static int g = com.example.smarthome.R.style.camera_dialog_theme;
    // the black panel's playback
    public static int LightAppTheme = com.example.smarthome.R.style.camera_light_theme;
    // the camera panel's widgets
    public static int DialogAnimation = com.example.smarthome.R.style.camera_dialog_animation;
    public static int DialogTheme = com.example.smarthome.R.style.camera_dialog_theme;
    // the camera panel's widgets
    public static int bell_type_theme = com.example.smarthome.R.style.camera_bell_type_theme;
    public static int style_7f1501fe = 2132083198;
    public static int style_7f15053d = 2132084029;
    public static int style_7f150547 = 2132084039;
    public static int style_7f15054d = 2132084045;
    public static int style_7f15055b = 2132084059;
    public static int style_7f150572 = 2132084082;
    public static int style_7f150573 = 2132084083;
    public static int style_7f15058e = 2132084110;
    public static int style_7f15058f = 2132084111;
    public static int style_7f1505ca = 2132084170;
    public static int style_7f1505cc = 2132084172;

    private style() {
    }
  }

  /**
   * Styleable arrays are named after the first and last attribute id they hold;
   * index fields carry the array's name followed by their position in it.
   */
  public static final class styleable {
    // the recording button RecordProgressView
    public static int[] IPCRecordProgressView = com.example.smarthome.R.styleable.IPCRecordProgressView;
    public static int IPCRecordProgressView_ringColor = com.example.smarthome.R.styleable.IPCRecordProgressView_camera_ringColor;
    public static int IPCRecordProgressView_progressColor = com.example.smarthome.R.styleable.IPCRecordProgressView_camera_progressColor;
    public static int IPCRecordProgressView_indicatorColor = com.example.smarthome.R.styleable.IPCRecordProgressView_camera_indicatorColor;
    // the slide-to-unlock bar and the multi-screen tab
    public static int[] SlideUnlockView = com.example.smarthome.R.styleable.CameraSlideUnlockView;
    public static int SlideUnlockView_suv_background = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvBackground;
    public static int SlideUnlockView_suv_shadowColor = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvShadowColor;
    public static int SlideUnlockView_suv_thumbBackground = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvThumbBackground;
    public static int SlideUnlockView_suv_thumbLock = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvThumbLock;
    public static int SlideUnlockView_suv_thumbUnlock = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvThumbUnlock;
    public static int SlideUnlockView_suv_tipText = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvTipText;
    public static int SlideUnlockView_suv_tipTextColor = com.example.smarthome.R.styleable.CameraSlideUnlockView_camera_suvTipTextColor;
    // the settings' slider and its titled row
    public static int[] TouchSeekBar = com.example.smarthome.R.styleable.CameraTouchSeekBar;
    public static int TouchSeekBar_pointRadius = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekPointRadius;
    public static int TouchSeekBar_pointColor = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekPointColor;
    public static int TouchSeekBar_bglineHeight = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekBglineHeight;
    public static int TouchSeekBar_bglineColor = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekBglineColor;
    public static int TouchSeekBar_progressLineColor = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekProgressLineColor;
    public static int TouchSeekBar_progressLineHeight = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekProgressLineHeight;
    public static int TouchSeekBar_progressMin = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekProgressMin;
    public static int TouchSeekBar_progressMax = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekProgressMax;
    public static int TouchSeekBar_pointStrokeColor = com.example.smarthome.R.styleable.CameraTouchSeekBar_camera_seekPointStrokeColor;
    // the pan-tilt pad and the cloud storage/playback controllers
    public static int[] NewUIPTZControlView = com.example.smarthome.R.styleable.CameraNewUIPTZControlView;
    public static int NewUIPTZControlView_bgDrawable = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzBgDrawable;
    public static int NewUIPTZControlView_rightDrawable = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzRightDrawable;
    public static int NewUIPTZControlView_bottomDrawable = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzBottomDrawable;
    public static int NewUIPTZControlView_leftDrawable = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzLeftDrawable;
    public static int NewUIPTZControlView_topDrawable = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzTopDrawable;
    public static int NewUIPTZControlView_rightDrawable2 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzRightDrawable2;
    public static int NewUIPTZControlView_bottomDrawable2 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzBottomDrawable2;
    public static int NewUIPTZControlView_leftDrawable2 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzLeftDrawable2;
    public static int NewUIPTZControlView_topDrawable2 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzTopDrawable2;
    public static int NewUIPTZControlView_rightDrawable3 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzRightDrawable3;
    public static int NewUIPTZControlView_bottomDrawable3 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzBottomDrawable3;
    public static int NewUIPTZControlView_leftDrawable3 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzLeftDrawable3;
    public static int NewUIPTZControlView_topDrawable3 = com.example.smarthome.R.styleable.CameraNewUIPTZControlView_camera_ptzTopDrawable3;
    // the camera panel's widgets
    public static int LoadingView_imageLayout = com.example.smarthome.R.styleable.CameraLoadingText_camera_imageLayout;
    // the camera panel's widgets
    public static int[] ToolBarTitleView = com.example.smarthome.R.styleable.CameraToolBarTitleView;
    public static int ToolBarTitleView_left_arrow_layout = com.example.smarthome.R.styleable.CameraToolBarTitleView_camera_leftArrowLayout;
    public static int ToolBarTitleView_title_layout = com.example.smarthome.R.styleable.CameraToolBarTitleView_camera_titleLayout;
    public static int ToolBarTitleView_right_arrow_layout = com.example.smarthome.R.styleable.CameraToolBarTitleView_camera_rightArrowLayout;
    public static int[] LoadingImageViewButton = com.example.smarthome.R.styleable.CameraLoadingImageButton;
    public static int LoadingImageViewButton_imageLayout = com.example.smarthome.R.styleable.CameraLoadingImageButton_camera_imageLayout;
    public static int LoadingImageViewButton_progressLayout = com.example.smarthome.R.styleable.CameraLoadingImageButton_camera_progressLayout;
    public static int[] LoadingView = com.example.smarthome.R.styleable.CameraLoadingText;
    public static int LoadingView_textLayout = com.example.smarthome.R.styleable.CameraLoadingText_camera_textLayout;
    public static int LoadingView_progressLayout = com.example.smarthome.R.styleable.CameraLoadingText_camera_progressLayout;
    public static int[] attrIdsThirtyTwoDialogMenu = com.example.smarthome.R.styleable.CameraPtzControlView;
    public static int attrIdsTwelveTimeline = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzRight;
    public static int attrIdsNineteenPopup = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzBottom;
    public static int attrIdsFiveSearch = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzLeft;
    public static int attrIdsTwentySevenSearchBar = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzTop;
    public static int attrIdsSingleSlot = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzFocusRight;
    public static int attrIdsTripleTooltip = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzFocusBottom;
    public static int attrIdsSingleDivider = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzFocusLeft;
    public static int attrIdsTenWindow = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzFocusTop;
    public static int attrIdsSingleLane = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzPressRight;
    public static int attrIdsSingleBanner = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzPressBottom;
    public static int attrIdsPairSwitch = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzPressLeft;
    public static int attrIdsElevenHeaderRow = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzPressTop;
    public static int attrIdsPairStroke = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzBackground;
    public static int attrIdsPairToggle = com.example.smarthome.R.styleable.CameraPtzControlView_camera_ptzTitle;
    /**
     * Each index field is a position in the int[] whose name it extends with a trailing number,
     * and every one shown is below that array's length. For example, styleable_7f0400de_7f040a30_3
     * = 3 selects element 3 of styleable_7f0400de_7f040a30, which is 2130968858 (0x7f04011a).
     * Index fields of different arrays are interleaved here, so match them by full name. Like the
     * ids, they are not final, so they cannot be switch case labels.
     */
    public static int styleable_7f0400de_7f040a30_3 = 3;
    public static int styleable_7f0407ae_7f0407cd_28 = 28;
    public static int styleable_7f0400de_7f040a30_4 = 4;
    public static int styleable_7f0407ae_7f0407cd_29 = 29;
    public static int styleable_7f0400de_7f040a30_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_30 = 30;
    public static int styleable_7f0400de_7f040a30_6 = 6;
    public static int styleable_7f0407ae_7f0407cd_31 = 31;
    public static int styleable_7f0400de_7f040a30_7 = 7;
    public static int styleable_7f0400de_7f040a30_8 = 8;
    public static int styleable_7f040002_7f040004_0 = 0;
    public static int styleable_7f0400de_7f040a30_9 = 9;
    public static int styleable_7f040002_7f040004_1 = 1;
    public static int styleable_7f0400de_7f040a30_11 = 11;
    public static int styleable_7f040002_7f040004_2 = 2;
    public static int styleable_7f0400de_7f040a30_12 = 12;
    public static int styleable_01010002_7f040a28_20 = 20;
    public static int styleable_7f0400fe_7f040a2e_0 = 0;
    public static int styleable_01010002_7f040a28_21 = 21;
    public static int styleable_7f0400fe_7f040a2e_1 = 1;
    public static int styleable_7f0400fe_7f040a2e_2 = 2;
    public static int styleable_7f0400fe_7f040a2e_3 = 3;
    public static int styleable_7f0400d7_7f040a2c_0 = 0;
    public static int styleable_7f0400fe_7f040a2e_4 = 4;
    public static int styleable_7f0400d7_7f040a2c_1 = 1;
    public static int styleable_7f0400fe_7f040a2e_5 = 5;
    public static int styleable_7f0400d7_7f040a2c_2 = 2;
    public static int styleable_7f0400fe_7f040a2e_6 = 6;
    public static int styleable_7f0400d7_7f040a2c_3 = 3;
    public static int styleable_7f0400fe_7f040a2e_7 = 7;
    public static int styleable_7f0400d7_7f040a2c_4 = 4;
    public static int styleable_7f0400fe_7f040a2e_8 = 8;
    public static int styleable_7f0400d7_7f040a2c_5 = 5;
    public static int styleable_7f0400fe_7f040a2e_9 = 9;
    public static int styleable_7f0400d7_7f040a2c_6 = 6;
    public static int styleable_7f0400fe_7f040a2e_10 = 10;
    public static int styleable_7f0400d7_7f040a2c_7 = 7;
    public static int styleable_7f0400fe_7f040a2e_11 = 11;
    public static int styleable_7f0400d7_7f040a2c_8 = 8;
    public static int styleable_7f0400d7_7f040a2c_9 = 9;
    public static int styleable_7f04034e_7f040776_0 = 0;
    public static int styleable_7f0400d7_7f040a2c_10 = 10;
    public static int styleable_7f04034e_7f040776_1 = 1;
    public static int styleable_7f0400d7_7f040a2c_11 = 11;
    public static int styleable_7f0400d7_7f040a2c_12 = 12;
    public static int styleable_7f04070d_7f040882_0 = 0;
    public static int styleable_7f0400d7_7f040a2c_13 = 13;
    public static int styleable_7f04070d_7f040882_1 = 1;
    public static int styleable_7f04070d_7f040882_2 = 2;
    public static int styleable_7f040349_7f040aa8_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_0 = 0;
    public static int styleable_7f0408a0_7f0408a6_0 = 0;
    public static int styleable_7f040349_7f040aa8_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_1 = 1;
    public static int styleable_7f0408a0_7f0408a6_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_2 = 2;
    public static int styleable_7f0408a0_7f0408a6_2 = 2;
    public static int styleable_7f040712_7f04071e_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_3 = 3;
    public static int styleable_7f0408a0_7f0408a6_3 = 3;
    public static int styleable_7f040712_7f04071e_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_4 = 4;
    public static int styleable_7f0408a0_7f0408a6_4 = 4;
    public static int styleable_7f040712_7f04071e_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_5 = 5;
    public static int styleable_7f0408a0_7f0408a6_5 = 5;
    public static int styleable_7f040712_7f04071e_3 = 3;
    public static int styleable_7f0407ae_7f0407cd_6 = 6;
    public static int styleable_7f0408a0_7f0408a6_6 = 6;
    public static int styleable_7f040712_7f04071e_4 = 4;
    public static int styleable_7f0407ae_7f0407cd_7 = 7;
    public static int styleable_7f040712_7f04071e_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_8 = 8;
    public static int styleable_7f040712_7f04071e_6 = 6;
    public static int styleable_7f0407ae_7f0407cd_9 = 9;
    public static int styleable_7f0400dc_7f04092c_0 = 0;
    public static int styleable_7f040712_7f04071e_7 = 7;
    public static int styleable_7f0407ae_7f0407cd_10 = 10;
    public static int styleable_7f0400dc_7f04092c_1 = 1;
    public static int styleable_7f040712_7f04071e_8 = 8;
    public static int styleable_7f0407ae_7f0407cd_11 = 11;
    public static int styleable_7f0400dc_7f04092c_2 = 2;
    public static int styleable_7f040712_7f04071e_9 = 9;
    public static int styleable_7f0407ae_7f0407cd_12 = 12;
    public static int styleable_7f0400dc_7f04092c_3 = 3;
    public static int styleable_7f040712_7f04071e_10 = 10;
    public static int styleable_7f0407ae_7f0407cd_13 = 13;
    public static int styleable_7f0400dc_7f04092c_4 = 4;
    public static int styleable_7f040712_7f04071e_11 = 11;
    public static int styleable_7f0407ae_7f0407cd_20 = 20;
    public static int styleable_7f0400dc_7f04092c_5 = 5;
    public static int styleable_7f0407ae_7f0407cd_21 = 21;
    public static int styleable_7f0400dc_7f04092c_6 = 6;
    public static int styleable_7f04092d_7f04092f_0 = 0;
    public static int styleable_7f0407ae_7f0407cd_22 = 22;
    public static int styleable_7f0400dc_7f04092c_7 = 7;
    public static int styleable_7f04092d_7f04092f_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_23 = 23;
    public static int styleable_7f0400dc_7f04092c_8 = 8;
    public static int styleable_7f04092d_7f04092f_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_24 = 24;
    public static int styleable_7f0407ae_7f0407cd_25 = 25;
    public static int styleable_7f040000_7f04000a_0 = 0;
    public static int styleable_7f0400de_7f040a30_1 = 1;
    public static int styleable_7f0407ae_7f0407cd_26 = 26;
    public static int styleable_7f040000_7f04000a_1 = 1;
    public static int styleable_7f0400de_7f040a30_2 = 2;
    public static int styleable_7f0407ae_7f0407cd_27 = 27;
    public static int styleable_7f040000_7f04000a_2 = 2;
    /**
     * Every array lists its ids in ascending order, with framework ids (0x0101 prefix) before app
     * ids (0x7f prefix). The index fields are tied to that order: inserting, removing or moving an
     * id shifts each later position and silently changes which attribute an index reads. A
     * one-element array is named by its single id: 16843161 is 0x01010199.
     */
    public static int[] styleable_01010199 = {16843161};
    /**
     * Arrays may share ids. 16842755 (0x01010003) also opens the four arrays named 01010003_...,
     * but positions are counted per array, so an index for one array says nothing about another.
     */
    public static int[] styleable_01010003_010101cd = {16842755, 16843213};
    public static int[] styleable_01010141_7f040a81 = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};
    public static int[] styleable_7f040349_7f040aa8 = {2130969417, 2130969418, 2130971304};
    /**
     * Positions are not offsets from the first id. This array skips 2130970394 (0x7f04071a), so
     * index 8 holds 2130970395 (0x7f04071b), not 0x7f040712 + 8.
     */
    public static int[] styleable_7f040712_7f04071e = {2130970386, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392, 2130970393, 2130970395, 2130970396, 2130970397, 2130970398};
    public static int[] styleable_7f04092d_7f04092f = {2130970925, 2130970926, 2130970927};
    public static int[] styleable_7f0400de_7f040a30 = {2130968798, 2130968841, 2130968857, 2130968858, 2130969898, 2130970002, 2130970016, 2130970365, 2130970514, 2130970704, 2130970705, 2130971142, 2130971184};
    /**
     * Twelve ids; index fields 0 to 11 cover each one.
     */
    public static int[] styleable_7f0400fe_7f040a2e = {2130968830, 2130968834, 2130968835, 2130969996, 2130970000, 2130970001, 2130970508, 2130970512, 2130970513, 2130971177, 2130971181, 2130971182};
    public static int[] styleable_7f04034e_7f040776 = {2130969422, 2130970486};
    public static int[] styleable_7f04070d_7f040882 = {2130970381, 2130970516, 2130970754};
    /**
     * Here the 32 ids run without gaps from 0x7f0407ae to 0x7f0407cd, so an element equals
     * 2130970542 plus its index. Index 28 is 2130970570, which is 0x7f0407ca.
     */
    public static int[] styleable_7f0407ae_7f0407cd = {2130970542, 2130970543, 2130970544, 2130970545, 2130970546, 2130970547, 2130970548, 2130970549, 2130970550, 2130970551, 2130970552, 2130970553, 2130970554, 2130970555, 2130970556, 2130970557, 2130970558, 2130970559, 2130970560, 2130970561, 2130970562, 2130970563, 2130970564, 2130970565, 2130970566, 2130970567, 2130970568, 2130970569, 2130970570, 2130970571, 2130970572, 2130970573};
    public static int[] styleable_7f040002_7f040004 = {2130968578, 2130968579, 2130968580};
    /**
     * Positions 0 to 12 hold framework ids and 13 to 24 hold app ids, so index fields 20 and 21
     * read app attributes. Index 20 is 2130970156, which is 0x7f04062c.
     */
    public static int[] styleable_01010002_7f040a28 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};
    public static int[] styleable_0101011d_7f040a73 = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};
    /**
     * Fourteen ids from 0x7f0400d7 to 0x7f040a2c; index fields 0 to 13 cover every position.
     */
    public static int[] styleable_7f0400d7_7f040a2c = {2130968791, 2130968831, 2130968832, 2130968833, 2130969997, 2130969998, 2130969999, 2130970429, 2130970509, 2130970510, 2130970511, 2130971178, 2130971179, 2130971180};
    public static int[] styleable_7f040005_7f040007 = {2130968581, 2130968582, 2130968583};
    public static int[] styleable_010102e1_7f040a72 = {16843489, 2130971250};
    public static int[] styleable_7f0408a0_7f0408a6 = {2130970784, 2130970785, 2130970786, 2130970787, 2130970788, 2130970789, 2130970790};
    public static int[] styleable_7f040366_7f04066c = {2130969446, 2130970220};
    public static int[] styleable_7f0400dc_7f04092c = {2130968796, 2130968797, 2130970352, 2130970353, 2130970354, 2130970382, 2130970383, 2130970384, 2130970385, 2130970924};
    public static int[] styleable_7f040000_7f04000a = {2130968576, 2130968577, 2130968586};
    public static int[] styleable_01010003_7f040a83 = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};
    public static int[] styleable_01010003_7f040a72 = {16842755, 2130971250};
    public static int[] styleable_01010003_7f040a7d = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};
    public static int[] styleable_01010003_7f040a80 = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};

    /**
     * Private so no instance is created; every member is static.
     */
    private styleable() {
    }
  }

  public static final class drawable {
    // the camera message video page of the second set CameraVideoActivity2
    public static int camera_message_fullscreen = com.example.smarthome.R.drawable.camera_panel_full_screen;
    public static int camera_message_exit_fullscreen = com.example.smarthome.R.drawable.camera_message_exit_fullscreen;
    public static int camera_message_unmute = com.example.smarthome.R.drawable.camera_panel_sound_on;
    public static int camera_message_mute = com.example.smarthome.R.drawable.camera_panel_sound_off;
    // the storage panel's back icons
    public static int camera_storage_back_white = com.example.smarthome.R.drawable.camera_storage_back_white;
    public static int camera_storage_back_black = com.example.smarthome.R.drawable.camera_storage_back_black;
    // the siren and display adjust pages
    public static int camera_ring_volume_0 = com.example.smarthome.R.drawable.camera_ring_volume_0;
    public static int camera_ring_volume_100 = com.example.smarthome.R.drawable.camera_ring_volume_100;
    public static int camera_siren_time_min = com.example.smarthome.R.drawable.camera_siren_time_min;
    public static int camera_siren_time_max = com.example.smarthome.R.drawable.camera_siren_time_max;
    public static int camera_display_bright_low = com.example.smarthome.R.drawable.camera_display_bright_low;
    public static int camera_display_bright_high = com.example.smarthome.R.drawable.camera_display_bright_high;
    public static int camera_display_contrast_low = com.example.smarthome.R.drawable.camera_display_contrast_low;
    public static int camera_display_contrast_high = com.example.smarthome.R.drawable.camera_display_contrast_high;
    // the AOV frame rate sheet
    public static int camera_aov_frame_item_selected = com.example.smarthome.R.drawable.camera_aov_frame_item_selected;
    public static int camera_aov_frame_item_unselected = com.example.smarthome.R.drawable.camera_aov_frame_item_unselected;
    // the cloud storage page CameraCloudActivity
    public static int camera_cloud_storage_play = com.example.smarthome.R.drawable.camera_full_screen_new_play;
    public static int camera_cloud_storage_pause = com.example.smarthome.R.drawable.camera_full_screen_new_pause;
    public static int camera_record_point_bg = com.example.smarthome.R.drawable.camera_recording;

    // the doorbell call screen
    public static int camera_drag_view_close = com.example.smarthome.R.drawable.camera_drag_view_close;
    public static int camera_drag_view_open = com.example.smarthome.R.drawable.camera_drag_view_open;
    public static int camera_speaker_btn_cancel = com.example.smarthome.R.drawable.camera_speaker_btn_cancel;
    public static int camera_speaker_btn_active = com.example.smarthome.R.drawable.camera_speaker_btn_active;
    // the doorbell playback page
    public static int camera_playback_divider_item_decoration = com.example.smarthome.R.drawable.camera_playback_divider_item_decoration;
    // the storage panel's SD card page
    public static int camera_storage_record_red = com.example.smarthome.R.drawable.camera_recording;
    public static int camera_buy_cloud_bg = com.example.smarthome.R.drawable.camera_buy_cloud_layer;

    // a camera message's media pages
    public static int camera_media_play = com.example.smarthome.R.drawable.camera_full_screen_new_play;
    public static int camera_media_pause = com.example.smarthome.R.drawable.camera_full_screen_new_pause;
    // the playback panel
    public static int camera_buy_cloud_layer = com.example.smarthome.R.drawable.camera_buy_cloud_layer;

    // the black panel
    public static int camera_speak = com.example.smarthome.R.drawable.camera_panel_talk;
    public static int camera_full_screen_talk = com.example.smarthome.R.drawable.camera_panel_talk;
    public static int camera_double_speak = com.example.smarthome.R.drawable.camera_bp_double_speak;
    public static int camera_full_screen_double_speak = com.example.smarthome.R.drawable.camera_bp_double_speak;
    public static int camera_double_speaking = com.example.smarthome.R.drawable.camera_bp_double_speaking;
    public static int camera_full_screen_double_speaking = com.example.smarthome.R.drawable.camera_bp_double_speaking;
    public static int camera_hd = com.example.smarthome.R.drawable.camera_bp_hd;
    public static int camera_sd = com.example.smarthome.R.drawable.camera_bp_sd;
    public static int camera_record_video = com.example.smarthome.R.drawable.camera_operation_record;
    public static int camera_station_signal_animation = com.example.smarthome.R.drawable.camera_bp_siren;
    // the AP page
    public static int camera_ap_online = com.example.smarthome.R.drawable.camera_ap_online;
    public static int camera_ap_offline = com.example.smarthome.R.drawable.camera_ap_offline;
    public static int camera_ap_online_close = com.example.smarthome.R.drawable.camera_ap_online_close;
    // the doorbell's playback list rows
    public static int camera_playback_type_custom = com.example.smarthome.R.drawable.camera_playback_type_custom;
    // the doorbell panel's lock and voice rows
    public static int camera_lock = com.example.smarthome.R.drawable.camera_lock;
    public static int camera_unlock = com.example.smarthome.R.drawable.camera_unlock;
    public static int default_voice_icon = com.example.smarthome.R.drawable.default_voice_icon;
    public static int man_icon = com.example.smarthome.R.drawable.man_icon;
    public static int uncle_icon = com.example.smarthome.R.drawable.uncle_icon;
    public static int robot_icon = com.example.smarthome.R.drawable.robot_icon;
    public static int girl_icon = com.example.smarthome.R.drawable.girl_icon;
    // the playback panel's quick play view
    public static int camera_playback_pause = com.example.smarthome.R.drawable.camera_full_screen_new_pause;
    public static int camera_playback_play = com.example.smarthome.R.drawable.camera_full_screen_new_play;
    public static int playback_quick_view_portait_bg = com.example.smarthome.R.drawable.playback_quick_view_portait_bg;
    public static int playback_quick_view_landscape_bg = com.example.smarthome.R.drawable.playback_quick_view_landscape_bg;
    // the cloud disk pages
    public static int cloud_disk_service_close = com.example.smarthome.R.drawable.cloud_disk_service_close;
    public static int cloud_disk_expired = com.example.smarthome.R.drawable.cloud_disk_expired;
    // the indoor receiver pages
    public static int camera_receiver_operation = com.example.smarthome.R.drawable.camera_receiver_operation;
    public static int camera_receiver_pair = com.example.smarthome.R.drawable.camera_receiver_pair;
    public static int camera_receiver_connect = com.example.smarthome.R.drawable.camera_receiver_connect;
    public static int camera_receiver_opera = com.example.smarthome.R.drawable.camera_receiver_opera;
    // the camera gateway page CameraIPCGateWayActivity
    public static int camera_shape_delete_red = com.example.smarthome.R.drawable.camera_shape_delete_red;
    // the camera's network pages
    public static int camera_wifi_signal_1 = com.example.smarthome.R.drawable.camera_wifi_signal_1;
    public static int camera_wifi_signal_2 = com.example.smarthome.R.drawable.camera_wifi_signal_2;
    public static int camera_wifi_signal_3 = com.example.smarthome.R.drawable.camera_wifi_signal_3;
    public static int camera_password_hide = com.example.smarthome.R.drawable.login_password_off;
    public static int camera_password_show = com.example.smarthome.R.drawable.login_password_on;
    // the slide-to-unlock bar and the multi-screen tab
    public static int suv_unlock_bg = com.example.smarthome.R.drawable.camera_suv_unlock_bg;
    public static int suv_unlock_thumb_bg = com.example.smarthome.R.drawable.camera_suv_unlock_thumb_bg;
    public static int camera_slide_lock = com.example.smarthome.R.drawable.camera_slide_lock;
    public static int camera_slide_unlock = com.example.smarthome.R.drawable.camera_slide_unlock;
    // the pan-tilt pad and the cloud storage/playback controllers
    public static int camera_cloud_storage_record_white = com.example.smarthome.R.drawable.camera_cloud_storage_record_white;
    public static int camera_cloud_storage_recording = com.example.smarthome.R.drawable.camera_cloud_storage_recording;
    // the black panel's playback
    public static int camera_alert_tip = com.example.smarthome.R.drawable.camera_alert_tip;
    public static int camera_error_tip = com.example.smarthome.R.drawable.camera_error_tip;
    public static int camera_success_tip = com.example.smarthome.R.drawable.camera_success_tip;
    public static int camera_full_screen_new_pause = com.example.smarthome.R.drawable.camera_full_screen_new_pause;
    public static int camera_full_screen_new_play = com.example.smarthome.R.drawable.camera_full_screen_new_play;
    public static int camera_mute = com.example.smarthome.R.drawable.camera_panel_sound_off;
    public static int camera_unmute = com.example.smarthome.R.drawable.camera_panel_sound_on;
    public static int thingsmart_back = com.example.smarthome.R.drawable.thingsmart_back;
    // the camera panels' full-screen bars and cloud/playback controller
    public static int camera_recording = com.example.smarthome.R.drawable.camera_recording;
    // the camera panel's widgets
    public static int camera_operation_album_selector = com.example.smarthome.R.drawable.camera_operation_album;
    public static int camera_operation_playback_selector = com.example.smarthome.R.drawable.camera_operation_playback;
    public static int camera_operation_mic_selector = com.example.smarthome.R.drawable.camera_operation_mic;
    public static int camera_operation_motion_selector = com.example.smarthome.R.drawable.camera_operation_motion;
    public static int camera_operation_record_selector = com.example.smarthome.R.drawable.camera_operation_record;
    public static int camera_operation_lamp_selector = com.example.smarthome.R.drawable.camera_operation_lamp;
    // the camera panel's widgets
    public static int thingsmart_back_white = com.example.smarthome.R.drawable.thingsmart_back_white;
    // the binocular camera's playback: its back arrow on the dark toolbar
    public static int camera_back_arrow = com.example.smarthome.R.drawable.thingsmart_back_white;
    public static int camera_shape_vedio_quality = com.example.smarthome.R.drawable.camera_shape_vedio_quality;
    public static int camera_mute_selector_btn = com.example.smarthome.R.drawable.camera_mute_selector_btn;
    public static int camera_operation_photo_selector = com.example.smarthome.R.drawable.camera_operation_photo_selector;
    public static int camera_chime_minutes_add = com.example.smarthome.R.drawable.camera_chime_minutes_add;
    public static int camera_chime_add_cannot = com.example.smarthome.R.drawable.camera_chime_add_cannot;
    public static int camera_chime_minutes_minus = com.example.smarthome.R.drawable.camera_chime_minutes_minus;
    public static int camera_chime_minus_cannot = com.example.smarthome.R.drawable.camera_chime_minus_cannot;

    private drawable() {
    }
  }
}
