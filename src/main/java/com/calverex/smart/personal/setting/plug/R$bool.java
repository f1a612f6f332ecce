package com.calverex.smart.personal.setting.plug;

/**
 * Boolean resources.
 */
public final class R$bool {
  /**
   * Holds the same value, 0x7f050021, as boolA in the core package's R$bool.
   */
  public static int boolA = 0x7f050021;

  private R$bool() {}
}
