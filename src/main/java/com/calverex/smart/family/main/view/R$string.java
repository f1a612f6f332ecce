package com.calverex.smart.family.main.view;

/**
 * Many names mirror R$id but carry unrelated values. For example, canSave is 2132019509 here and
 * 2131366508 in R$id. Resolve every name through this class when a string value is expected. The
 * numbers are not contiguous and do not follow declaration order, so do not compute one from
 * another. Since the fields are not final, they cannot serve as switch case labels.
 */
public final class R$string {
  public static int attrGroupAlpha = 2132019117;

  public static int attrGroupAlpha0 = 2132019201;

  public static int attrGroupAlpha1 = 2132022766;

  public static int attrGroupBravo = 2132019119;

  /**
   * R$id uses this name for 2131365381. Mixing up the two classes picks the wrong entry without
   * any compile error, because both are plain ints.
   */
  public static int resultChannel = 2132019202;

  public static int attrGroupBravo1 = 2132022767;

  public static int attrGroupCharlie = 2132019122;

  public static int attrGroupCharlie0 = 2132019203;

  public static int attrGroupCharlie1 = 2132022768;

  public static int attrGroupDelta = 2132019127;

  public static int attrGroupDelta0 = 2132019204;

  public static int attrGroupDelta1 = 2132022769;

  public static int attrGroupEcho = 2132019132;

  public static int attrGroupEcho0 = 2132019205;

  public static int attrGroupEcho1 = 2132022772;

  public static int attrGroupFoxtrot = 2132019134;

  public static int attrGroupFoxtrot0 = 2132019207;

  public static int attrGroupFoxtrot1 = 2132022774;

  public static int attrGroupGolf = 2132019139;

  public static int attrGroupGolf0 = 2132019208;

  public static int attrGroupGolf1 = 2132022776;

  public static int attrGroupHotel = 2132019140;

  public static int attrGroupHotel0 = 2132019209;

  public static int attrGroupHotel1 = 2132022777;

  public static int attrGroupIndia = 2132019141;

  public static int attrGroupIndia0 = 2132019210;

  public static int attrGroupIndia1 = 2132022782;

  public static int attrGroupJuliet = 2132019144;

  public static int attrGroupJuliet0 = 2132019211;

  public static int attrGroupJuliet1 = 2132022784;

  public static int attrGroupKilo = 2132019145;

  public static int attrGroupKilo0 = 2132019214;

  public static int attrGroupKilo1 = 2132022788;

  public static int attrGroupLima = 2132019148;

  public static int conditionTypes = 2132019216;

  public static int attrGroupLima1 = 2132022810;

  public static int attrGroupMike = 2132019149;

  public static int sceneNames = 2132019217;

  public static int attrGroupMike1 = 2132022813;

  public static int attrGroupNovember = 2132019152;

  public static int attrGroupNovember0 = 2132019218;

  public static int attrGroupNovember1 = 2132023143;

  public static int attrGroupOscar = 2132019153;

  public static int attrGroupOscar0 = 2132019219;

  public static int attrGroupOscar1 = 2132023271;

  public static int attrGroupPapa = 2132019156;

  public static int attrGroupPapa0 = 2132019249;

  public static int attrGroupPapa1 = 2132023272;

  public static int attrGroupQuebec = 2132019157;

  public static int attrGroupQuebec0 = 2132019351;

  public static int attrGroupQuebec1 = 2132023284;

  public static int attrGroupRomeo = 2132019158;

  public static int attrGroupRomeo0 = 2132019353;

  public static int attrGroupRomeo1 = 2132023285;

  public static int attrGroupSierra = 2132019159;

  public static int attrGroupSierra0 = 2132019485;

  public static int attrGroupSierra1 = 2132023286;

  public static int attrGroupTango = 2132019160;

  public static int attrGroupTango0 = 2132019495;

  public static int attrGroupTango1 = 2132023308;

  public static int attrGroupUniform = 2132019161;

  public static int attrGroupUniform0 = 2132019496;

  public static int attrGroupUniform1 = 2132023798;

  public static int attrGroupVictor = 2132019162;

  /**
   * This name is shared with R$id, where it is 2131366470.
   */
  public static int lastValidSceneResult = 2132019498;

  public static int attrGroupVictor1 = 2132023822;

  public static int attrGroupWhiskey = 2132019163;

  public static int selectedActionsState = 2132019508;

  public static int attrGroupWhiskey1 = 2132023836;

  public static int attrGroupXray = 2132019164;

  /**
   * R$id uses this name for 2131366508.
   */
  public static int canSave = 2132019509;

  public static int attrGroupXray1 = 2132023888;

  public static int attrGroupYankee = 2132019165;

  public static int attrGroupYankee0 = 2132019558;

  public static int attrGroupYankee1 = 2132023977;

  public static int attrGroupZulu = 2132019166;

  public static int attrGroupZulu0 = 2132019722;

  public static int attrGroupZulu1 = 2132024017;

  public static int attrSetAlpha = 2132017231;

  public static int attrBankAlpha = 2132019167;

  public static int attrPoolAlpha = 2132019725;

