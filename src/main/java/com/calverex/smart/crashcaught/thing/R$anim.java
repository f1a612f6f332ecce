package com.calverex.smart.crashcaught.thing;

/**
 * Holds generated animation resource ids; fields stay non-final and reassignable.
 */
public final class R$anim {
  public static int animOne = 0x7f0100b3;

  public static int animTwo = 0x7f0100d0;

  /**
   * Private constructor blocks instantiation; only the static ids are used.
   */
  private R$anim() {
  }
}
