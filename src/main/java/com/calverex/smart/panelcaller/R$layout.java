package com.calverex.smart.panelcaller;

/**
 * Holds int layout ids; the private constructor blocks instantiation.
 */
public final class R$layout {
  public static int layout_7f0c00b0;

  public static int layout_7f0c0785;

  public static int layout_7f0c0786;

  public static int layout_7f0c0788;

  private R$layout() {
  }

  static {
    layout_7f0c00b0 = 2131558576;
    layout_7f0c0785 = 2131560325;
    layout_7f0c0786 = 2131560326;
    layout_7f0c0788 = 2131560328;
  }
}
