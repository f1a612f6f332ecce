package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Resource ids of the camera panels (playback, cloud, storage, video editing), by type: the first commit's R$type
 * classes, as nested classes, with the names the panels read.
 */
public final class R {
  private R() {
  }

  /**
   * Animation resource IDs. The fields are not final, so callers read them at run time instead of
   * inlining the literal.
   */
  public static final class anim {
    // the playback panel
    public static int a = com.example.smarthome.R.anim.camera_full_operate_show;
    public static int b = com.example.smarthome.R.anim.camera_full_operate_hide;

    public static int animEnter = 2130772028;

    public static int animExit = 2130772029;

    private anim() {
    }
  }

  /**
   * Declares no resources. The private constructor only stops instances from being made.
   */
  public static final class array {
    private array() {
    }
  }

  /**
   * Declares no resources. The private constructor only stops instances from being made.
   */
  public static final class attr {
    private attr() {
    }
  }

  /**
   * Color resource ID. The field name repeats its value, so refer to the field, not the number.
   */
  public static final class color {
    // the cloud storage page's bird identification offer, its confirm button
    public static int a = com.example.smarthome.R.color.camera_cloud_confirm;
    public static int color_2131100838 = 2131100838;

    private color() {
    }
  }

  /**
   * Dimension resource IDs. Each field name repeats its value, so changing a value leaves a name
   * that no longer matches it. Callers should use the field rather than the literal.
   */
  public static final class dimen {
    // the storage panel's cloud speed side panel PlaybackSpeedPanel: its width in landscape and portrait
    public static int c = com.example.smarthome.R.dimen.camera_cloud_speed_side_width_land;
    public static int g = com.example.smarthome.R.dimen.camera_cloud_speed_side_width_port;
    // the video editor VideoEditingActivity with its audio and effect assists
    public static int overlay_audio_item_spacing = com.example.smarthome.R.dimen.camera_video_edit_audio_spacing;
    public static int video_effect_item_width = com.example.smarthome.R.dimen.camera_video_edit_effect_width;
    public static int video_effect_popup_offset_y = com.example.smarthome.R.dimen.camera_video_edit_effect_tip_offset;
    // the playback panel
    public static int d = com.example.smarthome.R.dimen.camera_pbp_speed_padding_h;
    public static int k = com.example.smarthome.R.dimen.camera_pbp_speed_padding_v;
    public static int j = com.example.smarthome.R.dimen.camera_pbp_speed_margin;
    public static int p = com.example.smarthome.R.dimen.camera_pbp_speed_text;
    // the binocular camera's playback: the first lens's monitor below the toolbar
    public static int n = com.example.smarthome.R.dimen.camera_bpb_monitor_top;

    // the panels' widgets: storage toolbar, network tip, quick play, speed sheet, video edit controller
    public static int a = com.example.smarthome.R.dimen.ipc_speed_divider;
    public static int e = com.example.smarthome.R.dimen.ipc_speed_item_padding_vertical;
    public static int i = com.example.smarthome.R.dimen.ipc_speed_item_padding_end;
    public static int l = com.example.smarthome.R.dimen.ipc_speed_item_padding_start;
    public static int o = com.example.smarthome.R.dimen.ipc_speed_item_text;

    public static int dimen_2131166517 = 2131166517;

    public static int dimen_2131166518 = 2131166518;

    public static int dimen_2131166552 = 2131166552;

    public static int dimen_2131166579 = 2131166579;

    public static int dimen_2131166591 = 2131166591;

    public static int dimen_2131166641 = 2131166641;

    public static int dimen_2131166716 = 2131166716;

    public static int dimen_2131166762 = 2131166762;

    public static int dimen_2131166763 = 2131166763;

    public static int dimen_2131166884 = 2131166884;

    public static int dimen_2131167006 = 2131167006;

    public static int dimen_2131167007 = 2131167007;

    public static int dimen_2131167052 = 2131167052;

    public static int dimen_2131167154 = 2131167154;

    public static int dimen_2131167226 = 2131167226;

    public static int dimen_2131167228 = 2131167228;

    private dimen() {
    }
  }

  /**
   * Drawable resource IDs, grouped by name prefix. These fields are static but not final, so they
   * are not constant expressions. A reference compiles to a field read rather than an inlined
   * number, and the fields cannot be used as switch case labels. Any code that assigns to one
   * changes the value for every reader in the process.
   */
  public static final class drawable {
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
    private drawable() {
    }
  }

  /**
   * View ID resources. Most names repeat their value, but a few carry words, such as conditionTypes
   * and companion. Field order here does not follow value order, and it has no effect because
   * callers look IDs up by field.
   */
  public static final class id {
    // the storage panel CameraStoragePanelActivity
    public static int v2 = com.example.smarthome.R.id.camera_storage_title_bar;
    public static int m2 = com.example.smarthome.R.id.camera_storage_more;
    public static int n2 = com.example.smarthome.R.id.camera_storage_tabs;
    public static int o2 = com.example.smarthome.R.id.camera_storage_tab_cloud;
    public static int p2 = com.example.smarthome.R.id.camera_storage_tab_playback;
    public static int u2 = com.example.smarthome.R.id.camera_storage_single_title;
    public static int a0 = com.example.smarthome.R.id.camera_storage_fragments;
    // the storage panel's cloud event list CloudRecyclerViewAssist: its time line frame
    public static int Y = com.example.smarthome.R.id.camera_scl_timeline_frame;
    // the storage panel's SD card event list PlaybackRecyclerViewAssist: frame, empty state, list
    public static int X = com.example.smarthome.R.id.camera_sdp_frame;
    public static int i1 = com.example.smarthome.R.id.camera_sdp_empty;
    public static int E0 = com.example.smarthome.R.id.camera_sdp_empty_image;
    public static int E2 = com.example.smarthome.R.id.camera_sdp_empty_text;
    public static int F2 = com.example.smarthome.R.id.camera_sdp_empty_link;
    public static int a2 = com.example.smarthome.R.id.camera_sdp_event_list;
    // the cloud list's grouped events TimeRangeGroupListAdapter
    public static int s2 = com.example.smarthome.R.id.camera_cloud_group_event_time;
    public static int p3 = com.example.smarthome.R.id.camera_cloud_group_hour;
    // the storage panel's cloud bird identification button CloudIdentifyBirdAssist
    public static int u0 = com.example.smarthome.R.id.camera_cloud_bird;
    // the storage panel's SD card event list PlaybackEventListAdapter
    public static int Y0 = com.example.smarthome.R.id.camera_playback_event_loading;
    // the video editor VideoEditingActivity with its audio and effect assists
    public static int Q = com.example.smarthome.R.id.camera_video_edit_tools;
    public static int J0 = com.example.smarthome.R.id.camera_video_edit_play;
    public static int n3 = com.example.smarthome.R.id.camera_video_edit_download;
    public static int k = com.example.smarthome.R.id.camera_video_edit_audio;
    public static int b1 = com.example.smarthome.R.id.camera_video_edit_effects;
    public static int p1 = com.example.smarthome.R.id.camera_video_edit_audio_panel;
    public static int X2 = com.example.smarthome.R.id.camera_video_edit_audio_name;
    public static int V0 = com.example.smarthome.R.id.camera_video_edit_audio_close;
    public static int t3 = com.example.smarthome.R.id.camera_video_edit_effect_list;
    public static int w3 = com.example.smarthome.R.id.camera_video_edit_video;
    public static int v3 = com.example.smarthome.R.id.camera_video_edit_progress_bar;
    public static int o1 = com.example.smarthome.R.id.camera_video_edit_saved;
    public static int sb_origin_volume = com.example.smarthome.R.id.camera_video_edit_origin_volume_bar;
    public static int sb_overlay_volume = com.example.smarthome.R.id.camera_video_edit_overlay_volume_bar;
    public static int tv_origin_volume = com.example.smarthome.R.id.camera_video_edit_origin_volume;
    public static int tv_overlay_volume = com.example.smarthome.R.id.camera_video_edit_overlay_volume;
    public static int btn_volume_confirm = com.example.smarthome.R.id.camera_video_edit_volume_confirm;
    public static int tv_overlay_audio_empty = com.example.smarthome.R.id.camera_video_edit_audio_empty;
    public static int rv_overlay_audio = com.example.smarthome.R.id.camera_video_edit_audio_list;
    public static int tv_overlay_audio_toggle = com.example.smarthome.R.id.camera_video_edit_overlay_toggle;
    public static int tv_origin_audio_toggle = com.example.smarthome.R.id.camera_video_edit_origin_toggle;
    public static int btn_audio_volume = com.example.smarthome.R.id.camera_video_edit_audio_volume;
    public static int btn_audio_dismiss = com.example.smarthome.R.id.camera_video_edit_audio_dismiss;
    public static int tv_audio_index = com.example.smarthome.R.id.camera_video_edit_audio_index;
    public static int tv_audio_name = com.example.smarthome.R.id.camera_video_edit_audio_item_name;
    public static int iv_video_effect = com.example.smarthome.R.id.camera_video_edit_effect_icon;
    public static int tv_popup_text = com.example.smarthome.R.id.camera_video_edit_effect_tip;
    // the ringing doorbell's picture page DoorBellCallingActivity
    public static int img_speaker_cancel = com.example.smarthome.R.id.doorbell_calling_refuse;
    public static int img_speaker_active = com.example.smarthome.R.id.doorbell_calling_answer;
    public static int img_loading = com.example.smarthome.R.id.doorbell_calling_loading;
    public static int tv_doorbell_title = com.example.smarthome.R.id.doorbell_calling_title;
    public static int img_door_bell_pic = com.example.smarthome.R.id.doorbell_calling_picture;
    // the cloud storage page's event list TimeRangeListAdapter
    public static int X1 = com.example.smarthome.R.id.camera_cloud_event_ai;
    public static int Z0 = com.example.smarthome.R.id.camera_cloud_event_snapshot;
    public static int a1 = com.example.smarthome.R.id.camera_cloud_event_cover;
    public static int k3 = com.example.smarthome.R.id.camera_cloud_event_desc;
    public static int l3 = com.example.smarthome.R.id.camera_cloud_event_time;

