package com.calverex.smart.network.error.handler;

/**
 * Layout resource IDs, one for each guide activity's content view.
 */
public final class R$layout {
  public static int certificateGuideLayout=0x7f0d0725;

  public static int unavailableGuideLayout=0x7f0d0726;

  private R$layout() {
  }
}
