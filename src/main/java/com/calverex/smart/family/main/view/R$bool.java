package com.calverex.smart.family.main.view;

/**
 * These fields are static but not final, so Java rejects them as switch case labels.
 */
public final class R$bool {
  public static int attrSetAlpha = 2131034145;

  public static int CameraCloudModeBase = 2131034170;

  public static int attrSetCharlie = 2131034333;

  public static int attrSetDelta = 2131034467;

  private R$bool() {
  }
}
