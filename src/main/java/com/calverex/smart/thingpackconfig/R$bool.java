package com.calverex.smart.thingpackconfig;

/**
 * Holds one bool resource id. The field is not final, so writes elsewhere change it.
 */
public final class R$bool {
  public static int boolResourceId = 2131034136;
  private R$bool() {}
}
