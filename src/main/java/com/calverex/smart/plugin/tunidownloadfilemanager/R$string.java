package com.calverex.smart.plugin.tunidownloadfilemanager;

public final class R$string {
   private R$string() {
   }
}
