package com.calverex.smart.theme;

/**
 * Dimension resource ids, also non-final so callers read the current value at runtime.
 */
public final class R$dimen {
  /**
   * Upper-case fields hold higher ids than the lower-case group below.
   */
  public static int dimenResA = 2131167338;

  public static int dimenResB = 2131167339;

  public static int dimenResC = 2131167346;

  public static int dimenResD = 2131167347;

  public static int dimenResE = 2131167350;

  public static int dimenResF = 2131167351;

  public static int dimenResG = 2131167354;

  public static int dimenResH = 2131167359;

  /**
   * Values must match the compiled resource table exactly; gaps between ids are expected.
   */
  public static int dimenResLowerA = 2131167283;

  public static int dimenResLowerB = 2131167284;

  public static int dimenResLowerC = 2131167285;

  public static int dimenResLowerD = 2131167286;

  public static int dimenResLowerE = 2131167289;

  public static int dimenResLowerF = 2131167290;

  public static int dimenResLowerG = 2131167291;

  public static int dimenResLowerH = 2131167294;

  public static int dimenResLowerI = 2131167296;

  public static int dimenResLowerJ = 2131167297;

  public static int dimenResLowerK = 2131167298;

  public static int dimenResLowerL = 2131167304;

  public static int dimenResLowerM = 2131167306;

  public static int dimenResLowerN = 2131167307;

  public static int dimenResLowerO = 2131167309;

  public static int dimenResLowerP = 2131167310;

  public static int dimenResLowerQ = 2131167311;

  public static int dimenResLowerR = 2131167312;

  public static int dimenResLowerS = 2131167313;

  public static int dimenResLowerT = 2131167314;

  public static int dimenResLowerU = 2131167316;

  public static int dimenResLowerV = 2131167317;

  public static int dimenResLowerW = 2131167318;

  public static int dimenResLowerX = 2131167319;

  public static int dimenResLowerY = 2131167325;

  public static int dimenResLowerZ = 2131167327;

  private R$dimen() {
  
  }
}
