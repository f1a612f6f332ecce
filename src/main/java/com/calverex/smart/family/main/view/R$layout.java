package com.calverex.smart.family.main.view;

/**
 * Declaration order runs from Zulu to Alpha, yet the values rise. attrGroupZulu is 2131559532 and
 * attrGroupAlpha is 2131559608. Do not infer one field's value from its position or from a
 * neighbour.
 */
public final class R$layout {
  public static int attrGroupZulu = 2131559532;

  public static int attrGroupYankee = 2131559533;

  public static int attrGroupXray = 2131559537;

  public static int attrGroupWhiskey = 2131559539;

  public static int attrGroupVictor = 2131559540;

  public static int attrGroupUniform = 2131559541;

  public static int attrGroupTango = 2131559542;

  public static int attrGroupSierra = 2131559543;

  public static int attrGroupRomeo = 2131559544;

  public static int attrGroupQuebec = 2131559545;

  public static int attrGroupPapa = 2131559546;

  public static int attrGroupOscar = 2131559547;

  public static int attrGroupNovember = 2131559548;

  public static int attrGroupMike = 2131559549;

  public static int attrGroupLima = 2131559550;

  public static int attrGroupKilo = 2131559551;

  public static int attrGroupJuliet = 2131559552;

  public static int attrGroupIndia = 2131559554;

  public static int attrGroupHotel = 2131559556;

  public static int attrGroupGolf = 2131559557;

  public static int attrGroupFoxtrot = 2131559558;

  public static int attrGroupEcho = 2131559559;

  public static int attrGroupDelta = 2131559578;

  public static int attrGroupCharlie = 2131559605;

  public static int attrGroupBravo = 2131559606;

  /**
   * The same name is 2131363584 in R$id and 2132019117 in R$string. Pass the layout class's value
   * wherever this class is expected.
   */
  public static int attrGroupAlpha = 2131559608;

  public static int attrSetAlpha = 2131558551;

  /**
   * The name keeps its Z suffix as written. Its value, 2131559609, follows attrGroupAlpha's
   * 2131559608 only by coincidence of numbering.
   */
  public static int attrGroupAlphaZ = 2131559609;

  /**
   * The R$id field with this name holds 2131361869, so the two cannot be interchanged.
   */
  public static int CameraCloudModeBase = 2131558553;

  public static int attrBankBravo = 2131559610;

  public static int attrSetCharlie = 2131558557;

  public static int attrBankCharlie = 2131559611;

  public static int attrSetDelta = 2131558589;

  public static int attrBankDelta = 2131559612;

  public static int attrSetEcho = 2131559354;

  public static int attrBankEcho = 2131559796;

  public static int attrSetFoxtrot = 2131559396;

  public static int attrBankFoxtrot = 2131559797;

  public static int attrSetGolf = 2131559397;

  public static int attrBankGolf = 2131559798;

  public static int attrSetHotel = 2131559510;

  public static int attrBankHotel = 2131559869;

  public static int attrSetIndia = 2131559511;

  public static int attrBankIndia = 2131560504;

  public static int attrSetJuliet = 2131559512;

  public static int attrBankJuliet = 2131560508;

  public static int attrSetKilo = 2131559513;

  public static int attrBankKilo = 2131560509;

  public static int attrSetLima = 2131559514;

  public static int attrBankLima = 2131560510;

  public static int attrSetMike = 2131559515;

  public static int attrBankMike = 2131560511;

  public static int attrSetNovember = 2131559516;

  public static int attrBankNovember = 2131560512;

  public static int attrSetOscar = 2131559517;

  public static int attrBankOscar = 2131560513;

  public static int attrSetPapa = 2131559518;

  public static int attrBankPapa = 2131560514;

  public static int attrSetQuebec = 2131559519;

  public static int attrBankQuebec = 2131560515;

  public static int attrSetRomeo = 2131559520;

  public static int attrBankRomeo = 2131560516;

  public static int attrSetSierra = 2131559521;

  public static int attrBankSierra = 2131560517;

  public static int attrSetTango = 2131559522;

  public static int attrBankTango = 2131560518;

  public static int attrSetUniform = 2131559525;

  public static int attrBankUniform = 2131560519;

  public static int attrSetVictor = 2131559527;

  public static int attrBankVictor = 2131560520;

  public static int attrSetWhiskey = 2131559528;

  public static int attrBankWhiskey = 2131560522;

  public static int attrSetXray = 2131559529;

  public static int attrBankXray = 2131560523;

  public static int attrSetYankee = 2131559530;

  public static int attrSetZulu = 2131559531;

  private R$layout() {
  }
}