    // the cloud storage page CameraCloudActivity
    public static int A0 = com.example.smarthome.R.id.camera_cloud_play_pause;
    public static int B0 = com.example.smarthome.R.id.camera_cloud_snapshot;
    public static int C2 = com.example.smarthome.R.id.camera_cloud_speed_full;
    public static int D2 = com.example.smarthome.R.id.camera_cloud_record_point;
    public static int P = com.example.smarthome.R.id.camera_cloud_video_container;
    public static int j1 = com.example.smarthome.R.id.camera_cloud_speed_side;
    public static int m = com.example.smarthome.R.id.camera_cloud_loading;
    public static int o = com.example.smarthome.R.id.camera_cloud_loading_container;
    public static int o0 = com.example.smarthome.R.id.camera_cloud_full_play;
    public static int q = com.example.smarthome.R.id.camera_cloud_ruler;
    public static int v0 = com.example.smarthome.R.id.camera_cloud_calendar;
    public static int z0 = com.example.smarthome.R.id.camera_cloud_full_screen;
    public static int camera_cloud_day_list = com.example.smarthome.R.id.camera_cloud_day_list;
    public static int camera_cloud_event_list = com.example.smarthome.R.id.camera_cloud_event_list;
    public static int camera_cloud_event_empty = com.example.smarthome.R.id.camera_cloud_event_empty;
    public static int camera_cloud_ai_tags = com.example.smarthome.R.id.camera_cloud_ai_tags;

    // the screen camera's call page
    public static int W2 = com.example.smarthome.R.id.camera_screen_audio_answer;
    public static int V2 = com.example.smarthome.R.id.camera_screen_video_answer;
    public static int Q2 = com.example.smarthome.R.id.camera_screen_hang_up;
    public static int h2 = com.example.smarthome.R.id.camera_screen_ptz_button;
    public static int i2 = com.example.smarthome.R.id.camera_screen_ptz_close;
    public static int U0 = com.example.smarthome.R.id.camera_screen_zoom;
    public static int S2 = com.example.smarthome.R.id.camera_screen_clarity;
    public static int T0 = com.example.smarthome.R.id.camera_screen_auto_clarity;
    public static int R2 = com.example.smarthome.R.id.camera_screen_opera;
    public static int P2 = com.example.smarthome.R.id.camera_screen_video_talk;
    public static int U2 = com.example.smarthome.R.id.camera_screen_mute;
    public static int Q0 = com.example.smarthome.R.id.camera_screen_preview_button;

    // the storage panel's cloud tab, its menu
    public static int c3 = com.example.smarthome.R.id.camera_sp_menu_order;
    public static int Z2 = com.example.smarthome.R.id.camera_sp_menu_ai;

    // the storage panel's cloud tab, its event tag sheet
    public static int Y1 = com.example.smarthome.R.id.camera_sp_tag_list;
    public static int V = com.example.smarthome.R.id.camera_sp_tag_config;
    public static int U = com.example.smarthome.R.id.camera_sp_tag_confirm;
    public static int W0 = com.example.smarthome.R.id.camera_sp_tag_cancel;

    // the storage panel's cloud tab, its empty state
    public static int p = com.example.smarthome.R.id.camera_sp_cloud_tip;
    public static int T = com.example.smarthome.R.id.camera_sp_cloud_content;
    public static int S = com.example.smarthome.R.id.camera_sp_cloud_no_data_title;
    public static int l2 = com.example.smarthome.R.id.camera_sp_cloud_action;
    public static int f1 = com.example.smarthome.R.id.camera_sp_cloud_action_container;
    public static int M1 = com.example.smarthome.R.id.camera_sp_cloud_no_data;

    // the storage panel's SD card page
    public static int A2 = com.example.smarthome.R.id.camera_sp_toolbar_back;
    public static int C0 = com.example.smarthome.R.id.camera_sp_portrait_full;
    public static int E1 = com.example.smarthome.R.id.camera_sp_cloud_buy;
    public static int G2 = com.example.smarthome.R.id.camera_sp_speed;
    public static int I = com.example.smarthome.R.id.camera_sp_top_bar;
    public static int J1 = com.example.smarthome.R.id.camera_sp_content;
    public static int L = com.example.smarthome.R.id.camera_sp_cloud_entry;
    public static int L0 = com.example.smarthome.R.id.camera_sp_cloud_banner;
    public static int N2 = com.example.smarthome.R.id.camera_sp_cloud_banner_desc;
    public static int O2 = com.example.smarthome.R.id.camera_sp_cloud_banner_title;
    public static int Q1 = com.example.smarthome.R.id.camera_sp_title_container;
    public static int V1 = com.example.smarthome.R.id.camera_sp_video_container;
    public static int W = com.example.smarthome.R.id.camera_sp_ai_event;
    public static int Y2 = com.example.smarthome.R.id.camera_sp_calendar;
    public static int a3 = com.example.smarthome.R.id.camera_sp_menu_delete;
    public static int b3 = com.example.smarthome.R.id.camera_sp_menu_download;
    public static int c0 = com.example.smarthome.R.id.camera_sp_prev_day;
    public static int d0 = com.example.smarthome.R.id.camera_sp_next_day;
    public static int d3 = com.example.smarthome.R.id.camera_sp_menu_settings;
    public static int e3 = com.example.smarthome.R.id.camera_sp_unit_60;
    public static int f3 = com.example.smarthome.R.id.camera_sp_unit_600;
    public static int g3 = com.example.smarthome.R.id.camera_sp_unit_300;
    public static int h3 = com.example.smarthome.R.id.camera_sp_unit_3600;
    public static int j = com.example.smarthome.R.id.camera_sp_cloud_buy_button;
    public static int m0 = com.example.smarthome.R.id.camera_sp_mute;
    public static int n1 = com.example.smarthome.R.id.camera_sp_bottom;
    public static int q0 = com.example.smarthome.R.id.camera_sp_control_icon;
    public static int t0 = com.example.smarthome.R.id.camera_sp_play;
    public static int w = com.example.smarthome.R.id.camera_sp_top_toolbar;
    public static int y0 = com.example.smarthome.R.id.camera_sp_full;
    public static int z2 = com.example.smarthome.R.id.camera_sp_title;

