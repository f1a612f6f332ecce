package com.calverex.smart.personal.change.service.area;

/**
 * String resource ids. They are non-final, so they cannot be switch case labels.
 */
public final class R$string {

  public static int areaStringRes11 = 2132023119;

  public static int areaStringRes24 = 2132023135;

  public static int areaStringRes15 = 2132023124;

  public static int areaStringRes03 = 2132017481;

  public static int areaStringRes12 = 2132023121;

  public static int areaStringRes08 = 2132023115;

  public static int areaStringRes16 = 2132023126;

  public static int areaStringRes07 = 2132023114;

  public static int areaStringRes25 = 2132025921;

  public static int areaStringRes14 = 2132023123;

  public static int areaStringRes17 = 2132023127;

  public static int areaStringRes09 = 2132023116;

  public static int areaStringRes19 = 2132023129;

  public static int areaStringRes18 = 2132023128;

  public static int areaStringRes02 = 2132017480;

  public static int areaStringRes10 = 2132023117;

  public static int areaStringRes01 = 2132017479;

  public static int areaStringRes06 = 2132023112;

  public static int areaStringRes05 = 2132023111;

  public static int areaStringRes04 = 2132023107;

  public static int areaStringRes23 = 2132023134;

  public static int areaStringRes22 = 2132023132;

  public static int areaStringRes20 = 2132023130;

  public static int areaStringRes13 = 2132023122;

  public static int areaStringRes21 = 2132023131;

  private R$string() {
  }
}
