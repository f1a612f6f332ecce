package com.calverex.smart.image.pick;

public final class R {
  /**
   * Style resource ids; the field is non-final, so it is read at run time.
   */
  public static final class style {
    public static int pickerThemeStyle = 2132083002;

    private style() {}
  }
}
