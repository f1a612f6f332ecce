package com.calverex.smart.familylist.ui;

public final class R$styleable {
  public static int[] attrIdsLeadingView = {
      0x7f0403dd
  };

  /**
   * Left at zero, so it indexes the first and only entry of attrIdsLeadingView.
   */
  public static int attrIdsSingleFrame;

  private R$styleable() {
  }
}
