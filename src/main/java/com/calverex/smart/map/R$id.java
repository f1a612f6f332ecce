package com.calverex.smart.map;

/**
 * View ids for this module. They are non-final and are read at run time.
 */
public final class R$id {
   public static int mapView = 2131366617;
   public static int searchBackButton = 2131366656;

   private R$id() {
   }
}
