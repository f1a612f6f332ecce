package com.calverex.smart.activator.ui.kit;

/**
 * The activator UI kit's resources (its R$ classes folded in, fields kept), with the names its Kotlin and Java files read, each pointing at the app's resource of that name.
 */
public final class R {
  private R() {
  }

  public static final class anim {
  private anim() {
  }
  }

  public static final class attr {
  private attr() {
  }
  }

  public static final class bool {
    public static int j = com.example.smarthome.R.bool.activator_config_ez;
    public static int b = com.example.smarthome.R.bool.activator_scan_function_close;
    public static int l = com.example.smarthome.R.bool.activator_need_blemesh_support;
    public static int k = com.example.smarthome.R.bool.activator_need_ble_support;
    public static int m = com.example.smarthome.R.bool.activator_scan_support;
    public static int p = com.example.smarthome.R.bool.activator_scan_matter_in_homepage;

  public static int boolRes2131034112 = 2131034112;

  /**
   * Has the same name as the resource the room adapter reads, but that adapter imports the R$bool
   * of another package, so it does not read this field.
   */
  public static int multiSelectEnabled = 2131034124;

  public static int boolRes2131034147 = 2131034147;

  public static int boolRes2131034153 = 2131034153;

  public static int boolRes2131034155 = 2131034155;

  public static int boolRes2131034158 = 2131034158;

  public static int boolRes2131034159 = 2131034159;

  public static int boolRes2131034184 = 2131034184;

  public static int boolRes2131034199 = 2131034199;

  public static int boolRes2131034216 = 2131034216;

  public static int boolRes2131034269 = 2131034269;

  public static int boolRes2131034270 = 2131034270;

  public static int boolRes2131034306 = 2131034306;

  public static int boolRes2131034369 = 2131034369;

  public static int boolRes2131034442 = 2131034442;

  public static int boolRes2131034450 = 2131034450;

  private bool() {
  }
  }

  public static final class color {
  /** The pairing pages' navigation bar. */
  public static int a = com.example.smarthome.R.color.activator_navigation_bar;

  /** The add-device list's category column: the chosen row's text, the others'. */
  public static int d = com.example.smarthome.R.color.activator_hand_selected;

  public static int f = com.example.smarthome.R.color.activator_hand_normal;

  public static int colorRes2131099753 = 2131099753;

  public static int colorRes2131100044 = 2131100044;

  public static int colorRes2131101819 = 2131101819;

  public static int colorRes2131101839 = 2131101839;

  public static int colorRes2131101840 = 2131101840;

  public static int colorRes2131101841 = 2131101841;

  public static int colorRes2131101842 = 2131101842;

  public static int colorRes2131101843 = 2131101843;

  public static int colorRes2131101844 = 2131101844;

  public static int colorRes2131101845 = 2131101845;

  public static int colorRes2131101846 = 2131101846;

  public static int colorRes2131101847 = 2131101847;

  private color() {
  }
  }

  public static final class drawable {
  public static int activator_matter_search_failure = 2131230842;

  public static int add_device = 2131230858;

  public static int add_device_to_select = 2131230860;

  public static int background_btn_manual = 2131231226;

  public static int background_btn_try_again = 2131231227;

  public static int background_shape_auto_find_device = 2131231230;

  public static int ble_dialog_icon1 = 2131231433;

  public static int ble_dialog_icon2 = 2131231434;

  public static int ble_dialog_icon3 = 2131231435;

  public static int ble_dialog_tip1 = 2131231436;

  public static int ble_dialog_tip2 = 2131231437;

  public static int bleconfig_bg_device_not_find = 2131231438;

  public static int bluetooth_device_icon = 2131231447;

  public static int bluetooth_tip_icon = 2131231448;

  public static int cell_bg_corner_gray = 2131232102;

  public static int circle_bg_white = 2131232113;

  public static int config_add_device_default_tip = 2131232165;

  public static int config_add_device_ok_tip = 2131232166;

  public static int config_back_icon = 2131232167;

  public static int config_bitmap = 2131232169;

  public static int config_choose_wifi_input_password_change = 2131232170;

  public static int config_choose_wifi_input_password_hide = 2131232171;

  public static int config_choose_wifi_input_password_lock = 2131232172;

  public static int config_choose_wifi_input_password_look = 2131232173;

  public static int config_choose_wifi_input_password_wifi = 2131232174;

