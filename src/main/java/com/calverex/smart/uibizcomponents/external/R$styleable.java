package com.calverex.smart.uibizcomponents.external;

/**
 * Each index field is a position into its matching array. For example, attrsContainerIndex 0
 * selects the first attrsContainer entry.
 */
public final class R$styleable {
  public static int attrsSceneViewIndex = 0;

  public static int attrsFlag = 1;

  public static int[] attrsSceneView = new int[]{2130969296};

  public static int attrsContainerIndex = 0;

  public static int[] attrsContainer = new int[]{2130969199, 2130969734};

  private R$styleable() {
  }
}
