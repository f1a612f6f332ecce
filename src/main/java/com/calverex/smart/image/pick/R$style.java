package com.calverex.smart.image.pick;

/**
 * Style resource ids; the field is non-final, so it is read at run time.
 */
public final class R$style {
  public static int pickerThemeStyle = 2132083002;

  private R$style() {}
}
