package com.calverex.smart.plugin.tunidlvideomanager;

/**
 * Drawable IDs for the player controls, seek bar and masks. The fields are not final, so code
 * reads the values at run time, and renaming a field breaks every reference to it.
 */
public final class R$drawable {
   public static int bg_radius_four = 2131231270;
   public static int bg_retry = 2131231272;
   public static int ic_palyer_brightness = 2131232869;
   public static int ic_palyer_volume = 2131232870;
   public static int ic_player_back = 2131232873;
   public static int ic_player_center_start = 2131232874;
   public static int ic_player_enlarge = 2131232875;
   public static int ic_player_mute_off = 2131232876;
   public static int ic_player_mute_on = 2131232877;
   public static int ic_player_muted = 2131232878;
   public static int ic_player_pause = 2131232879;
   public static int ic_player_replay = 2131232880;
   public static int ic_player_shrink = 2131232881;
   public static int ic_player_start = 2131232882;
   public static int pb_change = 2131233882;
   public static int player_mask_bottom = 2131234017;
   public static int player_mask_top = 2131234018;
   public static int seek_progress = 2131234394;
   public static int seek_thumb = 2131234395;
   public static int seek_thumb_normal = 2131234396;
   public static int seek_thumb_pressed = 2131234397;

   /**
    * Private so the holder is never instantiated.
    */
   private R$drawable() {
   }
}
