/*
 * Two style resource ids, each named after its own value.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$style {
  public static int style_7f1503ca = 0x7f1503ca;

  public static int style_7f1503cd = 0x7f1503cd;

  private R$style() {
  }
}
