package com.calverex.smart.family.main.view;

/**
 * Non-final statics can be reassigned, and every later reader would see the new value.
 */
public final class R$color {
  public static int attrSetAlpha = 2131100227;

  public static int CameraCloudModeBase = 2131100240;

  public static int attrSetCharlie = 2131100241;

  public static int attrSetDelta = 2131100249;

  public static int attrSetEcho = 2131100252;

  public static int attrSetFoxtrot = 2131102131;

  private R$color() {
  }
}