    // the playback panel
    public static int a = com.example.smarthome.R.id.camera_pbp_toolbar;
    public static int r2 = com.example.smarthome.R.id.camera_pbp_title;
    public static int K1 = com.example.smarthome.R.id.camera_pbp_root;
    public static int U1 = com.example.smarthome.R.id.camera_pbp_video_container;
    public static int G = com.example.smarthome.R.id.camera_pbp_video;
    public static int r1 = com.example.smarthome.R.id.camera_pbp_loading_container;
    public static int y = com.example.smarthome.R.id.camera_pbp_loading;
    public static int B2 = com.example.smarthome.R.id.camera_pbp_osd;
    public static int H = com.example.smarthome.R.id.camera_pbp_chronometer;
    public static int x = com.example.smarthome.R.id.camera_pbp_snapshot_flicker;
    public static int C = com.example.smarthome.R.id.camera_pbp_photo;
    public static int z = com.example.smarthome.R.id.camera_pbp_mobile_tip;
    public static int p0 = com.example.smarthome.R.id.camera_pbp_mute;
    public static int x2 = com.example.smarthome.R.id.camera_pbp_speed;
    public static int y2 = com.example.smarthome.R.id.camera_pbp_speed_land;
    public static int l0 = com.example.smarthome.R.id.camera_pbp_aov;
    public static int n0 = com.example.smarthome.R.id.camera_pbp_aov_land;
    public static int E = com.example.smarthome.R.id.camera_pbp_scale;
    public static int F = com.example.smarthome.R.id.camera_pbp_scale_land;
    public static int F1 = com.example.smarthome.R.id.camera_pbp_quick_play;
    public static int c1 = com.example.smarthome.R.id.camera_pbp_quick_play_land;
    public static int N0 = com.example.smarthome.R.id.camera_pbp_quick_play_icon;
    public static int v = com.example.smarthome.R.id.camera_pbp_full_toolbar;
    public static int u = com.example.smarthome.R.id.camera_pbp_full_operate;
    public static int t2 = com.example.smarthome.R.id.camera_pbp_blink;
    public static int T1 = com.example.smarthome.R.id.camera_pbp_bottom;
    public static int D = com.example.smarthome.R.id.camera_pbp_controls;
    public static int l = com.example.smarthome.R.id.camera_pbp_controller;
    public static int n = com.example.smarthome.R.id.camera_pbp_cloud_opera;
    public static int b2 = com.example.smarthome.R.id.camera_pbp_days;
    public static int O0 = com.example.smarthome.R.id.camera_pbp_calendar;
    public static int G0 = com.example.smarthome.R.id.camera_pbp_event_filter;
    public static int Z = com.example.smarthome.R.id.camera_pbp_ruler_container;
    public static int R = com.example.smarthome.R.id.camera_pbp_ruler;
    public static int D1 = com.example.smarthome.R.id.camera_pbp_no_sdcard;
    public static int I0 = com.example.smarthome.R.id.camera_pbp_header_icon;
    public static int m3 = com.example.smarthome.R.id.camera_pbp_header_title;
    public static int H2 = com.example.smarthome.R.id.camera_pbp_header_desc;
    public static int F0 = com.example.smarthome.R.id.camera_controller_snapshot;
    public static int D0 = com.example.smarthome.R.id.camera_controller_record;
    public static int w0 = com.example.smarthome.R.id.camera_controller_delete;
    public static int x0 = com.example.smarthome.R.id.camera_controller_download;
    public static int H0 = com.example.smarthome.R.id.camera_controller_full_h;
    // the binocular camera's playback BinocularCamPlayBackPanelActivity: its controller's play and
    // mute, its two lenses' monitors and its date bar
    public static int M0 = com.example.smarthome.R.id.camera_controller_play;
    public static int K0 = com.example.smarthome.R.id.camera_controller_mute;
    public static int u1 = com.example.smarthome.R.id.camera_bpb_monitor1;
    public static int v1 = com.example.smarthome.R.id.camera_bpb_monitor2;
    public static int j2 = com.example.smarthome.R.id.camera_bpb_date_bar;
    public static int H1 = com.example.smarthome.R.id.camera_pbp_event_list;
    public static int i = com.example.smarthome.R.id.camera_pbp_event_confirm;
    public static int h = com.example.smarthome.R.id.camera_pbp_event_cancel;
    public static int k1 = com.example.smarthome.R.id.camera_pbp_speed_container;

    // the cloud panel's AI tag configuration list
    public static int r0 = com.example.smarthome.R.id.camera_cloud_ai_config_check;
    public static int M2 = com.example.smarthome.R.id.camera_cloud_ai_config_placeholder;
    public static int O1 = com.example.smarthome.R.id.camera_cloud_ai_config_content;
    // the storage panel's AI tag list
    public static int i3 = com.example.smarthome.R.id.camera_storage_ai_tag_check;
    // the cloud panel's AI tag list
    public static int X0 = com.example.smarthome.R.id.camera_cloud_ai_tag_icon;
    public static int j3 = com.example.smarthome.R.id.camera_cloud_ai_tag_text;
    public static int m1 = com.example.smarthome.R.id.camera_cloud_ai_tag;
    // the playback and cloud panels' day lists
    public static int I2 = com.example.smarthome.R.id.camera_storage_day_text;
    // the panels' widgets: storage toolbar, network tip, quick play, speed sheet, video edit controller
    public static int A = com.example.smarthome.R.id.camera_storage_network_tip_text;
    public static int B = com.example.smarthome.R.id.camera_storage_network_tip_close;
    public static int d1 = com.example.smarthome.R.id.camera_quick_play_previous;
    public static int M = com.example.smarthome.R.id.camera_quick_play_pause;
    public static int I1 = com.example.smarthome.R.id.camera_quick_play_next;
    public static int b0 = com.example.smarthome.R.id.camera_quick_play_controls;
    public static int C1 = com.example.smarthome.R.id.camera_quick_play_full_screen;
    public static int h1 = com.example.smarthome.R.id.camera_cloud_speed_items;
    public static int O = com.example.smarthome.R.id.camera_cloud_speed_cancel;
    public static int ll_controller_container = com.example.smarthome.R.id.camera_video_edit_controller;
    public static int tv_current_time = com.example.smarthome.R.id.camera_video_edit_current_time;
    public static int sb_video_progress = com.example.smarthome.R.id.camera_video_edit_progress;
    public static int tv_total_time = com.example.smarthome.R.id.camera_video_edit_total_time;

    public static int id_2131362895 = 2131362895;

    public static int id_2131364608 = 2131364608;

    public static int id_2131366181 = 2131366181;

    public static int id_2131367785 = 2131367785;

    public static int id_2131362896 = 2131362896;

