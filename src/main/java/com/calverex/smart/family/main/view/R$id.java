package com.calverex.smart.family.main.view;

/**
 * Declaration order does not match value order. For example, attrGroupAlpha is 2131363584 and the
 * next field, attrGroupAlpha0, is 2131365380. Nothing here depends on position, so reordering
 * fields changes nothing. Several names also appear in R$string with unrelated numbers.
 * resultChannel is 2131365381 here but 2132019202 there, so always qualify a name with its class.
 * Because the fields are not final, they cannot be used as switch case labels.
 */
public final class R$id {
  public static int attrGroupAlpha = 2131363584;

  public static int attrGroupAlpha0 = 2131365380;

  public static int attrGroupAlpha1 = 2131367575;

  public static int attrGroupAlpha2 = 2131368409;

  public static int attrGroupBravo = 2131363590;

  /**
   * R$string has a field with this same name but the value 2132019202. Passing one where the other
   * is expected resolves to a different entry.
   */
  public static int resultChannel = 2131365381;

  public static int attrGroupBravo1 = 2131367581;

  public static int attrGroupBravo2 = 2131368417;

  public static int attrGroupCharlie = 2131363597;

  public static int attrGroupCharlie0 = 2131365382;

  public static int attrGroupCharlie1 = 2131367611;

  public static int attrGroupCharlie2 = 2131368427;

  public static int attrGroupDelta = 2131363668;

  public static int attrGroupDelta0 = 2131365383;

  public static int attrGroupDelta1 = 2131367613;

  public static int attrGroupDelta2 = 2131368429;

  public static int attrGroupEcho = 2131363669;

  public static int attrGroupEcho0 = 2131365384;

  public static int attrGroupEcho1 = 2131367633;

  public static int attrGroupEcho2 = 2131368432;

  public static int attrGroupFoxtrot = 2131363670;

  public static int attrGroupFoxtrot0 = 2131365385;

  public static int attrGroupFoxtrot1 = 2131367634;

  public static int attrGroupFoxtrot2 = 2131368433;

  public static int attrGroupGolf = 2131363672;

  public static int attrGroupGolf0 = 2131365479;

  public static int attrGroupGolf1 = 2131367636;

  public static int attrGroupGolf2 = 2131368434;

  public static int attrGroupHotel = 2131363673;

  public static int attrGroupHotel0 = 2131365480;

  public static int attrGroupHotel1 = 2131367638;

  public static int attrGroupHotel2 = 2131368435;

  public static int attrGroupIndia = 2131363675;

  public static int attrGroupIndia0 = 2131365481;

  public static int attrGroupIndia1 = 2131367640;

  public static int attrGroupIndia2 = 2131368436;

  public static int attrGroupJuliet = 2131363838;

  public static int attrGroupJuliet0 = 2131365487;

  public static int attrGroupJuliet1 = 2131367641;

  public static int attrGroupJuliet2 = 2131368437;

  public static int attrGroupKilo = 2131363841;

  public static int attrGroupKilo0 = 2131365735;

  public static int attrGroupKilo1 = 2131367642;

  public static int attrGroupKilo2 = 2131368439;

  public static int attrGroupLima = 2131363955;

  /**
   * This name is shared with R$string, where it is 2132019216. Pick the holder class on purpose.
   */
  public static int conditionTypes = 2131365736;

  public static int attrGroupLima1 = 2131367652;

  public static int attrGroupLima2 = 2131368440;

  public static int attrGroupMike = 2131364081;

  /**
   * This name is shared with R$string, where it is 2132019217.
   */
  public static int sceneNames = 2131366026;

  public static int attrGroupMike1 = 2131367665;

  public static int attrGroupMike2 = 2131368441;

  public static int attrGroupNovember = 2131364136;

  public static int attrGroupNovember0 = 2131366035;

  public static int attrGroupNovember1 = 2131367666;

  public static int attrGroupNovember2 = 2131368456;

  public static int attrGroupOscar = 2131364181;

