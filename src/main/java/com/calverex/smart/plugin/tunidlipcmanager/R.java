package com.calverex.smart.plugin.tunidlipcmanager;

public final class R {
   /**
    * String resource holder with no entries.
    */
   public static final class string {
      /**
       * Private so the holder is never instantiated.
       */
      private string() {
      }
   }
}