  public static int attrSetAlpha2 = 2132024023;

  public static int CameraCloudModeBase = 2132017232;

  public static int attrBankBravo = 2132019168;

  public static int attrPoolBravo = 2132020389;

  public static int attrSetBravo2 = 2132024340;

  public static int attrSetCharlie = 2132017265;

  public static int attrBankCharlie = 2132019169;

  public static int attrPoolCharlie = 2132020405;

  public static int attrSetCharlie2 = 2132024341;

  public static int attrSetDelta = 2132017284;

  public static int attrBankDelta = 2132019170;

  public static int attrPoolDelta = 2132020406;

  public static int attrSetDelta2 = 2132024342;

  public static int attrSetEcho = 2132017287;

  public static int attrBankEcho = 2132019171;

  public static int attrPoolEcho = 2132020407;

  public static int attrSetEcho2 = 2132024344;

  public static int attrSetFoxtrot = 2132017359;

  public static int attrBankFoxtrot = 2132019174;

  public static int attrPoolFoxtrot = 2132020408;

  public static int attrSetFoxtrot2 = 2132024439;

  public static int attrSetGolf = 2132017366;

  public static int attrBankGolf = 2132019177;

  public static int attrPoolGolf = 2132021534;

  public static int attrSetGolf2 = 2132024566;

  public static int attrSetHotel = 2132017371;

  public static int attrBankHotel = 2132019179;

  public static int attrPoolHotel = 2132021560;

  public static int attrSetHotel2 = 2132024567;

  public static int attrSetIndia = 2132017381;

  public static int attrBankIndia = 2132019181;

  public static int attrPoolIndia = 2132021561;

  public static int attrSetIndia2 = 2132024568;

  public static int attrSetJuliet = 2132017449;

  public static int attrBankJuliet = 2132019182;

  public static int attrPoolJuliet = 2132021726;

  public static int attrSetJuliet2 = 2132024762;

  public static int attrSetKilo = 2132018323;

  public static int attrBankKilo = 2132019183;

  public static int attrPoolKilo = 2132021825;

  public static int attrSetKilo2 = 2132024810;

  public static int attrSetLima = 2132018327;

  public static int attrBankLima = 2132019184;

  public static int attrPoolLima = 2132022299;

  public static int attrSetLima2 = 2132025021;

  public static int attrSetMike = 2132018394;

  public static int attrBankMike = 2132019186;

  public static int attrPoolMike = 2132022304;

  public static int attrSetMike2 = 2132025032;

  public static int attrSetNovember = 2132018537;

  public static int attrBankNovember = 2132019187;

  public static int attrPoolNovember = 2132022306;

  public static int attrSetNovember2 = 2132025033;

  public static int attrSetOscar = 2132018639;

  public static int attrBankOscar = 2132019188;

  public static int attrPoolOscar = 2132022313;

  public static int attrSetOscar2 = 2132025042;

  public static int attrSetPapa = 2132018645;

  public static int attrBankPapa = 2132019189;

  public static int attrPoolPapa = 2132022725;

  /**
   * Here the value is 2132025126, while R$id has 2131368133 under the same name.
   */
  public static int SpaceAbility = 2132025126;

  public static int attrSetQuebec = 2132018664;

  public static int attrBankQuebec = 2132019190;

  public static int attrPoolQuebec = 2132022726;

  public static int attrSetQuebec2 = 2132025321;

  public static int attrSetRomeo = 2132018692;

  public static int attrBankRomeo = 2132019191;

  public static int diffEvents = 2132022753;

  public static int attrSetRomeo2 = 2132025795;

  public static int attrSetSierra = 2132018713;

  public static int attrBankSierra = 2132019192;

  public static int eventChannel = 2132022755;

  public static int attrSetSierra2 = 2132026138;

  public static int attrSetTango = 2132018715;

  public static int attrBankTango = 2132019193;

  public static int eventFlow = 2132022756;

  public static int attrSetTango2 = 2132026318;

  public static int attrSetUniform = 2132018804;

  public static int attrBankUniform = 2132019194;

  /**
   * This name is shared with R$id, where it is 2131367491.
   */
  public static int hasPendingChanges = 2132022757;

  public static int attrSetVictor = 2132018898;

  public static int attrBankVictor = 2132019196;

  public static int editingScene = 2132022758;

  public static int attrSetWhiskey = 2132019009;

  public static int attrBankWhiskey = 2132019197;

  /**
   * This is a plain static int. The name is reused as written and does not denote a companion
   * object.
   */
  public static int companion = 2132022761;

  public static int attrSetXray = 2132019013;

  public static int attrBankXray = 2132019198;

  public static int attrSetXray1 = 2132022763;

  public static int attrSetYankee = 2132019022;

  public static int attrBankYankee = 2132019199;

  public static int attrSetYankee1 = 2132022764;

  public static int attrSetZulu = 2132019109;

  public static int attrBankZulu = 2132019200;

  public static int attrSetZulu1 = 2132022765;

  /**
   * The private constructor keeps this class a holder of values only.
   */
  private R$string() {
  }
}
