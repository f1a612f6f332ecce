package com.calverex.smart.plugin.tunidifflayermanager;

public final class R {
   /**
    * Drawable resource IDs for this plugin. The fields are not final, so they are read at run time
    * rather than inlined as constants.
    */
   public static final class drawable {
      public static int gzl_miniapp_map_default_info_window = 2131232531;
      public static int gzl_miniapp_map_right_arrow = 2131232532;

      /**
       * Private so the holder is never instantiated.
       */
      private drawable() {
      }
   }

   /**
    * String resource holder with no entries, kept only as a type.
    */
   public static final class string {
      /**
       * Private so the holder is never instantiated.
       */
      private string() {
      }
   }
}
