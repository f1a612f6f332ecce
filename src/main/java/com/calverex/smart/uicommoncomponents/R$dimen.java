/*
 * Two dimension resource ids, each named after its own value.
 */
package com.calverex.smart.uicommoncomponents;

public final class R$dimen {
  public static int dimen_7f07052f = 0x7f07052f;

  public static int dimen_7f070532 = 0x7f070532;

  private R$dimen() {
  }
}
