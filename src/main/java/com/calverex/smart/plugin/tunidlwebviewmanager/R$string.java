package com.calverex.smart.plugin.tunidlwebviewmanager;

/**
 * String resource ID holder for the web view plugin.
 */
public final class R$string {
   public static int webViewStringResA = 2132017733;

   private R$string() {
   }
}
