package com.calverex.smart.plugin.tunidlwebviewmanager;

/**
 * Integer resource ID holder for the web view plugin.
 */
public final class R$integer {
   public static int webViewIntegerResA = 2131427333;

   private R$integer() {
   }
}
