package com.calverex.smart.map;

/**
 * Boolean resource ids for this module. They are non-final and are read at run time.
 */
public final class R$bool {
   public static int showLocationPopup = 2131034251;

   private R$bool() {
   }
}
