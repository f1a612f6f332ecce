package com.calverex.smart.personal.change.service.area;

/**
 * View ids for the service area screens. areaIdRes22 to areaIdRes30 run without gaps from
 * 2131368373 to 2131368381.
 */
public final class R$id {

  public static int areaIdRes24 = 2131368375;

  public static int areaIdRes35 = 2131368660;

  public static int areaIdRes18 = 2131368068;

  public static int areaIdRes22 = 2131368373;

  public static int areaIdRes03 = 2131362706;

  public static int areaIdRes19 = 2131368069;

  public static int areaIdRes14 = 2131365354;

  public static int areaIdRes05 = 2131364740;

  public static int areaIdRes34 = 2131368601;

  /**
   * Same value, 2131361869, as centerIdRes01 in the center package.
   */
  public static int areaIdRes01 = 2131361869;

  public static int areaIdRes10 = 2131365238;

  public static int areaIdRes11 = 2131365256;

  public static int areaIdRes27 = 2131368378;

  public static int areaIdRes15 = 2131366366;

  public static int areaIdRes29 = 2131368380;

  public static int areaIdRes17 = 2131367763;

  public static int areaIdRes08 = 2131364990;

  public static int areaIdRes26 = 2131368377;

  public static int areaIdRes30 = 2131368381;

  public static int areaIdRes04 = 2131362707;

  public static int areaIdRes12 = 2131365306;

  public static int areaIdRes06 = 2131364908;

  public static int areaIdRes20 = 2131368149;

  public static int areaIdRes23 = 2131368374;

  public static int areaIdRes31 = 2131368500;

  public static int areaIdRes33 = 2131368588;

  public static int areaIdRes09 = 2131365170;

  public static int areaIdRes28 = 2131368379;

  public static int areaIdRes21 = 2131368160;

  public static int areaIdRes13 = 2131365339;

  public static int areaIdRes25 = 2131368376;

  public static int areaIdRes07 = 2131364952;

  public static int areaIdRes16 = 2131366717;

  public static int areaIdRes02 = 2131362688;

  public static int areaIdRes32 = 2131368586;

  private R$id() {
  }
}
