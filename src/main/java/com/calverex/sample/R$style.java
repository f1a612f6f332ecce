package com.calverex.sample;

/**
 * Holds one static id. The private constructor means no instances.
 */
public final class R$style {
  public static int styleResourceId=0x7f15013e;

  private R$style() {}
}
