package com.calverex.smart.thingsmart_device_detail.api;

/**
 * Holds a single bool resource id. The private constructor keeps this class static-only.
 */
public final class R$bool {
  public static int boolResourceId = 2131034141;
  private R$bool() {}
}
