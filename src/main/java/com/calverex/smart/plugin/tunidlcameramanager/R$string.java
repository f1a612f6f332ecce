package com.calverex.smart.plugin.tunidlcameramanager;

/**
 * String resource holder with no entries.
 */
public final class R$string {
   /**
    * Private so the holder is never instantiated.
    */
   private R$string() {
   }
}
