package com.calverex.smart.crashcaught.thing;

/**
 * Holds the generated layout id; the field is non-final and reassignable.
 */
public final class R$layout {
  public static int crashLayout = 0x7f0d007a;

  private R$layout() {
  }
}
