package com.calverex.smart.scene.condition;

/**
 * Drawable resource ids. The fields are static but not final, so they are not constants inlined
 * into callers.
 */
public final class R$drawable {
  public static int scene_ic_city_search = 2131234191;

  public static int scene_ic_member_avatar = 2131234221;

  public static int scene_ic_place_search = 2131234228;

  /**
   * Private, so the holder is never instantiated.
   */
  private R$drawable() {
  }
}
