package com.calverex.smart.activator.ui.kit;

/**
 * Holds styleable data: each array lists attribute IDs, and each index field gives a position
 * within such an array for reading a styled value. Index fields with no initializer default to 0,
 * so B, G and J are 0 while C and H are 1.
 */
public final class R$styleable {

  public static int styleableIndexB;

  public static int styleableIndexC = 1;

  public static int[] styleableArrayRes2130970202 = {2130970202, 2130970907};

  public static int styleableIndexG;

  public static int[] styleableArrayRes2130970128 = {2130970128};

  public static int styleableIndexH = 1;

  public static int[] styleableArrayRes2130969860 = {2130969860};

  public static int styleableIndexJ;

  public static int[] styleableArrayRes2130969786 = {2130969786, 2130970279};

  public static int[] styleableArrayRes2130968713 = {2130968713};

  private R$styleable() {
  }
}