  public static int attrGroupOscar0 = 2131366037;

  public static int attrGroupOscar1 = 2131367674;

  public static int attrGroupOscar2 = 2131368485;

  public static int attrGroupPapa = 2131364183;

  public static int attrGroupPapa0 = 2131366084;

  public static int attrGroupPapa1 = 2131367706;

  public static int attrGroupPapa2 = 2131368520;

  public static int attrGroupQuebec = 2131364184;

  public static int attrGroupQuebec0 = 2131366462;

  public static int attrGroupQuebec1 = 2131367708;

  public static int attrGroupQuebec2 = 2131368521;

  public static int attrGroupRomeo = 2131364185;

  public static int attrGroupRomeo0 = 2131366463;

  public static int attrGroupRomeo1 = 2131367710;

  public static int attrGroupRomeo2 = 2131368574;

  public static int attrGroupSierra = 2131364186;

  public static int attrGroupSierra0 = 2131366464;

  public static int attrGroupSierra1 = 2131367712;

  public static int attrGroupSierra2 = 2131368577;

  public static int attrGroupTango = 2131364188;

  public static int attrGroupTango0 = 2131366465;

  public static int attrGroupTango1 = 2131367714;

  public static int attrGroupTango2 = 2131368630;

  public static int attrGroupUniform = 2131364199;

  public static int attrGroupUniform0 = 2131366468;

  public static int attrGroupUniform1 = 2131367715;

  public static int attrGroupVictor = 2131364513;

  public static int lastValidSceneResult = 2131366470;

  public static int attrGroupVictor1 = 2131367719;

  public static int attrGroupWhiskey = 2131364520;

  public static int selectedActionsState = 2131366471;

  public static int attrGroupWhiskey1 = 2131367722;

  public static int attrGroupXray = 2131364533;

  public static int canSave = 2131366508;

  public static int attrGroupXray1 = 2131367751;

  public static int attrGroupYankee = 2131364537;

  public static int attrGroupYankee0 = 2131366571;

  public static int attrGroupYankee1 = 2131367788;

  public static int attrGroupZulu = 2131364543;

  public static int attrGroupZulu0 = 2131366583;

  public static int attrGroupZulu1 = 2131367862;

  /**
   * This is a different number from R$layout.attrSetAlpha, which is 2131558551, and from
   * R$string.attrSetAlpha, which is 2132017231. Identical names across holder classes never imply
   * identical values.
   */
  public static int attrSetAlpha = 2131361856;

  public static int attrBankAlpha = 2131364585;

  public static int attrPoolAlpha = 2131366635;

  public static int attrSetAlpha2 = 2131367865;

  public static int CameraCloudModeBase = 2131361869;

  public static int attrBankBravo = 2131364595;

  public static int attrPoolBravo = 2131366653;

  public static int attrSetBravo2 = 2131367904;

  public static int attrSetCharlie = 2131361932;

  public static int attrBankCharlie = 2131364630;

  public static int attrPoolCharlie = 2131366661;

  public static int attrSetCharlie2 = 2131367909;

  public static int attrSetDelta = 2131361933;

  public static int attrBankDelta = 2131364655;

  public static int attrPoolDelta = 2131366662;

  public static int attrSetDelta2 = 2131367916;

  public static int attrSetEcho = 2131361934;

  public static int attrBankEcho = 2131364670;

  public static int attrPoolEcho = 2131366691;

  public static int attrSetEcho2 = 2131367928;

  public static int attrSetFoxtrot = 2131361935;

  public static int attrBankFoxtrot = 2131364672;

  public static int attrPoolFoxtrot = 2131366692;

  public static int attrSetFoxtrot2 = 2131367969;

  public static int attrSetGolf = 2131361936;

  public static int attrBankGolf = 2131364678;

  public static int attrPoolGolf = 2131366693;

  public static int attrSetGolf2 = 2131367979;

  public static int attrSetHotel = 2131362010;

  public static int attrBankHotel = 2131364688;

