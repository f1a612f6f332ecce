package com.calverex.sample;

/**
 * Holds one static id. The private constructor means no instances.
 */
public final class R$bool {
  public static int boolResourceId=0x7f05016b;

  private R$bool() {}
}
