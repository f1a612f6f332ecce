/*
 * Holds four int dimension resource identifiers, which Android's Resources lookups resolve to
 * sizes.
 */
package com.calverex.security.vas;

public final class R$dimen {
  public static int dimenAlpha = 2131166518;

  public static int dimenBravo = 2131167056;

  public static int dimenCharlie = 2131167082;

  public static int dimenDelta = 2131167416;

  private R$dimen() {}
}
