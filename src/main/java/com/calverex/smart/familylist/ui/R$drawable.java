package com.calverex.smart.familylist.ui;

/**
 * Drawable resource ids. The fields are not final, so they are read at run time instead of being
 * inlined as constants.
 */
public final class R$drawable {
  public static int smart_space = 2131234469;

  public static int smb_space = 2131234472;

  public static int homepage_thing_more_grey = 2131232678;

  public static int homepage_thing_family_manager = 2131232676;

  public static int ics_home_adv_family_manage = 2131233077;

  public static int ics_home_adv_room_manage = 2131233079;

  public static int ics_home_adv_arrow_right = 2131233072;

  public static int thing_pad_pop_triangle_up = 2131234695;

  public static int familylist_dialog_window_bg = 2131232484;

  public static int familylist_pad_popup_shape = 2131232487;

  public static int familylist_pad_popup_bg = 2131232486;

  public static int familylist_choosed = 2131232483;

  public static int familylist_pad_popup = 2131232485;

  private R$drawable() {
  }
}
