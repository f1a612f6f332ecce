package com.calverex.smart.thingsmart_device_detail.domain;

/**
 * Holds a single integer resource id. The field is mutable, so treat it as a constant.
 */
public final class R$integer {
  public static int integerResourceId = 2131427333;
  private R$integer() {}
}
