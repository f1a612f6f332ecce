package com.calverex.smart.personal.change.service.area;

/**
 * Drawable ids for the service area screens. They are non-final, so they are read at run time.
 */
public final class R$drawable {

  public static int tick_icon = 2131234773;

  public static int service_area_selected_background = 2131234402;

  public static int warning_icon = 2131235083;

  public static int switch_loading_dialog_background = 2131234549;

  public static int switch_success = 2131234551;

  public static int switch_btn_unclickable_background = 2131234541;

  public static int switch_service_area_list_background = 2131234550;

  public static int service_area_unselect_background = 2131234403;

  public static int switch_btn_background = 2131234540;

  private R$drawable() {
  }
}