    public static int id_2131364609 = 2131364609;

    public static int id_2131366182 = 2131366182;

    public static int id_2131367786 = 2131367786;

    public static int id_2131362898 = 2131362898;

    public static int id_2131364610 = 2131364610;

    public static int id_2131366323 = 2131366323;

    public static int id_2131367819 = 2131367819;

    public static int id_2131362901 = 2131362901;

    public static int id_2131364611 = 2131364611;

    public static int id_2131366324 = 2131366324;

    public static int id_2131367820 = 2131367820;

    public static int id_2131362903 = 2131362903;

    public static int id_2131364612 = 2131364612;

    public static int id_2131366325 = 2131366325;

    public static int id_2131367821 = 2131367821;

    public static int id_2131362904 = 2131362904;

    public static int id_2131364613 = 2131364613;

    public static int id_2131366338 = 2131366338;

    public static int id_2131367822 = 2131367822;

    public static int id_2131362906 = 2131362906;

    public static int id_2131364658 = 2131364658;

    public static int id_2131366375 = 2131366375;

    public static int id_2131367824 = 2131367824;

    public static int id_2131362910 = 2131362910;

    public static int id_2131364682 = 2131364682;

    public static int id_2131366505 = 2131366505;

    public static int id_2131367852 = 2131367852;

    public static int id_2131362932 = 2131362932;

    public static int id_2131364691 = 2131364691;

    public static int id_2131366556 = 2131366556;

    public static int id_2131367884 = 2131367884;

    public static int id_2131362939 = 2131362939;

    public static int id_2131364765 = 2131364765;

    public static int id_2131366601 = 2131366601;

    public static int id_2131367946 = 2131367946;

    public static int id_2131362945 = 2131362945;

    public static int id_2131364803 = 2131364803;

    public static int id_2131366605 = 2131366605;

    public static int id_2131367947 = 2131367947;

    public static int id_2131362967 = 2131362967;

    /**
     * A named field among numbered ones. Its value, 2131364812, falls between its numbered
     * neighbours in the same range, so the name does not change how it is resolved.
     */
    public static int conditionTypes = 2131364812;

    public static int id_2131366606 = 2131366606;

    public static int id_2131367960 = 2131367960;

    public static int id_2131363029 = 2131363029;

    public static int selectedActionsState = 2131364830;

    public static int id_2131366613 = 2131366613;

    public static int id_2131368111 = 2131368111;

    public static int id_2131363096 = 2131363096;

    public static int id_2131364838 = 2131364838;

    public static int id_2131366623 = 2131366623;

    public static int id_2131368254 = 2131368254;

    public static int id_2131363169 = 2131363169;

    public static int lastValidSceneResult = 2131364839;

    public static int id_2131366646 = 2131366646;

    public static int id_2131368255 = 2131368255;

    public static int id_2131363170 = 2131363170;

    public static int id_2131364897 = 2131364897;

    public static int id_2131366673 = 2131366673;

    public static int id_2131368472 = 2131368472;

    public static int id_2131363245 = 2131363245;

    public static int companion = 2131364898;

    public static int id_2131366675 = 2131366675;

    public static int id_2131368473 = 2131368473;

    public static int id_2131363273 = 2131363273;

    public static int id_2131364899 = 2131364899;

    public static int id_2131366712 = 2131366712;

    public static int id_2131368474 = 2131368474;

    public static int id_2131363529 = 2131363529;

    public static int id_2131364900 = 2131364900;

    public static int id_2131366713 = 2131366713;

    public static int id_2131368475 = 2131368475;

    public static int id_2131363530 = 2131363530;

    public static int id_2131364901 = 2131364901;

    public static int id_2131366733 = 2131366733;

    public static int id_2131368476 = 2131368476;

    public static int id_2131363543 = 2131363543;

    public static int id_2131364902 = 2131364902;

    public static int id_2131366747 = 2131366747;

    public static int id_2131368477 = 2131368477;

    public static int id_2131363739 = 2131363739;

    public static int id_2131364906 = 2131364906;

    public static int id_2131366748 = 2131366748;

    public static int id_2131368478 = 2131368478;

    public static int id_2131363740 = 2131363740;

    public static int id_2131364947 = 2131364947;

    public static int id_2131366812 = 2131366812;

    public static int id_2131368479 = 2131368479;

    public static int id_2131363777 = 2131363777;

    public static int id_2131364958 = 2131364958;

    public static int id_2131366823 = 2131366823;

    public static int id_2131368492 = 2131368492;

    public static int id_2131363786 = 2131363786;

    public static int id_2131364965 = 2131364965;

    public static int id_2131366824 = 2131366824;

    public static int id_2131368560 = 2131368560;

    public static int id_2131363787 = 2131363787;

    public static int id_2131364966 = 2131364966;

    public static int id_2131366826 = 2131366826;

    public static int id_2131368561 = 2131368561;

    /**
     * 2131361869 is the smallest value in this class. An int field of the same name,
     * R.styleable.CameraCloudModeBase, is a separate int[] array; the two do not refer to each
     * other.
     */
    public static int CameraCloudModeBase = 2131361869;

    /**
     * The name joins two parts with an underscore. The value is still a plain view ID and has no
     * link to the styleable array's index constants.
     */
    public static int CameraCloudModeBase_cameraCloudModeBaseZoomView = 2131363823;

    public static int id_2131364967 = 2131364967;

    public static int id_2131366827 = 2131366827;

    public static int id_2131368562 = 2131368562;

    public static int id_2131362542 = 2131362542;

    public static int id_2131363854 = 2131363854;

    public static int id_2131364981 = 2131364981;

    public static int id_2131366843 = 2131366843;

    public static int id_2131368563 = 2131368563;

    public static int id_2131362543 = 2131362543;

    public static int id_2131364078 = 2131364078;

    public static int id_2131365011 = 2131365011;

    public static int id_2131366957 = 2131366957;

    public static int id_2131368564 = 2131368564;

    public static int id_2131362545 = 2131362545;

    public static int id_2131364079 = 2131364079;

    public static int id_2131365104 = 2131365104;

    public static int id_2131366975 = 2131366975;

    public static int id_2131368565 = 2131368565;

    public static int id_2131362547 = 2131362547;

    public static int id_2131364155 = 2131364155;

    public static int id_2131365120 = 2131365120;

    public static int id_2131367001 = 2131367001;

    public static int id_2131368566 = 2131368566;

    public static int id_2131362550 = 2131362550;

    public static int id_2131364159 = 2131364159;

    public static int id_2131365171 = 2131365171;

    public static int id_2131367002 = 2131367002;

    public static int id_2131368567 = 2131368567;

    public static int id_2131362644 = 2131362644;

    public static int id_2131364170 = 2131364170;

    public static int id_2131365186 = 2131365186;

    public static int id_2131367003 = 2131367003;

    public static int id_2131368568 = 2131368568;

    public static int id_2131362736 = 2131362736;

    public static int id_2131364171 = 2131364171;

    public static int id_2131365190 = 2131365190;

    public static int id_2131367004 = 2131367004;

    public static int id_2131368569 = 2131368569;

    public static int id_2131362750 = 2131362750;

    public static int id_2131364524 = 2131364524;

    public static int id_2131365192 = 2131365192;

    public static int id_2131367005 = 2131367005;

    public static int id_2131368592 = 2131368592;

    public static int id_2131362785 = 2131362785;

    public static int id_2131364525 = 2131364525;

    public static int id_2131365194 = 2131365194;

    public static int id_2131367186 = 2131367186;

    public static int id_2131368593 = 2131368593;

    public static int id_2131362799 = 2131362799;

    public static int id_2131364527 = 2131364527;

    public static int id_2131365303 = 2131365303;

