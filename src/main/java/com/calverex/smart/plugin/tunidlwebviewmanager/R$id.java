package com.calverex.smart.plugin.tunidlwebviewmanager;

/**
 * View ID holder for the web view plugin's layout.
 */
public final class R$id {
   public static int webViewResIdA = 2131365821;
   public static int webViewResIdB = 2131365822;

   private R$id() {
   }
}