  public static int config_close = 2131232175;

  /**
   * config_close and config_close_1 are separate entries with separate values, so choosing one
   * never loads the other.
   */
  public static int config_close_1 = 2131232176;

  public static int config_detail_dark = 2131232179;

  public static int config_edit_device_name = 2131232181;

  public static int config_ez_add_failure = 2131232182;

  public static int config_fail = 2131232183;

  public static int config_failure = 2131232184;

  public static int config_guide_close_icon = 2131232186;

  public static int config_guide_step_checked = 2131232187;

  public static int config_guide_step_unchecked = 2131232188;

  public static int config_item_recycle_line = 2131232190;

  public static int config_popup_default_ble_icon = 2131232198;

  public static int config_prepare_close = 2131232199;

  public static int config_progress_bar = 2131232200;

  public static int config_progress_image_ground = 2131232201;

  public static int config_progressbar = 2131232208;

  public static int config_reset_video = 2131232209;

  public static int config_scan_icon = 2131232213;

  public static int config_search_sub_device_btn_bg = 2131232216;

  public static int config_selected = 2131232217;

  public static int config_shape_number = 2131232222;

  public static int config_shape_number_selected = 2131232223;

  public static int config_smart_button_bg = 2131232224;

  public static int config_success = 2131232230;

  public static int config_text_view_shape = 2131232231;

  public static int config_text_view_shape2 = 2131232232;

  public static int config_thing_password_normal = 2131232233;

  public static int config_thing_wifi_selected = 2131232234;

  public static int config_user_notice_icon = 2131232235;

  public static int config_wifi_choose_tip_dark = 2131232240;

  public static int config_wifi_config_245g = 2131232241;

  /**
   * The four freq entries are separate drawables with consecutive values, each looked up on its
   * own.
   */
  public static int config_wifi_wifi_freq1 = 2131232248;

  public static int config_wifi_wifi_freq2 = 2131232249;

  public static int config_wifi_wifi_freq3 = 2131232250;

  public static int config_wifi_wifi_freq4 = 2131232251;

  public static int dialog_bg_corner_gray = 2131232295;

  public static int dialog_item_wifi_bg_corner_gray = 2131232298;

  public static int drawable_bottom_choose_gateway_dialog = 2131232329;

  public static int drawable_choose_gateway_dialog = 2131232330;

  public static int drawable_wifi_bg_corner_white = 2131232332;

  public static int ic_red_waring = 2131232883;

  public static int icon_close_popup_switch_activator_way = 2131232937;

  public static int icon_config_progress_step = 2131232938;

  public static int icon_config_wifi_check = 2131232940;

  public static int popup_land_switch_activator_way_bg = 2131234020;

  public static int popup_switch_activator_way_bg = 2131234021;

  public static int scan_config_button_5_dark = 2131234110;

  public static int scan_config_button_5_light = 2131234111;

  public static int scan_config_button_shape1 = 2131234112;

  public static int scan_config_choose_gateway_shape = 2131234113;

  public static int shape_background_scan_device = 2131234419;

  public static int shape_btn_able = 2131234420;

  public static int shape_btn_disable = 2131234421;

  public static int shape_close_btn_background = 2131234423;

  public static int shape_connect_fail = 2131234426;

  public static int shape_progress_step_bg = 2131234438;

  public static int thing_activator_bleenable = 2131234578;

  public static int thing_activator_blelimit_arrow = 2131234579;

  public static int thing_activator_near_device_permission = 2131234581;

  private drawable() {
  }
  }

  public static final class id {
    public static int videoView = com.example.smarthome.R.id.videoView;
    public static int pb = com.example.smarthome.R.id.pb;
    public static int title_text = com.example.smarthome.R.id.ble_tip_title_text;
    public static int permission_icon = com.example.smarthome.R.id.ble_tip_permission_icon;
    public static int arrow_icon = com.example.smarthome.R.id.ble_tip_arrow_icon;
    public static int ble_status_text = com.example.smarthome.R.id.ble_tip_ble_status_text;
    public static int location_status_text = com.example.smarthome.R.id.ble_tip_location_status_text;
    public static int location_status_icon = com.example.smarthome.R.id.ble_tip_location_status_icon;
    public static int close_button = com.example.smarthome.R.id.ble_tip_close_button;
    public static int permission_row = com.example.smarthome.R.id.ble_tip_permission_row;
    public static int ble_enable_row = com.example.smarthome.R.id.ble_tip_ble_enable_row;
    public static int headline_text = com.example.smarthome.R.id.ble_tip_headline_text;
    public static int subtitle_text = com.example.smarthome.R.id.ble_tip_subtitle_text;