    public static int id_2131367236 = 2131367236;

    public static int id_2131368612 = 2131368612;

    public static int id_2131362828 = 2131362828;

    public static int id_2131364566 = 2131364566;

    public static int id_2131365330 = 2131365330;

    public static int id_2131367270 = 2131367270;

    public static int id_2131368614 = 2131368614;

    public static int id_2131362844 = 2131362844;

    public static int id_2131364567 = 2131364567;

    public static int id_2131365360 = 2131365360;

    public static int id_2131367273 = 2131367273;

    public static int id_2131368630 = 2131368630;

    public static int id_2131362846 = 2131362846;

    public static int id_2131364570 = 2131364570;

    public static int id_2131365367 = 2131365367;

    public static int id_2131367274 = 2131367274;

    public static int id_2131368638 = 2131368638;

    public static int id_2131362847 = 2131362847;

    public static int id_2131364571 = 2131364571;

    public static int id_2131365393 = 2131365393;

    public static int id_2131367275 = 2131367275;

    public static int id_2131368667 = 2131368667;

    public static int id_2131362848 = 2131362848;

    public static int id_2131364575 = 2131364575;

    public static int id_2131365394 = 2131365394;

    public static int id_2131367276 = 2131367276;

    public static int id_2131368729 = 2131368729;

    public static int id_2131362852 = 2131362852;

    public static int id_2131364583 = 2131364583;

    public static int id_2131365400 = 2131365400;

    public static int id_2131367357 = 2131367357;

    public static int id_2131368805 = 2131368805;

    public static int id_2131362853 = 2131362853;

    public static int id_2131364589 = 2131364589;

    public static int id_2131365424 = 2131365424;

    public static int id_2131367358 = 2131367358;

    public static int id_2131368806 = 2131368806;

    public static int id_2131362854 = 2131362854;

    public static int id_2131364598 = 2131364598;

    public static int id_2131365733 = 2131365733;

    public static int id_2131367467 = 2131367467;

    public static int id_2131368807 = 2131368807;

    public static int id_2131362861 = 2131362861;

    public static int id_2131364599 = 2131364599;

    public static int id_2131365802 = 2131365802;

    public static int id_2131367468 = 2131367468;

    public static int id_2131368808 = 2131368808;

    public static int id_2131362864 = 2131362864;

    public static int id_2131364602 = 2131364602;

    public static int id_2131365894 = 2131365894;

    public static int id_2131367506 = 2131367506;

    public static int id_2131368810 = 2131368810;

    public static int id_2131362865 = 2131362865;

    public static int id_2131364603 = 2131364603;

    public static int id_2131365895 = 2131365895;

    public static int id_2131367508 = 2131367508;

    public static int id_2131368812 = 2131368812;

    public static int id_2131362866 = 2131362866;

    public static int id_2131364604 = 2131364604;

    public static int id_2131366177 = 2131366177;

    public static int id_2131367726 = 2131367726;

    public static int id_2131368815 = 2131368815;

    public static int id_2131362875 = 2131362875;

    public static int id_2131364605 = 2131364605;

    public static int id_2131366178 = 2131366178;

    public static int id_2131367781 = 2131367781;

    public static int id_2131368890 = 2131368890;

    public static int id_2131362882 = 2131362882;

    public static int id_2131364606 = 2131364606;

    public static int id_2131366179 = 2131366179;

    public static int id_2131367782 = 2131367782;

    public static int id_2131362894 = 2131362894;

    public static int id_2131364607 = 2131364607;

    public static int id_2131366180 = 2131366180;

    public static int id_2131367784 = 2131367784;

    /**
     * Only static members are declared, and this private constructor keeps the class from being
     * instantiated.
     */
    private id() {
    }
  }

  public static final class integer {
    private integer() {
    }
  }

  /**
   * Layout resource IDs. They are not listed in value order, since 2131558516 appears after
   * 2131561050, so lookups must go by field and never by position.
   */
  public static final class layout {
    // the storage panel and its SD card tab
    public static int b = com.example.smarthome.R.layout.camera_storage_panel;
    public static int E = com.example.smarthome.R.layout.camera_storage_playback_tab;
    // the storage panel's cloud tab CloudStorageFragment
    public static int D = com.example.smarthome.R.layout.camera_storage_cloud_tab;
    // the cloud list's grouped events TimeRangeGroupListAdapter: an hour's header, an event
    public static int A = com.example.smarthome.R.layout.camera_cloud_group_header;
    public static int B = com.example.smarthome.R.layout.camera_cloud_group_event_item;
    // the storage panel's SD card event list PlaybackEventListAdapter
    public static int t = com.example.smarthome.R.layout.camera_playback_event_item;
    // the video editor VideoEditingActivity with its audio and effect assists
    public static int d = com.example.smarthome.R.layout.camera_video_edit;
    public static int popup_audio_volume = com.example.smarthome.R.layout.camera_video_edit_volume_popup;
    public static int popup_overlay_audio = com.example.smarthome.R.layout.camera_video_edit_audio_popup;
    public static int item_overlay_audio = com.example.smarthome.R.layout.camera_video_edit_audio_item;
    public static int video_effect_item = com.example.smarthome.R.layout.camera_video_edit_effect_item;
    public static int video_edit_bottom_disable_popup_window = com.example.smarthome.R.layout.camera_video_edit_effect_tip;
    // the ringing doorbell's picture page DoorBellCallingActivity
    public static int activity_door_bell_calling = com.example.smarthome.R.layout.camera_doorbell_calling;
    // the cloud storage page's event list TimeRangeListAdapter
    public static int p = com.example.smarthome.R.layout.camera_cloud_event_item;
    public static int l = com.example.smarthome.R.layout.camera_cloud_ai_event_item;

    // the cloud storage page CameraCloudActivity
    public static int j = com.example.smarthome.R.layout.camera_cloud_storage;

    // the storage panel's cloud tab, its menu
    public static int s = com.example.smarthome.R.layout.camera_storage_cloud_menu;

    // the storage panel's cloud tab, its event tag sheet
    public static int v = com.example.smarthome.R.layout.camera_storage_tag_sheet;

    // the storage panel's SD card page
    public static int u = com.example.smarthome.R.layout.camera_storage_video_controller;
    public static int x = com.example.smarthome.R.layout.camera_storage_right_menu;

    // the playback panel
    public static int a = com.example.smarthome.R.layout.camera_playback_panel;
    public static int F = com.example.smarthome.R.layout.camera_playback_event_filter;

    // the cloud panel's AI tag configuration list
    public static int k = com.example.smarthome.R.layout.camera_cloud_ai_config_item;
    // the storage panel's AI tag list
    public static int r = com.example.smarthome.R.layout.camera_storage_ai_tag_item;
    // the cloud panel's AI tag list
    public static int m = com.example.smarthome.R.layout.camera_cloud_ai_tag_item;
    // the playback and cloud panels' day lists
    public static int o = com.example.smarthome.R.layout.camera_storage_day_item;
    // the panels' widgets: storage toolbar, network tip, quick play, speed sheet, video edit controller
    public static int z = com.example.smarthome.R.layout.camera_storage_top_toolbar;
    public static int w = com.example.smarthome.R.layout.camera_storage_network_tip;
    public static int y = com.example.smarthome.R.layout.camera_storage_quick_play;
    public static int H = com.example.smarthome.R.layout.camera_playback_quick_play;
    public static int n = com.example.smarthome.R.layout.camera_cloud_speed_dialog;
    public static int view_play_video_controller = com.example.smarthome.R.layout.camera_video_edit_controller;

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

    private layout() {
    }
  }

