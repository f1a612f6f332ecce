package com.calverex.smart.map;

/**
 * Drawable ids for this module. They are non-final and are read at run time.
 */
public final class R$drawable {
   public static int family_shape_bg_circle = 2131232474;
   public static int map_location = 2131233374;
   public static int map_search_back = 2131233376;
   public static int map_show_location_pop = 2131233378;
   public static int shape_white_radius = 2131234442;

   private R$drawable() {
   }
}
