package com.calverex.smart.network.error.handler;

/**
 * Resource ids of this package (the first commit's R$drawable, R$id, R$layout and R$string,
 * nested here). The short string names are the ones ErrorTipManager reads.
 */
public final class R {
  public static final class drawable {
    public static int network_certificate_guide_step1=0x7f080bca;
    public static int network_certificate_guide_step2=0x7f080bcb;
  }

  public static final class id {
    public static int contentTextId=0x7f0a1931;
  }

  public static final class layout {
    public static int certificateGuideLayout=0x7f0d0725;
    public static int unavailableGuideLayout=0x7f0d0726;
  }

  public static final class string {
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
    public static int a=0x7f14001f;
    public static int c=0x7f140897;
    public static int g=0x7f141a0e;
    public static int h=0x7f141eb9;
    public static int i=0x7f141ebd;
    public static int j=0x7f141ebf;
  }
}
