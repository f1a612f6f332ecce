package com.calverex.smart.map;

public final class R {
   /**
    * Boolean resource ids for this module. They are non-final and are read at run time.
    */
   public static final class bool {
      public static int showLocationPopup = 2131034251;
      public static int a = com.example.smarthome.R.bool.map_is_hw_pkg;

      private bool() {
      }
   }

   /**
    * This class holds no color ids. The private constructor prevents instances.
    */
   public static final class color {
      private color() {
      }
   }

   /**
    * Drawable ids for this module. They are non-final and are read at run time.
    */
   public static final class drawable {
      public static int family_shape_bg_circle = 2131232474;
      public static int map_location = 2131233374;
      public static int map_search_back = 2131233376;
      public static int map_show_location_pop = 2131233378;
      public static int shape_white_radius = 2131234442;

      private drawable() {
      }
   }

   /**
    * View ids for this module. They are non-final and are read at run time.
    */
   public static final class id {
      public static int mapView = 2131366617;
      public static int searchBackButton = 2131366656;

      private id() {
      }
   }

   /**
    * Layout ids for this module. They are non-final and are read at run time.
    */
   public static final class layout {
      public static int mapSearchLayout = 2131560060;

      private layout() {
      }
   }

   /**
    * String ids for this module. They are non-final and are read at run time.
    */
   public static final class string {
      public static int mapAddressEmpty = 2132021735;
      public static int mapConfirm = 2132021738;
      public static int mapLocationError = 2132021741;
      public static int mapSearchHint = 2132024372;
      public static int mapTitle = 2132024376;

      private string() {
      }
   }
}
