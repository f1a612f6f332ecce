package com.calverex.smart.control;

/**
 * Holds a single menu resource ID, set in the static block.
 */
public final class R$menu {
  public static int a;
  
  static {
    a = 2131689500;
  }

  private R$menu() {}
}
