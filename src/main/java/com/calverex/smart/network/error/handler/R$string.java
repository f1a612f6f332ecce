package com.calverex.smart.network.error.handler;

/**
 * String resource IDs; styledBodyText uses <&&> between segments for the unavailable guide's
 * alternating styles.
 */
public final class R$string {
  public static int contentDescriptionText=0x7f1403ae;

  public static int guideStringA=0x7f14001f;

  public static int guideStringC=0x7f140897;

  public static int guideStringG=0x7f141a0e;

  public static int guideStringH=0x7f141eb9;

  public static int guideStringI=0x7f141ebd;

  public static int guideStringJ=0x7f141ebf;

  public static int pageTitleText=0x7f1413f1;

  public static int rightActionText=0x7f1413e0;

  public static int styledBodyText=0x7f1413f0;

  private R$string() {
  }
}
