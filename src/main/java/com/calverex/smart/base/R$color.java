package com.calverex.smart.base;

public final class R$color {

  /**
   * colorA 2131099776 is 0x7F060080. Every color ID here lies in type 0x06.
   */
  public static int colorA = 2131099776;

  public static int colorB = 2131100014;

  public static int colorC = 2131100062;

  public static int colorD = 2131100407;

  public static int colorE = 2131100838;

  public static int colorF = 2131101384;

  public static int colorG = 2131101584;

  public static int colorH = 2131102126;

  public static int colorI = 2131102131;

  /**
   * colorJ at entry 0xA0B is the highest color here.
   */
  public static int colorJ = 2131102219;

  private R$color() {
  }

}