  /**
   * String resource IDs, declared in interleaved runs rather than numeric order. Every value stays
   * below Integer.MAX_VALUE (2147483647). The largest, 2132026274, still fits in a positive int, so
   * no sign handling is needed.
   */
  public static final class string {
    // the storage panel's tab titles and the SD card tab's empty day
    public static int H0 = com.example.smarthome.R.string.camera_storage_cloud_title;
    public static int J0 = com.example.smarthome.R.string.camera_storage_sd_title;
    public static int M0 = com.example.smarthome.R.string.camera_storage_no_recording;
    // the storage panel's cloud tab CloudStorageFragment: no recording to play, no permission to watch
    public static int R = com.example.smarthome.R.string.camera_sct_no_recording;
    public static int K0 = com.example.smarthome.R.string.camera_sct_no_permission;
    // the storage panel's cloud event list CloudRecyclerViewAssist: its empty states
    public static int S = com.example.smarthome.R.string.camera_scl_no_recordings;
    public static int y = com.example.smarthome.R.string.camera_scl_no_ai_events;
    public static int x = com.example.smarthome.R.string.camera_scl_ai_off;
    // the storage panel's SD card event list PlaybackRecyclerViewAssist: its empty states (O0: without playback V2, hidden)
    public static int I0 = com.example.smarthome.R.string.camera_sdp_no_permission;
    public static int D1 = com.example.smarthome.R.string.camera_sdp_network_error;
    public static int N0 = com.example.smarthome.R.string.camera_sdp_no_recordings;
    public static int O0 = com.example.smarthome.R.string.camera_sdp_no_recordings;
    public static int Q = com.example.smarthome.R.string.camera_sdp_record_off;
    // the video editor VideoEditingActivity with its audio and effect assists
    public static int x1 = com.example.smarthome.R.string.camera_video_edit_title;
    public static int b = com.example.smarthome.R.string.camera_video_edit_saving;
    public static int overlay_audio_on = com.example.smarthome.R.string.camera_video_edit_overlay_on;
    public static int overlay_audio_off = com.example.smarthome.R.string.camera_video_edit_overlay_off;
    public static int origin_audio_on = com.example.smarthome.R.string.camera_video_edit_origin_on;
    public static int origin_audio_off = com.example.smarthome.R.string.camera_video_edit_origin_off;
    public static int origin_audio_none = com.example.smarthome.R.string.camera_video_edit_origin_none;
    public static int origin_audio_unavailable = com.example.smarthome.R.string.camera_video_edit_origin_unavailable;
    public static int video_edit_effect_pet = com.example.smarthome.R.string.camera_video_edit_effect_pet;
    public static int video_edit_effect_person = com.example.smarthome.R.string.camera_video_edit_effect_person;
    // the ringing doorbell's picture page DoorBellCallingActivity
    public static int doorbell_picture_loading = com.example.smarthome.R.string.doorbell_calling_picture_loading;
    public static int doorbell_picture_load_failed = com.example.smarthome.R.string.doorbell_calling_picture_failed;
    public static int doorbell_permission_guide_title = com.example.smarthome.R.string.doorbell_call_permission_title;
    public static int doorbell_permission_guide_message = com.example.smarthome.R.string.doorbell_call_permission_message;
    public static int doorbell_permission_guide_confirm = com.example.smarthome.R.string.doorbell_call_permission_settings;
    public static int doorbell_permission_guide_cancel = com.example.smarthome.R.string.doorbell_call_permission_later;
    // the cloud storage page CameraCloudActivity
    public static int O1 = com.example.smarthome.R.string.camera_cloud_cancel;
    public static int S1 = com.example.smarthome.R.string.camera_cloud_url_failed;
    public static int T = com.example.smarthome.R.string.camera_cloud_delete_day;
    public static int Y = com.example.smarthome.R.string.camera_cloud_delete_span;
    public static int W = com.example.smarthome.R.string.camera_cloud_delete_choose;
    public static int U = com.example.smarthome.R.string.camera_cloud_delete_day_ask;
    public static int Z = com.example.smarthome.R.string.camera_cloud_delete_span_ask;
    public static int V = com.example.smarthome.R.string.camera_cloud_delete_day_note;
    public static int a0 = com.example.smarthome.R.string.camera_cloud_delete_span_note;
    public static int X = com.example.smarthome.R.string.camera_cloud_next_day;
    public static int Z0 = com.example.smarthome.R.string.camera_cloud_no_permission;
    public static int c = com.example.smarthome.R.string.camera_cloud_bird_expired;
    public static int z = com.example.smarthome.R.string.camera_cloud_bird_failed;
    public static int d0 = com.example.smarthome.R.string.camera_cloud_no_recording;
    public static int d1 = com.example.smarthome.R.string.camera_cloud_play_failed;
    public static int e0 = com.example.smarthome.R.string.camera_cloud_no_recording;
    public static int g0 = com.example.smarthome.R.string.camera_cloud_title;

    // the screen camera's call page
    public static int p1 = com.example.smarthome.R.string.camera_screen_call_incoming;
    public static int n1 = com.example.smarthome.R.string.camera_screen_call_hang_up;
    public static int o1 = com.example.smarthome.R.string.camera_screen_call_decline;
    public static int K1 = com.example.smarthome.R.string.camera_screen_call_hd;
    public static int L1 = com.example.smarthome.R.string.camera_screen_call_sd;
    public static int m1 = com.example.smarthome.R.string.camera_screen_call_clarity;
    public static int l1 = com.example.smarthome.R.string.camera_screen_call_clarity_auto;
    public static int k1 = com.example.smarthome.R.string.camera_screen_call_mic_busy;
    public static int q1 = com.example.smarthome.R.string.camera_screen_call_talk_failed;
    public static int B = com.example.smarthome.R.string.camera_screen_call_ended_by;
    public static int j = com.example.smarthome.R.string.camera_screen_call_timeout;
    public static int f = com.example.smarthome.R.string.camera_screen_call_busy;
    public static int i = com.example.smarthome.R.string.camera_screen_call_error;
    public static int d = com.example.smarthome.R.string.camera_screen_call_other_answered;
    public static int e = com.example.smarthome.R.string.camera_screen_call_rejected;
    public static int h = com.example.smarthome.R.string.camera_screen_call_cancelled;
    public static int g = com.example.smarthome.R.string.camera_screen_call_ended;
    public static int A = com.example.smarthome.R.string.camera_screen_call_network_error;
    public static int m0 = com.example.smarthome.R.string.camera_screen_call_permission_title;
    public static int j0 = com.example.smarthome.R.string.camera_screen_call_permission_message;
    public static int l0 = com.example.smarthome.R.string.camera_screen_call_permission_settings;
    public static int k0 = com.example.smarthome.R.string.camera_screen_call_permission_later;

    // the storage panel's cloud tab, its empty state
    public static int f0 = com.example.smarthome.R.string.camera_sp_cloud_not_enabled;
    public static int b0 = com.example.smarthome.R.string.camera_sp_cloud_buy;
    public static int N1 = com.example.smarthome.R.string.camera_sp_cloud_retry;
    public static int A0 = com.example.smarthome.R.string.camera_sp_cloud_expired;
    public static int i0 = com.example.smarthome.R.string.camera_sp_cloud_renew;

    // the storage panel's SD card page
    public static int i1 = com.example.smarthome.R.string.camera_sp_minute;

