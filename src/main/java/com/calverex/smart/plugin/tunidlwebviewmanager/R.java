package com.calverex.smart.plugin.tunidlwebviewmanager;

public final class R {
   /**
    * Drawable ID holder for the web view plugin, read at run time.
    */
   public static final class drawable {
      public static int mini_progressbar_bg = 2131233578;

      private drawable() {
      }
   }

   /**
    * View ID holder for the web view plugin's layout.
    */
   public static final class id {
      public static int webViewResIdA = 2131365821;
      public static int webViewResIdB = 2131365822;

      private id() {
      }
   }

   /**
    * Integer resource ID holder for the web view plugin.
    */
   public static final class integer {
      public static int webViewIntegerResA = 2131427333;

      private integer() {
      }
   }

   /**
    * Layout ID holder for the web view plugin.
    */
   public static final class layout {
      public static int webViewLayoutResA = 2131560145;

      private layout() {
      }
   }

   /**
    * String resource ID holder for the web view plugin.
    */
   public static final class string {
      public static int webViewStringResA = 2132017733;

      private string() {
      }
   }
}
