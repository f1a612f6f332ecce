/*
 * Holds layout resource ids for LayoutInflater.inflate, each named after its own hex value. The
 * values ascend but skip numbers; for example, 0x7f0d0934 and 0x7f0d0938 are not present, so no
 * entry can be found by counting up from 0x7f0d0931.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$layout {
  public static int layout_7f0d0931 = 0x7f0d0931;

  public static int layout_7f0d0932 = 0x7f0d0932;

  public static int layout_7f0d0933 = 0x7f0d0933;

  public static int layout_7f0d0935 = 0x7f0d0935;

  public static int layout_7f0d0936 = 0x7f0d0936;

  public static int layout_7f0d0937 = 0x7f0d0937;

  public static int layout_7f0d093a = 0x7f0d093a;

  public static int layout_7f0d093b = 0x7f0d093b;

  public static int layout_7f0d093d = 0x7f0d093d;

  public static int layout_7f0d093e = 0x7f0d093e;

  public static int layout_7f0d0941 = 0x7f0d0941;

  public static int layout_7f0d0943 = 0x7f0d0943;

  public static int layout_7f0d0944 = 0x7f0d0944;

  public static int layout_7f0d0945 = 0x7f0d0945;

  public static int layout_7f0d0946 = 0x7f0d0946;

  public static int layout_7f0d0949 = 0x7f0d0949;

  public static int layout_7f0d094a = 0x7f0d094a;

  public static int layout_7f0d094b = 0x7f0d094b;

  public static int layout_7f0d094c = 0x7f0d094c;

  public static int layout_7f0d094d = 0x7f0d094d;

  /**
   * Private, so the class only serves its static fields.
   */
  private R$layout() {
  }
}
