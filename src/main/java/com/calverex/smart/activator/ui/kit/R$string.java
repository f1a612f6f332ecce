/*
 * Holds string resource IDs as non-final public static ints, each named after its own value; a
 * caller passes one to a string lookup such as getString to get the text for the current locale.
 * Values rise in field order, and the private constructor prevents instances.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$string {

  public static int stringRes2132018537 = 2132018537;

  public static int stringRes2132019233 = 2132019233;

  public static int stringRes2132023213 = 2132023213;

  public static int stringRes2132023380 = 2132023380;

  public static int stringRes2132023385 = 2132023385;

  public static int stringRes2132023393 = 2132023393;

  public static int stringRes2132023491 = 2132023491;

  public static int stringRes2132023595 = 2132023595;

  public static int stringRes2132023694 = 2132023694;

  public static int stringRes2132023695 = 2132023695;

  public static int stringRes2132024319 = 2132024319;

  public static int stringRes2132024374 = 2132024374;

  public static int stringRes2132025143 = 2132025143;

  public static int stringRes2132025144 = 2132025144;

  public static int stringRes2132025620 = 2132025620;

  public static int stringRes2132026129 = 2132026129;

  public static int stringRes2132026236 = 2132026236;

  public static int stringRes2132026237 = 2132026237;

  public static int stringRes2132026390 = 2132026390;

  public static int stringRes2132026398 = 2132026398;

  private R$string() {
  }
}
