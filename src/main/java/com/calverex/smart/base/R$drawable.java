package com.calverex.smart.base;

/**
 * Drawable IDs use type 0x08. add_device_button_bg 2131230859 is 0x7F08008B and transpant_bg
 * 2131234781 is 0x7F080FDD.
 */
public final class R$drawable {

  /**
   * In this listing the IDs rise with the alphabetical order of the names. The numbers are
   * regenerated with each build, so store a resource name rather than one of these ints if it has
   * to outlive the build.
   */
  public static int add_device_button_bg = 2131230859;

  public static int arrow_more = 2131231218;

  public static int bg_button = 2131231238;

  public static int bg_net_state_green = 2131231263;

  public static int bg_net_state_orange = 2131231264;

  public static int bg_pressed = 2131231267;

  public static int bg_pressed_exit_fading = 2131231268;

  public static int bg_text_on_preview = 2131231282;

  public static int bg_white_round = 2131231288;

  public static int btn_add_share_none_bg = 2131231451;

  public static int btn_login_bg = 2131231458;

  public static int button_check_net_again = 2131231465;

  public static int button_login_bg = 2131231466;

  public static int button_login_bg_hover = 2131231467;

 public static int cursor_orange = 2131232263;

 public static int edit_text_bg_layout = 2131232337;

 public static int icon_free = 2131232970;

 public static int icon_hot = 2131232993;

 public static int icon_new = 2131233011;

 public static int list_pressed_holo_light = 2131233252;

 public static int list_selector = 2131233253;

 public static int scan_light = 2131234114;

 public static int shape_dev_config_tip = 2131234428;

 public static int shape_oval_button_white = 2131234435;

 public static int thing_color_line = 2131234599;

 public static int thing_group_selected = 2131234654;

 public static int thing_group_un_select = 2131234655;

 public static int thing_hb_back_icon = 2131234657;

 public static int thing_hb_circle_progress = 2131234658;

 public static int thing_hb_error = 2131234659;

 public static int thing_hb_loading = 2131234660;

 public static int thing_hb_next_icon = 2131234661;

 public static int thing_hb_next_icon_dis = 2131234662;

 public static int thing_hb_refresh_icon = 2131234663;

 public static int thing_hb_stop_icon = 2131234664;

 public static int thing_scrollbar_thumb = 2131234700;

 public static int thing_toast_bg = 2131234719;

 public static int thing_toast_right = 2131234720;

 public static int thingsmart_back = 2131234768;

 public static int thingsmart_back_white = 2131234769;

 public static int thingsmart_selected = 2131234770;

 public static int toolbar_menu_refresh = 2131234774;

 public static int transpant_bg = 2131234781;

/**
 * The constructor is private so the class only ever serves as a holder of static IDs.
 */
private R$drawable() {

 }

}
