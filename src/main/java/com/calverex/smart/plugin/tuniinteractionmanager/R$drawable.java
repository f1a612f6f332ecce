package com.calverex.smart.plugin.tuniinteractionmanager;

/**
 * Drawable resource ids, assigned in the static block when the class loads.
 */
public final class R$drawable {
  public static int thing_action_input_background;
  public static int thing_action_sheet_background;

  static {
    thing_action_input_background = 2131234576;
    thing_action_sheet_background = 2131234577;
  }

  private R$drawable() {}
}
