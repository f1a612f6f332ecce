package com.calverex.smart.thingsmart_device_detail.api;

/** The package's resource ids (the first commit's R$bool, nested so Kotlin can name it). */
public final class R {
  public static final class bool {
    public static int boolResourceId = 2131034141;
    private bool() {}
  }

  private R() {}
}
