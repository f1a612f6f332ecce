package com.calverex.smart.multimedia.qrcode;

/**
 * String resource ids, assigned once in the static block; each value equals the number in its
 * field name.
 */
public final class R$string {
  public static int string_2132022815;

  public static int string_2132025856;

  public static int string_2132025862;

  public static int string_2132025865;

  public static int string_2132025868;

  public static int string_2132025869;

  static {
    string_2132022815 = 2132022815;
    string_2132025856 = 2132025856;
    string_2132025862 = 2132025862;
    string_2132025865 = 2132025865;
    string_2132025868 = 2132025868;
    string_2132025869 = 2132025869;
  }

  private R$string() {}
}
