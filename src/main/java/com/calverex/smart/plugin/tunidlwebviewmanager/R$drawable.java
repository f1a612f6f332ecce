package com.calverex.smart.plugin.tunidlwebviewmanager;

/**
 * Drawable ID holder for the web view plugin, read at run time.
 */
public final class R$drawable {
   public static int mini_progressbar_bg = 2131233578;

   private R$drawable() {
   }
}