  public static int idRes2131367584 = 2131367584;

  public static int idRes2131367627 = 2131367627;

  public static int idRes2131367628 = 2131367628;

  public static int idRes2131367653 = 2131367653;

  public static int idRes2131367761 = 2131367761;

  public static int idRes2131367788 = 2131367788;

  public static int idRes2131367852 = 2131367852;

  public static int idRes2131368232 = 2131368232;

  public static int idRes2131368288 = 2131368288;

  public static int idRes2131368526 = 2131368526;

  public static int idRes2131368544 = 2131368544;

  public static int idRes2131368553 = 2131368553;

  public static int idRes2131368589 = 2131368589;

  public static int idRes2131368615 = 2131368615;

  public static int idRes2131368630 = 2131368630;

  public static int idRes2131368725 = 2131368725;

  public static int idRes2131368726 = 2131368726;

  public static int idRes2131368802 = 2131368802;

  /**
   * Has the same name as the ID the not-found fragment looks up, but that fragment imports the
   * R$id of another package, so it does not read this field.
   */
  public static int notFoundTipText = 2131368817;

  /**
   * Has the same name as the ID the room adapter's view holder looks up, but that adapter imports
   * the R$id of another package.
   */
  public static int roomNameText = 2131368818;

  public static int idRes2131368855 = 2131368855;

  public static int idRes2131362764 = 2131362764;

  public static int idRes2131362774 = 2131362774;

  public static int idRes2131362806 = 2131362806;

  public static int idRes2131362950 = 2131362950;

  public static int idRes2131363111 = 2131363111;

  public static int idRes2131363570 = 2131363570;

  public static int idRes2131363571 = 2131363571;

  public static int idRes2131364152 = 2131364152;

  public static int idRes2131364154 = 2131364154;

  public static int idRes2131364157 = 2131364157;

  public static int idRes2131364483 = 2131364483;

  public static int idRes2131364507 = 2131364507;

  public static int idRes2131364511 = 2131364511;

  public static int idRes2131364598 = 2131364598;

  public static int idRes2131364745 = 2131364745;

  public static int idRes2131364822 = 2131364822;

  public static int idRes2131365142 = 2131365142;

  public static int idRes2131365146 = 2131365146;

  public static int idRes2131365287 = 2131365287;

  public static int idRes2131366248 = 2131366248;

  public static int idRes2131366268 = 2131366268;

  public static int idRes2131366507 = 2131366507;

  public static int idRes2131366815 = 2131366815;

  public static int idRes2131367547 = 2131367547;

  public static int idRes2131367548 = 2131367548;

  public static int idRes2131367558 = 2131367558;

  public static int iv_password_eye = com.example.smarthome.R.id.iv_password_eye;
  public static int et_password = com.example.smarthome.R.id.et_password;
  public static int et_ssid = com.example.smarthome.R.id.et_ssid;
  public static int tv_change_wifi = com.example.smarthome.R.id.tv_change_wifi;
  public static int iv_password_lock = com.example.smarthome.R.id.iv_password_lock;
  public static int iv_wifi = com.example.smarthome.R.id.iv_wifi;
  public static int tv_permission_tip = com.example.smarthome.R.id.tv_permission_tip;
  public static int password_divider = com.example.smarthome.R.id.password_divider;
  public static int tv_password_tip = com.example.smarthome.R.id.tv_password_tip;
  public static int tv_error_tip = com.example.smarthome.R.id.tv_error_tip;
  public static int ssid_divider = com.example.smarthome.R.id.ssid_divider;

  private id() {
  }
  }

  public static final class integer {
  private integer() {
  }
  }

  public static final class layout {
    public static int view_video_play = com.example.smarthome.R.layout.view_video_play;
    public static int dialog_ble_tip = com.example.smarthome.R.layout.dialog_ble_tip;

  public static int layoutRes2131558459 = 2131558459;

  public static int layoutRes2131558489 = 2131558489;

  public static int layoutRes2131558494 = 2131558494;

  public static int layoutRes2131558502 = 2131558502;

  public static int layoutRes2131559318 = 2131559318;

