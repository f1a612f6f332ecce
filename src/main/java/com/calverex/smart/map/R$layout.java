package com.calverex.smart.map;

/**
 * Layout ids for this module. They are non-final and are read at run time.
 */
public final class R$layout {
   public static int mapSearchLayout = 2131560060;

   private R$layout() {
   }
}
