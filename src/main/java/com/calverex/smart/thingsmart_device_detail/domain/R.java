package com.calverex.smart.thingsmart_device_detail.domain;

public final class R {
  /**
   * Holds a single integer resource id. The field is mutable, so treat it as a constant.
   */
  public static final class integer {
    public static int integerResourceId = 2131427333;
    private integer() {}
  }
}
