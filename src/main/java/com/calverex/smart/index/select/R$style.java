package com.calverex.smart.index.select;

/**
 * dialogStyle is applied in onCreate; defaultAnimStyle is the fallback window animation.
 */
public final class R$style {
  public static int defaultAnimStyle = 2132082999;

  public static int overlayStyle = 2132083000;

  public static int dialogStyle = 2132083004;

  private R$style() {}
}
