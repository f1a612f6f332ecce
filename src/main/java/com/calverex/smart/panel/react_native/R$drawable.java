package com.calverex.smart.panel.react_native;

/**
 * Drawable resource ids; constant fields only, and the private constructor blocks instances.
 */
public final class R$drawable {

  public static int bg_panel_error_btn=2131231266;

  public static int panel_load_error=2131233841;

  public static int rn_ic_panel_back=2131234091;


  public static int rn_ic_panel_edit=2131234092;

  private R$drawable() {
  }
}
