/*
 * Two drawable resource ids, for the launcher background and foreground.
 */
package com.calverex.smart.uicommonanimation;

public final class R$drawable {
  public static int ic_launcher_background = 0x7f080843;

  public static int ic_launcher_foreground = 0x7f080844;

  private R$drawable() {
  }
}
