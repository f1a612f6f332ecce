package com.calverex.smart.camera.panelimpl;

/**
 * String resource ids. The fields are static but not final, so each use reads the current value
 * instead of a constant inlined at build time.
 */
public final class R$string {
  public static int stringA = 2132017718;

  public static int stringAA = 2132021196;

  public static int stringAB = 2132021197;

  public static int stringAC = 2132021433;

  public static int stringAD = 2132021436;

  public static int stringAE = 2132021437;

  public static int stringAF = 2132022278;

  public static int stringAG = 2132022663;

  public static int stringAH = 2132023272;

  public static int stringB = 2132018095;

  public static int stringC = 2132018276;

  public static int stringD = 2132018751;

  public static int stringE = 2132019028;

  public static int stringF = 2132019104;

  public static int stringG = 2132019823;

  public static int stringH = 2132020598;

  public static int stringI = 2132020897;

  public static int stringJ = 2132020924;

  public static int stringK = 2132020925;

  public static int stringL = 2132020926;

  public static int stringM = 2132020927;

  public static int stringN = 2132020928;

  public static int stringO = 2132020929;

  public static int stringP = 2132020930;

  public static int stringQ = 2132020932;

  public static int stringR = 2132020933;

  public static int stringS = 2132020934;

  public static int stringT = 2132020935;

  public static int stringU = 2132020938;

  public static int stringV = 2132020939;

  public static int stringW = 2132020941;

  public static int stringX = 2132020942;

  public static int stringY = 2132020943;

  public static int stringZ = 2132021195;

  private R$string() {}
}
