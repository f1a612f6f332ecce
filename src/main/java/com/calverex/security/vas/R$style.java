/*
 * Holds two int style resource identifiers for theme and style lookups through Android resources.
 */
package com.calverex.security.vas;

public final class R$style {
  public static int styleAlpha = 2132084254;

  public static int styleBravo = 2132084256;

  private R$style() {}
}
