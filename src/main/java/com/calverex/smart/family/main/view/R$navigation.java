package com.calverex.smart.family.main.view;

/**
 * Both fields are non-final statics, and the private constructor blocks creating instances.
 */
public final class R$navigation {
  public static int attrSetAlpha = 2131820547;

  public static int CameraCloudModeBase = 2131820548;

  private R$navigation() {
  }
}
