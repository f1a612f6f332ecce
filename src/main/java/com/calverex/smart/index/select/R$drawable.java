package com.calverex.smart.index.select;

/**
 * Drawable ids; is_search_bg is set as the search view background.
 */
public final class R$drawable {
  public static int icon_is_location = 2131232995;

  public static int is_overlay_bg = 2131233104;

  public static int is_search_bg = 2131233105;

  public static int is_searchview_bg = 2131233106;

  private R$drawable() {}
}
