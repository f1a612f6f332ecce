package com.calverex.smart.index.select;

/**
 * String ids; defaultOptionTitle and defaultOptionSubtitle build the generated default option.
 */
public final class R$string {
  public static int defaultOptionSubtitle = 2132021531;

  public static int searchHintText = 2132021536;

  public static int noResultText = 2132025595;

  public static int defaultOptionTitle = 2132025596;

  private R$string() {}
}
