package com.calverex.smart.splash;

/**
 * Generated style resource id. Not instantiable.
 */
public final class R$style {
  public static int style_2132084143 = 2132084143;

  private R$style() {
  }
}
