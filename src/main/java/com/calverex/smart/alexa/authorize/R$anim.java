package com.calverex.smart.alexa.authorize;

/**
 * Animation resource IDs for this module.
 */
public final class R$anim {
  public static int animEnterFade = 2130772174;

  public static int animExitFade = 2130772175;

  public static int animSlideIn = 2130772178;

  public static int animSlideOut = 2130772179;

  private R$anim() {}
}
