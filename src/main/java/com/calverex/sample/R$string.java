package com.calverex.sample;

/**
 * String ids. They are not final, so readers take their value at run time.
 */
public final class R$string {
  public static int stringResourceIdA=0x7f140006;

  public static int stringResourceIdB=0x7f140245;

  public static int stringResourceIdC=0x7f141763;

  public static int stringResourceIdD=0x7f141764;

  public static int stringResourceIdE=0x7f141c8c;

  public static int stringResourceIdF=0x7f141c8f;

  public static int stringResourceIdG=0x7f141c90;

  public static int stringResourceIdH=0x7f141c91;

  private R$string() {}
}
