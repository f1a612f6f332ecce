package com.calverex.smart.panel.react_native;

/**
 * Animation resource ids; constant fields only, and the private constructor blocks instances.
 */
public final class R$anim {
  public static int anim_2130772169=2130772169;

  public static int anim_2130772175=2130772175;

  public static int anim_2130772176=2130772176;

  public static int anim_2130772177=2130772177;

  public static int anim_2130772178=2130772178;

  private R$anim() {
  }
}
