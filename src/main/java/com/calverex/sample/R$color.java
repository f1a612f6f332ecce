package com.calverex.sample;

/**
 * Not final, so readers get the value at run time, not a compiled-in copy.
 */
public final class R$color {
  public static int colorResourceIdFirst=0x7f060790;

  public static int colorResourceIdSecond=0x7f060979;

  private R$color() {}
}
