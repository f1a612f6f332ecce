/*
 * Two style resource ids, each named after its own value.
 */
package com.calverex.smart.uicommonanimation;

public final class R$style {
  public static int style_7f150024 = 0x7f150024;

  public static int style_7f150254 = 0x7f150254;

  private R$style() {
  }
}
