package com.calverex.smart.index.select;

/**
 * Attribute resource ids; the fields are non-final static ints, so they are read at run time.
 */
public final class R$attr {
  public static int isIndexBarBackground = 2130969772;

  public static int isIndexBarTextColor = 2130969774;

  public static int isIndexBarTextSize = 2130969775;

  public static int isIndexBarTouchedTextColor = 2130969776;

  public static int isOverlayBackground = 2130969795;

  public static int isOverlayTextColor = 2130969796;

  public static int isOverlayTextSize = 2130969797;

  public static int isOverlayWidth = 2130969798;

  private R$attr() {}
}
