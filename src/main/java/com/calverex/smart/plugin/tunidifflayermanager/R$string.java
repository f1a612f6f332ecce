package com.calverex.smart.plugin.tunidifflayermanager;

/**
 * String resource holder with no entries, kept only as a type.
 */
public final class R$string {
   /**
    * Private so the holder is never instantiated.
    */
   private R$string() {
   }
}
