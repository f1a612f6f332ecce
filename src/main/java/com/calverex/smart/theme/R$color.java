package com.calverex.smart.theme;

/**
 * Color resource ids. Fields are not final, so they are read at runtime rather than inlined into
 * callers as constants.
 */
public final class R$color {
  /**
   * Each value must equal the id the resource build gave this color, or lookups resolve to another
   * resource or fail.
   */
  public static int colorResA = 2131101699;

  public static int colorResB = 2131101701;

  public static int colorResC = 2131101702;

  public static int colorResD = 2131101732;

  public static int colorResE = 2131101733;

  public static int colorResF = 2131101734;

  public static int colorResG = 2131101735;

  public static int colorResH = 2131101737;

  public static int colorResI = 2131101738;

  public static int colorResJ = 2131101741;

  public static int colorResK = 2131101771;

  public static int colorResL = 2131101773;

  public static int colorResM = 2131101779;

  public static int colorResN = 2131101780;

  public static int colorResO = 2131101810;

  public static int colorResP = 2131101811;

  public static int colorResQ = 2131101812;

  public static int colorResR = 2131101813;

  public static int colorResS = 2131101815;

  public static int colorResT = 2131101816;

  public static int colorResU = 2131101877;

  public static int colorResV = 2131101878;

  public static int colorResW = 2131101898;

  public static int colorResX = 2131101900;

  public static int colorResY = 2131101907;

  public static int colorResZ = 2131101917;

  /**
   * Declaration order does not follow id order; this value is lower than every field above it.
   */
  public static int colorResLowerA = 2131099753;

  public static int colorResLowerA0 = 2131101919;

  public static int colorResLowerB = 2131100937;

  public static int colorResLowerB0 = 2131101926;

  public static int colorResLowerC = 2131101585;

  public static int colorResLowerC0 = 2131101947;

  public static int colorResLowerD = 2131101615;

  public static int colorResLowerD0 = 2131101975;

  public static int colorResLowerE = 2131101616;

  public static int colorResLowerE0 = 2131102015;

  public static int colorResLowerF = 2131101617;

  public static int colorResLowerF0 = 2131102024;

  public static int colorResLowerG = 2131101618;

  public static int colorResLowerG0 = 2131102045;

  public static int colorResLowerH = 2131101619;

  public static int colorResLowerH0 = 2131102064;

  public static int colorResLowerI = 2131101620;

  public static int colorResLowerI0 = 2131102073;

  public static int colorResLowerJ = 2131101621;

  public static int colorResLowerK = 2131101623;

  public static int colorResLowerL = 2131101624;

  public static int colorResLowerM = 2131101654;

  public static int colorResLowerN = 2131101655;

  public static int colorResLowerO = 2131101656;

  public static int colorResLowerP = 2131101657;

  public static int colorResLowerQ = 2131101658;

  public static int colorResLowerR = 2131101660;

  public static int colorResLowerS = 2131101663;

  public static int colorResLowerT = 2131101680;

  public static int colorResLowerU = 2131101683;

  public static int colorResLowerV = 2131101693;

  public static int colorResLowerW = 2131101694;

  public static int colorResLowerX = 2131101695;

  public static int colorResLowerY = 2131101696;

  public static int colorResLowerZ = 2131101698;

  private R$color() {
  
  }
}