  public static int attrPoolHotel = 2131366740;

  public static int attrSetHotel2 = 2131368027;

  public static int attrSetIndia = 2131362011;

  public static int attrBankIndia = 2131364709;

  public static int attrPoolIndia = 2131366742;

  public static int attrSetIndia2 = 2131368028;

  public static int attrSetJuliet = 2131362012;

  public static int attrBankJuliet = 2131364743;

  public static int attrPoolJuliet = 2131366770;

  public static int attrSetJuliet2 = 2131368029;

  public static int attrSetKilo = 2131362013;

  public static int attrBankKilo = 2131364750;

  public static int attrPoolKilo = 2131366771;

  public static int attrSetKilo2 = 2131368031;

  public static int attrSetLima = 2131362014;

  public static int attrBankLima = 2131364805;

  public static int attrPoolLima = 2131366884;

  public static int attrSetLima2 = 2131368050;

  public static int attrSetMike = 2131362015;

  public static int attrBankMike = 2131364836;

  public static int attrPoolMike = 2131366918;

  public static int attrSetMike2 = 2131368109;

  public static int attrSetNovember = 2131362016;

  public static int attrBankNovember = 2131364837;

  public static int attrPoolNovember = 2131366981;

  public static int attrSetNovember2 = 2131368110;

  public static int attrSetOscar = 2131362017;

  public static int attrBankOscar = 2131364868;

  public static int attrPoolOscar = 2131366983;

  public static int attrSetOscar2 = 2131368121;

  public static int attrSetPapa = 2131362019;

  public static int attrBankPapa = 2131364881;

  public static int attrPoolPapa = 2131367025;

  /**
   * This field keeps its own name within the run of attrSet entries. R$string has the same name
   * with the value 2132025126.
   */
  public static int SpaceAbility = 2131368133;

  public static int attrSetQuebec = 2131362957;

  public static int attrBankQuebec = 2131364924;

  public static int attrPoolQuebec = 2131367028;

  public static int attrSetQuebec2 = 2131368151;

  public static int attrSetRomeo = 2131363048;

  public static int attrBankRomeo = 2131364928;

  public static int diffEvents = 2131367220;

  public static int attrSetRomeo2 = 2131368170;

  public static int attrSetSierra = 2131363050;

  public static int attrBankSierra = 2131364974;

  public static int eventChannel = 2131367221;

  public static int attrSetSierra2 = 2131368171;

  public static int attrSetTango = 2131363226;

  public static int attrBankTango = 2131365023;

  public static int eventFlow = 2131367490;

  public static int attrSetTango2 = 2131368184;

  public static int attrSetUniform = 2131363432;

  public static int attrBankUniform = 2131365024;

  public static int hasPendingChanges = 2131367491;

  public static int attrSetUniform2 = 2131368185;

  public static int attrSetVictor = 2131363433;

  public static int attrBankVictor = 2131365120;

  public static int editingScene = 2131367534;

  public static int attrSetVictor2 = 2131368186;

  public static int attrSetWhiskey = 2131363501;

  public static int attrBankWhiskey = 2131365246;

  /**
   * This is a plain static field. The name does not make it a Kotlin companion object, and it
   * holds 2131367539 like any other entry.
   */
  public static int companion = 2131367539;

  public static int attrSetWhiskey2 = 2131368189;

  public static int attrSetXray = 2131363569;

  public static int attrBankXray = 2131365320;

  public static int attrSetXray1 = 2131367560;

  public static int attrSetXray2 = 2131368336;

  public static int attrSetYankee = 2131363572;

  public static int attrBankYankee = 2131365377;

  public static int attrSetYankee1 = 2131367561;

  public static int attrSetYankee2 = 2131368338;

  public static int attrSetZulu = 2131363581;

  public static int attrBankZulu = 2131365379;

  public static int attrSetZulu1 = 2131367562;

  public static int attrSetZulu2 = 2131368347;

  /**
   * The private constructor keeps this a pure holder of values.
   */
  private R$id() {
  }
}