  public static int layoutRes2131559440 = 2131559440;

  public static int layoutRes2131559443 = 2131559443;

  public static int layoutRes2131559464 = 2131559464;

  public static int layoutRes2131559468 = 2131559468;

  public static int layoutRes2131559789 = 2131559789;

  public static int layoutRes2131559791 = 2131559791;

  public static int layoutRes2131559792 = 2131559792;

  public static int layoutRes2131559900 = 2131559900;

  public static int view_wifi_choose_and_input_password = com.example.smarthome.R.layout.view_wifi_choose_and_input_password;

  private layout() {
  }
  }

  public static final class string {
    public static int ble_tip_headline = com.example.smarthome.R.string.ble_tip_headline;
    public static int ble_tip_subtitle = com.example.smarthome.R.string.ble_tip_subtitle;
    public static int ble_tip_title = com.example.smarthome.R.string.ble_tip_title;
    public static int ble_tip_location_on = com.example.smarthome.R.string.ble_tip_location_on;
    public static int ble_tip_location_off = com.example.smarthome.R.string.ble_tip_location_off;
    public static int ble_tip_bluetooth_on = com.example.smarthome.R.string.ble_tip_bluetooth_on;
    public static int ble_tip_bluetooth_off = com.example.smarthome.R.string.ble_tip_bluetooth_off;

  public static int stringRes2132018537 = 2132018537;

  public static int stringRes2132019233 = 2132019233;

  public static int stringRes2132023213 = 2132023213;

  public static int stringRes2132023380 = 2132023380;

  public static int stringRes2132023385 = 2132023385;

  public static int stringRes2132023393 = 2132023393;

  public static int stringRes2132023491 = 2132023491;

  public static int stringRes2132023595 = 2132023595;

  public static int stringRes2132023694 = 2132023694;

  public static int stringRes2132023695 = 2132023695;

  public static int stringRes2132024319 = 2132024319;

  public static int stringRes2132024374 = 2132024374;

  public static int stringRes2132025143 = 2132025143;

  public static int stringRes2132025144 = 2132025144;

  public static int stringRes2132025620 = 2132025620;

  public static int stringRes2132026129 = 2132026129;

  public static int stringRes2132026236 = 2132026236;

  public static int stringRes2132026237 = 2132026237;

  public static int stringRes2132026390 = 2132026390;

  public static int stringRes2132026398 = 2132026398;

  public static int password_shown_description = com.example.smarthome.R.string.password_shown_description;
  public static int password_hidden_description = com.example.smarthome.R.string.password_hidden_description;
  public static int permission_tip_prefix = com.example.smarthome.R.string.permission_tip_prefix;
  public static int permission_tip_action = com.example.smarthome.R.string.permission_tip_action;
  public static int permission_tip = com.example.smarthome.R.string.permission_tip;

  private string() {
  }
  }

  public static final class style {
  public static int styleRes2132084220 = 2132084220;

  private style() {
  }
  }

  /**
   * Holds styleable data: each array lists attribute IDs, and each index field gives a position
   * within such an array for reading a styled value. Index fields with no initializer default to 0,
   * so B, G and J are 0 while C and H are 1.
   */
  public static final class styleable {
  public static int[] attrIdsPairLayout = com.example.smarthome.R.styleable.attrIdsPairLayout;

  public static int attrIdsListRow = com.example.smarthome.R.styleable.attrIdsPairLayout_videoLooping;

  public static int attrIdsBorderDrawable = com.example.smarthome.R.styleable.attrIdsPairLayout_videoVolume;

  public static int styleableIndexB;

  public static int styleableIndexC = 1;

  public static int[] styleableArrayRes2130970202 = {2130970202, 2130970907};

  public static int styleableIndexG;

  public static int[] styleableArrayRes2130970128 = {2130970128};

  public static int styleableIndexH = 1;

  public static int[] styleableArrayRes2130969860 = {2130969860};

  public static int styleableIndexJ;

  public static int[] styleableArrayRes2130969786 = {2130969786, 2130970279};

  public static int[] styleableArrayRes2130968713 = {2130968713};

  public static int[] attrIdsPairText = com.example.smarthome.R.styleable.WifiChooseAndInputPasswordView;
  public static int attrIdsQuadBorder = com.example.smarthome.R.styleable.WifiChooseAndInputPasswordView_wifiInputDarkTheme;

  private styleable() {
  }
  }
}
