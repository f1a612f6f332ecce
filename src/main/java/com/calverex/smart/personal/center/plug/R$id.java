package com.calverex.smart.personal.center.plug;

/**
 * View id constants, listed out of numeric order. They are non-final, so they cannot serve as
 * switch case labels.
 */
public final class R$id {

  public static int centerIdRes04 = 2131362575;

  public static int centerIdRes36 = 2131368221;

  public static int centerIdRes24 = 2131367401;

  public static int centerIdRes27 = 2131367404;

  public static int centerIdRes31 = 2131368094;

  public static int centerIdRes19 = 2131366272;

  public static int centerIdRes33 = 2131368194;

  public static int centerIdRes29 = 2131367406;

  public static int centerIdRes15 = 2131365272;

  public static int centerIdRes06 = 2131364533;

  public static int centerIdRes20 = 2131366365;

  public static int centerIdRes03 = 2131362572;

  public static int centerIdRes18 = 2131365731;

  public static int centerIdRes25 = 2131367402;

  public static int centerIdRes12 = 2131365079;

  public static int centerIdRes22 = 2131366885;

  public static int centerIdRes16 = 2131365729;

  public static int centerIdRes38 = 2131368245;

  public static int centerIdRes08 = 2131364549;

  public static int centerIdRes26 = 2131367403;

  public static int centerIdRes34 = 2131368195;

  public static int centerIdRes13 = 2131365081;

  public static int centerIdRes21 = 2131366506;

  /**
   * Same value, 2131361869, as areaIdRes01 in the service area package, so both name one id.
   */
  public static int centerIdRes01 = 2131361869;

  public static int centerIdRes10 = 2131364768;

  public static int centerIdRes30 = 2131367460;

  public static int centerIdRes14 = 2131365271;

  public static int centerIdRes09 = 2131364691;

  public static int centerIdRes32 = 2131368183;

  public static int centerIdRes28 = 2131367405;

  public static int centerIdRes17 = 2131365730;

  public static int centerIdRes02 = 2131362567;

  public static int centerIdRes35 = 2131368215;

  public static int centerIdRes37 = 2131368232;

  public static int centerIdRes23 = 2131367233;

  public static int centerIdRes05 = 2131363233;

  public static int centerIdRes07 = 2131364546;

  public static int centerIdRes11 = 2131365078;

  private R$id() {
  }
}
