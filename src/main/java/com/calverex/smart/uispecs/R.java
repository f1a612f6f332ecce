package com.calverex.smart.uispecs;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class id {
    /** The toolbar's right-hand text (a page's menu). */
    public static int toolbar_right_text = com.example.smarthome.R.id.uispecs_toolbar_right_text;
    /** The toolbar's right text (the light rhythm step's action). */
    public static int I1 = com.example.smarthome.R.id.uispecs_toolbar_right_text;
    /** The toolbar's bottom divider, which a page may hide (the app's toolbar draws none). */
    public static int Y1 = com.example.smarthome.R.id.uispecs_toolbar_bottom_line;
    public static int hour_layout = com.example.smarthome.R.id.hour_layout;
    public static int hour_picker = com.example.smarthome.R.id.hour_picker;
    public static int minute_picker = com.example.smarthome.R.id.minute_picker;
    public static int second_layout = com.example.smarthome.R.id.second_layout;
    public static int second_picker = com.example.smarthome.R.id.second_picker;
    public static int search_view = com.example.smarthome.R.id.search_view;
    public static int toolbar_container = com.example.smarthome.R.id.toolbar_container;
    public static int content_root = com.example.smarthome.R.id.message_remind_content_root;
    public static int R1 = com.example.smarthome.R.id.uispecs_dnd_days_title;
    public static int right_first_icon = com.example.smarthome.R.id.toolbar_right_first_icon;
    public static int P = com.example.smarthome.R.id.uispecs_seekbar_increase;
    public static int A = com.example.smarthome.R.id.uispecs_seekbar_decrease;
    public static int t1 = com.example.smarthome.R.id.uispecs_seekbar_value;
    public static int z = com.example.smarthome.R.id.uispecs_seekbar_icon;
    public static int Q0 = com.example.smarthome.R.id.uispecs_seekbar;
    public static int A0 = com.example.smarthome.R.id.uispecs_dialog_image_list;
    public static int a2 = com.example.smarthome.R.id.uispecs_dialog_image_selected;
    public static int F0 = com.example.smarthome.R.id.uispecs_dialog_image;
    public static int b2 = com.example.smarthome.R.id.uispecs_dialog_image_unselected;
    public static int G0 = com.example.smarthome.R.id.uispecs_dialog_list_icon;
    public static int S1 = com.example.smarthome.R.id.uispecs_dialog_list_title;
    public static int u = com.example.smarthome.R.id.uispecs_dialog_list_check;
    public static int y = com.example.smarthome.R.id.uispecs_dialog_list_disabled;
    public static int toolbarRightLayout = com.example.smarthome.R.id.matter_toolbar_right;
    public static int iv_toolbar_menu = com.example.smarthome.R.id.uispecs_toolbar_icon;
    public static int empty_view = com.example.smarthome.R.id.ota_kit_empty_view;
    public static int tv_toolbar_right = com.example.smarthome.R.id.uispecs_toolbar_right;
    public static int toolbar_top_view = com.example.smarthome.R.id.uispecs_toolbar_top;
    public static int V0 = com.example.smarthome.R.id.uispecs_swipe_layout;
    public static int cancelIcon = com.example.smarthome.R.id.cancelIcon;
    public static int titleText = com.example.smarthome.R.id.titleText;
    public static int headerActionView = com.example.smarthome.R.id.headerActionView;
    public static int j = com.example.smarthome.R.id.uispecs_input_text;
    public static int b = com.example.smarthome.R.id.uispecs_input_clear;
    public static int contentInput = com.example.smarthome.R.id.uispecs_input_text;
    public static int contentClear = com.example.smarthome.R.id.uispecs_input_clear;
    public static int ll_button_container = com.example.smarthome.R.id.ll_button_container;
    public static int pb_loading = com.example.smarthome.R.id.pb_loading;
    public static int tv_loading = com.example.smarthome.R.id.tv_loading;
    public static int D0 = com.example.smarthome.R.id.uispecs_text_list;
    public static int j1 = com.example.smarthome.R.id.uispecs_text_item_title;
    public static int f = com.example.smarthome.R.id.uispecs_text_item_divider;
    public static int t0 = com.example.smarthome.R.id.uispecs_pull_phase_one;
    public static int u0 = com.example.smarthome.R.id.uispecs_pull_phase_two;
    public static int B = com.example.smarthome.R.id.uispecs_pull_animation;
    public static int pull_header_content = com.example.smarthome.R.id.pull_header_content;
    public static int tv_short_subtitle = com.example.smarthome.R.id.tv_short_subtitle;
    public static int i1 = com.example.smarthome.R.id.uispecs_toolbar;
    public static int h1 = com.example.smarthome.R.id.uispecs_toolbar_title;
    public static int toolbar_title = com.example.smarthome.R.id.uispecs_toolbar_title;
    public static int g1 = com.example.smarthome.R.id.uispecs_toolbar_pager_tab;
    public static int F = com.example.smarthome.R.id.uispecs_toolbar_icon;
    public static int i0 = com.example.smarthome.R.id.cell_title;
    public static int h0 = com.example.smarthome.R.id.uispecs_text_cell_subtitle;
    public static int N1 = com.example.smarthome.R.id.uispecs_timer_start_hour_text;
    public static int O1 = com.example.smarthome.R.id.uispecs_timer_start_colon;
    public static int P1 = com.example.smarthome.R.id.uispecs_timer_start_minute_text;
    public static int M1 = com.example.smarthome.R.id.uispecs_timer_start_period_text;
    public static int v1 = com.example.smarthome.R.id.uispecs_timer_end_hour_text;
    public static int w1 = com.example.smarthome.R.id.uispecs_timer_end_colon;
    public static int x1 = com.example.smarthome.R.id.uispecs_timer_end_minute_text;
    public static int u1 = com.example.smarthome.R.id.uispecs_timer_end_period_text;
    public static int s1 = com.example.smarthome.R.id.uispecs_timer_range_text;
    public static int R0 = com.example.smarthome.R.id.uispecs_timer_start_hour;
    public static int S0 = com.example.smarthome.R.id.uispecs_timer_start_minute;
    public static int T0 = com.example.smarthome.R.id.uispecs_timer_start_period;
    public static int g = com.example.smarthome.R.id.uispecs_timer_end_hour;
    public static int h = com.example.smarthome.R.id.uispecs_timer_end_minute;
    public static int i = com.example.smarthome.R.id.uispecs_timer_end_period;
  }

  public static final class dimen {
    public static int seek_bar_corner_radius = com.example.smarthome.R.dimen.light_seek_bar_corner_radius;
    public static int title_text_size = com.example.smarthome.R.dimen.message_title_text_size;
    public static int dimenResLowerO = com.calverex.smart.theme.R.dimen.dimenResLowerO;
    public static int q = com.example.smarthome.R.dimen.uispecs_multi_pull_header_height;
    public static int h = com.example.smarthome.R.dimen.uispecs_multi_pull_phase_one_margin;
    public static int i = com.example.smarthome.R.dimen.uispecs_multi_pull_phase_two_margin;
    public static int j = com.example.smarthome.R.dimen.uispecs_multi_pull_phase_gap;
    public static int k = com.example.smarthome.R.dimen.uispecs_multi_pull_trigger_offset;
  }

  public static final class string {
    // the face rename dialog's confirm button
    public static int confirm = com.example.smarthome.R.string.camera_face_confirm;
    /** A custom dialog's confirm (b) and cancel (c) buttons. */
    public static int b = com.example.smarthome.R.string.device_dialog_confirm;
    public static int c = com.example.smarthome.R.string.device_dialog_cancel;
    /** A confirm button's text (the light rhythm step's edit). */
    public static int e = com.example.smarthome.R.string.device_dialog_confirm;
    /** The light scene save step's button. */
    public static int save = com.example.smarthome.R.string.light_step_save;
    /** The light scene steps' confirm, cancel and save buttons. */
    public static int thing_confirm = com.example.smarthome.R.string.light_step_confirm;
    public static int cancel = com.example.smarthome.R.string.base_cancel;
    public static int thing_cancel = com.example.smarthome.R.string.light_step_cancel;
    public static int thing_save = com.example.smarthome.R.string.light_step_save;
    public static int color_name_red = com.example.smarthome.R.string.light_color_name_red;
    public static int color_name_orange = com.example.smarthome.R.string.light_color_name_orange;
    public static int color_name_yellow = com.example.smarthome.R.string.light_color_name_yellow;
    public static int color_name_yellow_green = com.example.smarthome.R.string.light_color_name_yellow_green;
    public static int color_name_green = com.example.smarthome.R.string.light_color_name_green;
    public static int color_name_spring_green = com.example.smarthome.R.string.light_color_name_spring_green;
    public static int color_name_cyan = com.example.smarthome.R.string.light_color_name_cyan;
    public static int color_name_sky_blue = com.example.smarthome.R.string.light_color_name_sky_blue;
    public static int color_name_blue = com.example.smarthome.R.string.light_color_name_blue;
    public static int color_name_purple = com.example.smarthome.R.string.light_color_name_purple;
    public static int color_name_magenta = com.example.smarthome.R.string.light_color_name_magenta;
    public static int color_name_pink = com.example.smarthome.R.string.light_color_name_pink;
    public static int dialog_confirm = com.example.smarthome.R.string.device_dialog_confirm;
    public static int global_i_know = com.example.smarthome.R.string.base_got_it;
    public static int dialog_ok = com.example.smarthome.R.string.dm_ok;
    public static int j = com.example.smarthome.R.string.dm_ok;
    public static int scene_today = com.example.smarthome.R.string.scene_today;
    public static int scene_next_day = com.example.smarthome.R.string.scene_next_day;
    public static int A = com.example.smarthome.R.string.net_pool_location_permission;
    public static int i = com.example.smarthome.R.string.device_dialog_cancel;
    public static int troubleshoot = com.example.smarthome.R.string.uispecs_troubleshoot;
    public static int feedback_text = com.example.smarthome.R.string.uispecs_feedback_text;
    public static int B = com.example.smarthome.R.string.uispecs_time_am;
    public static int C = com.example.smarthome.R.string.uispecs_time_pm;
    public static int f = com.example.smarthome.R.string.scene_next_day;
    /** A switch's state, on (E) and off (D). */
    public static int E = com.example.smarthome.R.string.uispecs_switch_state_on;
    public static int D = com.example.smarthome.R.string.uispecs_switch_state_off;
    public static int switch_state_on = E;
    public static int switch_state_off = D;
    public static int g = com.example.smarthome.R.string.scene_today;
  }

  public static final class layout {
    public static int s = com.example.smarthome.R.layout.uispecs_dialog_seekbar;
    public static int t = com.example.smarthome.R.layout.uispecs_dialog_seekbar_icon;
    public static int u = com.example.smarthome.R.layout.uispecs_dialog_image_page;
    public static int h = com.example.smarthome.R.layout.uispecs_dialog_image_item;
    public static int i = com.example.smarthome.R.layout.uispecs_dialog_image_grid_item;
    public static int N = com.example.smarthome.R.layout.uispecs_dialog_list;
    public static int M = com.example.smarthome.R.layout.uispecs_dialog_list_item;
    public static int p = com.example.smarthome.R.layout.uispecs_content_input;
    public static int contentInputDialog = com.example.smarthome.R.layout.uispecs_content_input;
    public static int uispecs_button_loading = com.example.smarthome.R.layout.uispecs_button_loading;
    public static int simple_layout_component = com.example.smarthome.R.layout.simple_layout_component;
    public static int q = com.example.smarthome.R.layout.uispecs_dialog_text_list;
    public static int e = com.example.smarthome.R.layout.personal_subtitle_cell;
    public static int l = com.example.smarthome.R.layout.uispecs_dialog_text_item;
    public static int uispecs_toolbar_top_view = com.example.smarthome.R.layout.uispecs_toolbar_top_view;
    public static int K = com.example.smarthome.R.layout.uispecs_timer_picker;
  }

  public static final class styleable {
    public static int attrIdsTenWindow = com.example.smarthome.R.styleable.LoadingButton_text;
    public static int attrIdsElevenHeaderRow = com.example.smarthome.R.styleable.LoadingButton_textColor;
    public static int attrIdsSingleLane = com.example.smarthome.R.styleable.LoadingButton_normalDrawable;
    public static int attrIdsSingleSlot = com.example.smarthome.R.styleable.LoadingButton_loadingDrawable;
    public static int attrIdsTwentySevenSearchBar = com.example.smarthome.R.styleable.LoadingButton_state;
    public static int[] attrIdsTwentyFourTextField = com.example.smarthome.R.styleable.attrIdsTwentyFourTextField;
    public static int attrIdsFiveCompound = com.example.smarthome.R.styleable.attrIdsTwentyFourTextField_attrIdsFiveCompound;
    public static int attrIdsLargeCalendar = com.example.smarthome.R.styleable.attrIdsTwentyFourTextField_attrIdsLargeCalendar;
    public static int attrIdsPairScroll = com.example.smarthome.R.styleable.attrIdsTwentyFourTextField_attrIdsPairScroll;
    public static int attrIdsFourSpinner = com.example.smarthome.R.styleable.attrIdsTwentyFourTextField_attrIdsFourSpinner;
    public static int[] CustomStatusView = com.example.smarthome.R.styleable.CustomStatusView;
    public static int CustomStatusView_strokeWidth = com.example.smarthome.R.styleable.CustomStatusView_strokeWidth;
    public static int CustomStatusView_strokeColor = com.example.smarthome.R.styleable.CustomStatusView_strokeColor;
    public static int[] LoadingButton = com.example.smarthome.R.styleable.LoadingButton;
    public static int LoadingButton_text = com.example.smarthome.R.styleable.LoadingButton_text;
    public static int LoadingButton_textColor = com.example.smarthome.R.styleable.LoadingButton_textColor;
    public static int LoadingButton_normalDrawable = com.example.smarthome.R.styleable.LoadingButton_normalDrawable;
    public static int LoadingButton_loadingDrawable = com.example.smarthome.R.styleable.LoadingButton_loadingDrawable;
    public static int LoadingButton_state = com.example.smarthome.R.styleable.LoadingButton_state;
    public static int LoadingButton_btn_text = com.example.smarthome.R.styleable.LoadingButton_btn_text;
    public static int LoadingButton_btn_text_color = com.example.smarthome.R.styleable.LoadingButton_btn_text_color;
    public static int LoadingButton_btn_background = com.example.smarthome.R.styleable.LoadingButton_btn_background;
    public static int LoadingButton_btn_loading = com.example.smarthome.R.styleable.LoadingButton_btn_loading;
    public static int LoadingButton_btn_state = com.example.smarthome.R.styleable.LoadingButton_btn_state;
  }

  public static final class style {
    public static int dialogTheme = com.example.smarthome.R.style.device_dialog_theme;
    public static int dialogWindowAnimation = com.example.smarthome.R.style.device_dialog_window_animation;
    public static int a = com.example.smarthome.R.style.device_dialog_theme;
    public static int g = com.example.smarthome.R.style.device_dialog_window_animation;
    public static int f = com.example.smarthome.R.style.device_dialog_window_animation;
    public static int BottomDialogTheme = com.example.smarthome.R.style.device_dialog_theme;
    public static int BottomDialogAnimation = com.example.smarthome.R.style.device_dialog_window_animation;
  }

  public static final class color {
    public static int e = com.example.smarthome.R.color.camera_picker_text;
    public static int z = com.example.smarthome.R.color.ipc_album_cancel_text;
    public static int defaultButtonTextColor = com.example.smarthome.R.color.service_area_button_text;
    public static int uispecs_text_checked = com.example.smarthome.R.color.uispecs_text_checked;
    public static int dark_mode_icon_tint = com.example.smarthome.R.color.light_dark_mode_icon_tint;
    public static int status_bar_color = com.example.smarthome.R.color.message_status_bar;
    public static int saveTextColor = com.example.smarthome.R.color.map_save_text;
    public static int v = com.example.smarthome.R.color.map_save_text;
    public static int uispecs_loading_button_text = com.example.smarthome.R.color.uispecs_loading_button_text;
    public static int btn_text = com.example.smarthome.R.color.btn_text;
    public static int y = com.example.smarthome.R.color.uispecs_dialog_text;
    public static int dialog_cancel_text = com.example.smarthome.R.color.uispecs_dialog_cancel_text;
    public static int dialog_confirm_color = com.example.smarthome.R.color.uispecs_dialog_confirm_color;
  }

  public static final class drawable {
    public static int uispecs_bg_dialog_center = com.example.smarthome.R.drawable.uispecs_bg_dialog_center;
    public static int baselist_text_more = com.example.smarthome.R.drawable.uispecs_item_arrow;
    public static int uispecs_menu_ipc = com.example.smarthome.R.drawable.uispecs_menu_ipc;
    public static int uispecs_selector_button = com.example.smarthome.R.drawable.uispecs_selector_button;
    public static int uispecs_rotate_loading_white = com.example.smarthome.R.drawable.uispecs_rotate_loading_white;
    public static int uispecs_dialog_select_top_corner_bg = com.example.smarthome.R.drawable.uispecs_dialog_select_top_corner_bg;
    public static int uispecs_bg_dialog = com.example.smarthome.R.drawable.uispecs_dialog_select_top_corner_bg;
    /** A bottom dialog without side space: the top-corner background (FamilyDialogHelper). */
    public static int uispecs_bg_dialog_no_space = com.example.smarthome.R.drawable.uispecs_dialog_select_top_corner_bg;
  }
}
