package com.calverex.smart.plugin.tunidlvideomanager;

/**
 * Layout ID holder for the video plugin. It is not final, so it is read at run time.
 */
public final class R$layout {
   public static int videoLayoutResA = 2131559635;

   private R$layout() {
   }
}
