package com.calverex.smart.familylist.ui;

/**
 * Layout ids; HomeFuncManager inflates b on pads and a otherwise.
 */
public final class R$layout {
  public static int a = 2131559738;

  public static int b = 2131559739;

  public static int c = 2131559751;

  private R$layout() {
  }
}
