package com.calverex.smart.map;

/**
 * Boolean resource ids for this module. They are non-final and are read at run time.
 */
public final class R$bool {
   public static int showLocationPopup = 2131034251;
   public static int a = com.example.smarthome.R.bool.map_is_hw_pkg;

   private R$bool() {
   }
}
