package com.calverex.smart.plugin.tunidownloadfilemanager;

public final class R {
   public static final class string {
      private string() {
      }
   }
}
