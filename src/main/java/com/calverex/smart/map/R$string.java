package com.calverex.smart.map;

/**
 * String ids for this module. They are non-final and are read at run time.
 */
public final class R$string {
   public static int mapAddressEmpty = 2132021735;
   public static int mapConfirm = 2132021738;
   public static int mapLocationError = 2132021741;
   public static int mapSearchHint = 2132024372;
   public static int mapTitle = 2132024376;

   private R$string() {
   }
}
