package com.calverex.smart.splash;

/**
 * Generated attribute ids for a styleable, kept in array order.
 */
public final class R$styleable {
  public static int[] attrs = new int[] {2130969757, 2130969758, 2130970613, 2130971226};

  private R$styleable() {
  }
}
