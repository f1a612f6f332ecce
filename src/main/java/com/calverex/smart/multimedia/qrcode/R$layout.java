package com.calverex.smart.multimedia.qrcode;

/**
 * Layout ids; each value equals the number in its field name.
 */
public final class R$layout {
  public static int layout_2131558511;

  public static int layout_2131559906;

  public static int layout_2131559907;

  static {
    layout_2131558511 = 2131558511;
    layout_2131559906 = 2131559906;
    layout_2131559907 = 2131559907;
  }

  private R$layout() {}
}
