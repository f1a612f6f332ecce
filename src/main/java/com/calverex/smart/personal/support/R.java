package com.calverex.smart.personal.support;

/**
 * The first commit's R$drawable and R$string of this package, nested here so Kotlin can name them.
 */
public final class R {
  /**
   * Drawable resource ids for the support tab, one for each tab state. The class cannot be
   * instantiated.
   */
  public static final class drawable {
    public static int support_tab_normal_local = 2131234509;

    public static int support_tab_selected_local = 2131234511;

    private drawable() {}
  }

  /**
   * String resource ids for the support module. The class only holds static fields and cannot be
   * instantiated.
   */
  public static final class string {
    public static int support_tab_title = 2132023296;

    private string() {}
  }

  private R() {}
}
