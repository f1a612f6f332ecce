package com.calverex.smart.plugin.tunidlwebviewmanager;

/**
 * Layout ID holder for the web view plugin.
 */
public final class R$layout {
   public static int webViewLayoutResA = 2131560145;

   private R$layout() {
   }
}
