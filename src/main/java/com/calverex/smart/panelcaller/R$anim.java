package com.calverex.smart.panelcaller;

/**
 * Holds int resource ids; the private constructor blocks instantiation.
 */
public final class R$anim {
  public static int anim_7f0100ad;

  public static int anim_7f0100c9;

  public static int anim_7f0100d1;

  private R$anim() {
  }

  static {
    anim_7f0100ad = 2130772141;
    anim_7f0100c9 = 2130772169;
    anim_7f0100d1 = 2130772177;
  }
}
