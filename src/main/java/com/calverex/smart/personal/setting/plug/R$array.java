package com.calverex.smart.personal.setting.plug;

/**
 * The three values are consecutive, 0x7f030016 through 0x7f030018.
 */
public final class R$array {
  public static int arrayA = 0x7f030016;

  public static int arrayB = 0x7f030017;

  public static int arrayC = 0x7f030018;

  private R$array() {}
}
