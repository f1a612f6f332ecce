package com.calverex.smart.family.main.view;

public final class R$styleable {
  /**
   * Position matters in this array. It has two entries, so only positions 0 and 1 exist, and the
   * values are kept in ascending order.
   */
  public static int[] attrSetAlpha = new int[] {
  	   2130968637, 2130968638
    };

  public static int attrSetCharlie = 1;

  public static int CameraCloudModeBase = 0;

  /**
   * This array has a single entry, so position 0 is the only valid one.
   */
  public static int[] attrSetDelta = new int[] {
  	   2130969565
    };

  public static int attrSetEcho = 0;

  /**
   * Four ascending entries give positions 0 to 3. Reordering the entries shifts which value sits
   * at each position.
   */
  public static int[] attrSetFoxtrot = new int[] {
  	   2130969703, 2130969704, 2130970143, 2130971270
    };

  private R$styleable() {
  }
}
