package com.calverex.smart.panelcaller;

/**
 * Holds int resource ids; the private constructor blocks instantiation.
 */
public final class R$bool {
  public static int bool_7f04009d;

  public static int bool_7f04009e;

  private R$bool() {
  }

  static {
    bool_7f04009d = 2131034269;
    bool_7f04009e = 2131034270;
  }
}