    // the playback panel
    public static int k = com.example.smarthome.R.string.camera_pbp_speed_05;
    public static int l = com.example.smarthome.R.string.camera_pbp_speed_1;
    public static int m = com.example.smarthome.R.string.camera_pbp_speed_15;
    public static int o = com.example.smarthome.R.string.camera_pbp_speed_2;
    public static int q = com.example.smarthome.R.string.camera_pbp_speed_4;
    public static int r = com.example.smarthome.R.string.camera_pbp_speed_8;
    public static int n = com.example.smarthome.R.string.camera_pbp_speed_16;
    public static int p = com.example.smarthome.R.string.camera_pbp_speed_32;
    public static int j1 = com.example.smarthome.R.string.camera_pbp_not_supported;
    public static int H1 = com.example.smarthome.R.string.camera_pb_title;
    public static int D0 = com.example.smarthome.R.string.camera_pb_day_failed_content;
    public static int b1 = com.example.smarthome.R.string.camera_pb_busy_title;
    public static int B0 = com.example.smarthome.R.string.camera_pb_busy_content;
    public static int E1 = com.example.smarthome.R.string.camera_pb_nvr_no_storage;
    public static int F1 = com.example.smarthome.R.string.camera_pb_nvr_no_storage_content;
    public static int T0 = com.example.smarthome.R.string.camera_pbp_cloud_title;
    public static int U0 = com.example.smarthome.R.string.camera_pbp_cloud_content;
    public static int X0 = com.example.smarthome.R.string.camera_pbp_cloud_view;
    public static int S0 = com.example.smarthome.R.string.camera_pbp_cloud_buy;
    public static int V0 = com.example.smarthome.R.string.camera_pbp_no_sdcard;
    public static int W0 = com.example.smarthome.R.string.camera_pb_no_sdcard_content;
    // the binocular camera's playback: its no-SD-card note, the single playback's texts
    public static int Q0 = com.example.smarthome.R.string.camera_pbp_no_sdcard;
    public static int R0 = com.example.smarthome.R.string.camera_pb_no_sdcard_content;
    public static int C1 = com.example.smarthome.R.string.camera_pb_video_saved;
    public static int v0 = com.example.smarthome.R.string.camera_pb_record_failed;
    public static int F0 = com.example.smarthome.R.string.camera_pbp_record_start_failed;
    public static int v = com.example.smarthome.R.string.camera_pb_operation_failed;
    public static int s0 = com.example.smarthome.R.string.camera_pb_sleep_title;
    public static int E0 = com.example.smarthome.R.string.camera_pb_sleep_content;
    public static int p0 = com.example.smarthome.R.string.camera_pbp_wake_failed;
    public static int c1 = com.example.smarthome.R.string.camera_pb_waking;
    public static int z0 = com.example.smarthome.R.string.camera_pbp_rotation_locked;
    public static int u = com.example.smarthome.R.string.camera_pbp_offline;
    public static int w0 = com.example.smarthome.R.string.camera_pbp_connecting;
    public static int e1 = com.example.smarthome.R.string.camera_pbp_sdcard_error;
    public static int P0 = com.example.smarthome.R.string.camera_pbp_sdcard_format_needed;
    public static int f1 = com.example.smarthome.R.string.camera_pb_sd_formatting_state;
    public static int B1 = com.example.smarthome.R.string.camera_pb_over;
    public static int h1 = com.example.smarthome.R.string.camera_pb_play_failed;
    public static int G0 = com.example.smarthome.R.string.camera_pbp_no_recording;
    public static int x0 = com.example.smarthome.R.string.camera_pb_connect_failed;
    public static int g1 = com.example.smarthome.R.string.camera_pb_loading;
    public static int y0 = com.example.smarthome.R.string.camera_pb_day_failed;
    public static int J1 = com.example.smarthome.R.string.camera_pbp_formatting;
    public static int I1 = com.example.smarthome.R.string.camera_pb_formatted;
    public static int t0 = com.example.smarthome.R.string.camera_pbp_events_failed;
    public static int L0 = com.example.smarthome.R.string.camera_pb_snapshot_saved;
    public static int N = com.example.smarthome.R.string.camera_pb_download_title;
    public static int O = com.example.smarthome.R.string.camera_pb_download_ask;
    public static int a = com.example.smarthome.R.string.camera_pb_ok;
    public static int t = com.example.smarthome.R.string.ipc_storage_cancel;
    public static int G1 = com.example.smarthome.R.string.camera_pbp_stop_recording;
    public static int M1 = com.example.smarthome.R.string.camera_pb_stop_recording_content;
    public static int D = com.example.smarthome.R.string.camera_pb_delete_day_title;
    public static int E = com.example.smarthome.R.string.camera_pb_delete_day_content;
    public static int C = com.example.smarthome.R.string.camera_pb_delete;
    public static int H = com.example.smarthome.R.string.camera_pb_deleted;
    public static int G = com.example.smarthome.R.string.camera_pb_delete_failed;
    public static int F = com.example.smarthome.R.string.camera_pb_deleted_content;
    public static int h0 = com.example.smarthome.R.string.camera_pb_ok;
    public static int J = com.example.smarthome.R.string.camera_pb_download_done;
    public static int K = com.example.smarthome.R.string.camera_pb_download_open;
    public static int I = com.example.smarthome.R.string.camera_pb_open_album;
    public static int L = com.example.smarthome.R.string.camera_pb_download_failed;
    public static int q0 = com.example.smarthome.R.string.camera_pb_download_no_space;
    public static int r0 = com.example.smarthome.R.string.camera_pb_download_retry;
    public static int P1 = com.example.smarthome.R.string.camera_pbp_downloading;
    public static int M = com.example.smarthome.R.string.camera_pb_download_progress;
    public static int Y0 = com.example.smarthome.R.string.camera_pbp_format_ask;
    public static int R1 = com.example.smarthome.R.string.camera_pb_shared_no_permission;
    public static int a1 = com.example.smarthome.R.string.camera_pbp_ask_owner;
    public static int Q1 = com.example.smarthome.R.string.camera_pb_ok;

    public static int string_2132020597 = 2132020597;

    public static int string_2132020957 = 2132020957;

    public static int string_2132021518 = 2132021518;

    public static int string_2132020598 = 2132020598;

    public static int string_2132021037 = 2132021037;

    public static int string_2132021519 = 2132021519;

    public static int string_2132020617 = 2132020617;

    public static int string_2132021054 = 2132021054;

    public static int string_2132021522 = 2132021522;

    public static int string_2132020618 = 2132020618;

    public static int string_2132021058 = 2132021058;

    public static int string_2132022261 = 2132022261;

    public static int string_2132020620 = 2132020620;

    public static int string_2132021062 = 2132021062;

    public static int string_2132022316 = 2132022316;

    public static int string_2132020621 = 2132020621;

    public static int string_2132021072 = 2132021072;

    public static int string_2132022317 = 2132022317;

    public static int string_2132020622 = 2132020622;

    public static int string_2132021093 = 2132021093;

    public static int string_2132022559 = 2132022559;

    public static int string_2132020624 = 2132020624;

    public static int string_2132021101 = 2132021101;

    public static int string_2132022578 = 2132022578;

    public static int string_2132020641 = 2132020641;

    public static int string_2132021102 = 2132021102;

    public static int string_2132022582 = 2132022582;

    public static int string_2132020642 = 2132020642;

    public static int string_2132021103 = 2132021103;

    public static int string_2132022583 = 2132022583;

    public static int string_2132020643 = 2132020643;

    public static int string_2132021104 = 2132021104;

    public static int string_2132022584 = 2132022584;

    public static int string_2132020645 = 2132020645;

    public static int string_2132021198 = 2132021198;

    public static int string_2132022609 = 2132022609;

    public static int string_2132020647 = 2132020647;

    public static int string_2132021206 = 2132021206;

    public static int string_2132022619 = 2132022619;

    public static int string_2132020648 = 2132020648;

    public static int string_2132021207 = 2132021207;

    public static int string_2132022741 = 2132022741;

    public static int string_2132020649 = 2132020649;

    public static int string_2132021208 = 2132021208;

