package com.calverex.smart.native_uibizcomponents;

/**
 * Two string resource ids; each value equals the number in its field name.
 */
public final class R$string {
  public static int string_2132026100;

  public static int string_2132026224;

  static {
    string_2132026100 = 2132026100;
    string_2132026224 = 2132026224;
  }

  private R$string() {}
}
