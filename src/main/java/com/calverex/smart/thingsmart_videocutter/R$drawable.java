package com.calverex.smart.thingsmart_videocutter;

/**
 * Four drawable ids. These are mutable statics, so treat each as a constant.
 */
public final class R$drawable {
  public static int bg_next = 2131231265;
  public static int ic_clip_left = 2131232777;
  public static int ic_clip_right = 2131232778;
  public static int ic_video_play = 2131232908;
  private R$drawable() {}
}