    public static int string_2132022848 = 2132022848;

    public static int string_2132020650 = 2132020650;

    public static int string_2132021209 = 2132021209;

    public static int string_2132023977 = 2132023977;

    public static int string_2132020651 = 2132020651;

    public static int string_2132021212 = 2132021212;

    public static int string_2132024017 = 2132024017;

    public static int string_2132020652 = 2132020652;

    public static int string_2132021213 = 2132021213;

    public static int string_2132025808 = 2132025808;

    public static int string_2132020653 = 2132020653;

    public static int string_2132021214 = 2132021214;

    public static int string_2132026274 = 2132026274;

    public static int string_2132020656 = 2132020656;

    public static int string_2132021215 = 2132021215;

    public static int string_2132020657 = 2132020657;

    public static int string_2132021216 = 2132021216;

    public static int string_2132020658 = 2132020658;

    public static int string_2132021217 = 2132021217;

    public static int string_2132020661 = 2132020661;

    public static int string_2132021218 = 2132021218;

    public static int string_2132020662 = 2132020662;

    public static int string_2132021219 = 2132021219;

    public static int string_2132020663 = 2132020663;

    public static int string_2132021240 = 2132021240;

    public static int string_2132020664 = 2132020664;

    public static int string_2132021405 = 2132021405;

    /**
     * 2132017163 is the smallest value in this class, even though it appears partway down the
     * list. Order of declaration carries no meaning.
     */
    public static int string_2132017163 = 2132017163;

    public static int string_2132020666 = 2132020666;

    public static int string_2132021406 = 2132021406;

    public static int string_2132017284 = 2132017284;

    public static int string_2132020670 = 2132020670;

    public static int string_2132021429 = 2132021429;

    public static int string_2132018166 = 2132018166;

    public static int string_2132020680 = 2132020680;

    public static int string_2132021431 = 2132021431;

    public static int string_2132018237 = 2132018237;

    public static int string_2132020684 = 2132020684;

    public static int string_2132021433 = 2132021433;

    public static int string_2132018238 = 2132018238;

    public static int string_2132020685 = 2132020685;

    public static int string_2132021434 = 2132021434;

    public static int string_2132018239 = 2132018239;

    public static int string_2132020713 = 2132020713;

    public static int string_2132021435 = 2132021435;

    public static int string_2132018240 = 2132018240;

    public static int string_2132020717 = 2132020717;

    public static int string_2132021436 = 2132021436;

    public static int string_2132018244 = 2132018244;

    public static int string_2132020728 = 2132020728;

    public static int string_2132021437 = 2132021437;

    public static int string_2132018254 = 2132018254;

    public static int string_2132020767 = 2132020767;

    public static int string_2132021441 = 2132021441;

    public static int string_2132018273 = 2132018273;

    public static int string_2132020827 = 2132020827;

    public static int string_2132021464 = 2132021464;

    public static int string_2132018294 = 2132018294;

    public static int string_2132020828 = 2132020828;

    public static int string_2132021467 = 2132021467;

    public static int string_2132018295 = 2132018295;

    public static int string_2132020829 = 2132020829;

    public static int string_2132021468 = 2132021468;

    public static int string_2132018296 = 2132018296;

    public static int string_2132020830 = 2132020830;

    public static int string_2132021469 = 2132021469;

    public static int string_2132018297 = 2132018297;

    public static int string_2132020831 = 2132020831;

    public static int string_2132021470 = 2132021470;

    public static int string_2132018298 = 2132018298;

    public static int string_2132020832 = 2132020832;

    public static int string_2132021474 = 2132021474;

    public static int string_2132018299 = 2132018299;

    public static int string_2132020862 = 2132020862;

    public static int string_2132021476 = 2132021476;

    public static int string_2132018300 = 2132018300;

    public static int string_2132020864 = 2132020864;

    public static int string_2132021477 = 2132021477;

    public static int string_2132018301 = 2132018301;

    public static int string_2132020865 = 2132020865;

    public static int string_2132021506 = 2132021506;

    public static int string_2132018302 = 2132018302;

    public static int string_2132020874 = 2132020874;

    public static int string_2132021507 = 2132021507;

    public static int string_2132018323 = 2132018323;

    public static int string_2132020883 = 2132020883;

    public static int string_2132021508 = 2132021508;

    public static int string_2132019028 = 2132019028;

    public static int string_2132020887 = 2132020887;

    public static int string_2132021509 = 2132021509;

    public static int string_2132019104 = 2132019104;

    public static int string_2132020892 = 2132020892;

    public static int string_2132021511 = 2132021511;

    /**
     * The values drop again here, from 2132021511 to 2132020415. Any tool that expects ascending
     * fields would misread this class.
     */
    public static int string_2132020415 = 2132020415;

    public static int string_2132020897 = 2132020897;

    public static int string_2132021512 = 2132021512;

    public static int string_2132020416 = 2132020416;

    public static int string_2132020898 = 2132020898;

    public static int string_2132021513 = 2132021513;

    public static int string_2132020417 = 2132020417;

    public static int string_2132020902 = 2132020902;

    public static int string_2132021516 = 2132021516;

    public static int string_2132020589 = 2132020589;

    public static int string_2132020944 = 2132020944;

    public static int string_2132021517 = 2132021517;

    /**
     * Only static members are declared, and this private constructor keeps the class from being
     * instantiated.
     */
    private string() {
    }
  }

  /**
   * Style resource IDs. Each name repeats its value, so use the field.
   */
  public static final class style {
    // the video editor VideoEditingActivity with its audio and effect assists
    public static int PopupBottomAnimation = com.example.smarthome.R.style.camera_video_edit_popup;
    // the panels' widgets: storage toolbar, network tip, quick play, speed sheet, video edit controller
    public static int a = com.example.smarthome.R.style.camera_dialog_theme;

    public static int style_2132082991 = 2132082991;

    public static int style_2132083164 = 2132083164;

    private style() {
    }
  }

  public static final class styleable {
    // the video editor's scrolling text MarqueeText
    public static int[] emptyAttrIds = com.example.smarthome.R.styleable.CameraMarqueeText;
    public static int attrIdsPairLayout = com.example.smarthome.R.styleable.CameraMarqueeText_camera_marqueeDuration;
    public static int attrIdsListRow = com.example.smarthome.R.styleable.CameraMarqueeText_camera_marqueeMode;
    public static int attrIdsCompactView = com.example.smarthome.R.styleable.CameraMarqueeText_camera_marqueeFirstDelay;

    // Indices into attrs_2130970588
    public static int attrs_2130970588_2130970588;

    public static int attrs_2130970588_2130970589 = 1;

    public static int attrs_2130970588_2130970590 = 2;

    public static int[] attrs_16843161 = {16843161};

    /**
     * This array is separate from the int R.id.CameraCloudModeBase, even though the names match.
     */
    public static int[] CameraCloudModeBase = {16842755, 16843213};

    public static int[] attrs_2130971265 = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};

    /**
     * The index constants above point into this array. For example, attrs_2130970588_2130970590 =
     * 2 selects 2130970590. The first index constant has no initializer, so Java sets it to 0.
     * Reordering the entries would break these indices.
     */
    public static int[] attrs_2130970588 = {2130970588, 2130970589, 2130970590};

    public static int[] attrs_2130971242 = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};

    public static int[] attrs_16843489 = {16843489, 2130971250};

    public static int[] attrs_2130969446 = {2130969446, 2130970220};

    public static int[] attrs_2130971241 = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};

    public static int[] attrs_16842755_2130971250 = {16842755, 2130971250};

    public static int[] attrs_2130971260 = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};

    public static int[] attrs_2130971246 = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};

    private styleable() {
    }
  }
}
