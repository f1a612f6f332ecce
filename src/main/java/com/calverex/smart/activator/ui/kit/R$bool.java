/*
 * Holds boolean resource IDs as public static int fields; a caller passes one to the platform's
 * resource lookup to read the boolean. The fields are not final. Only multiSelectEnabled has a
 * descriptive name, and every other field is named after its own value.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$bool {

  public static int boolRes2131034112 = 2131034112;

  /**
   * Has the same name as the resource the room adapter reads, but that adapter imports the R$bool
   * of another package, so it does not read this field.
   */
  public static int multiSelectEnabled = 2131034124;

  public static int boolRes2131034147 = 2131034147;

  public static int boolRes2131034153 = 2131034153;

  public static int boolRes2131034155 = 2131034155;

  public static int boolRes2131034158 = 2131034158;

  public static int boolRes2131034159 = 2131034159;

  public static int boolRes2131034184 = 2131034184;

  public static int boolRes2131034199 = 2131034199;

  public static int boolRes2131034216 = 2131034216;

  public static int boolRes2131034269 = 2131034269;

  public static int boolRes2131034270 = 2131034270;

  public static int boolRes2131034306 = 2131034306;

  public static int boolRes2131034369 = 2131034369;

  public static int boolRes2131034442 = 2131034442;

  public static int boolRes2131034450 = 2131034450;

  private R$bool() {
  }
}
