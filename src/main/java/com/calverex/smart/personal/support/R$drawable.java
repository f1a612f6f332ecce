package com.calverex.smart.personal.support;

/**
 * Drawable resource ids for the support tab, one for each tab state. The class cannot be
 * instantiated.
 */
public final class R$drawable {
  public static int support_tab_normal_local = 2131234509;

  public static int support_tab_selected_local = 2131234511;

  private R$drawable() {}
}
