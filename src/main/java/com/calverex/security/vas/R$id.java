/*
 * Maps each named view identifier to the int that layouts assign to views and that code passes to
 * findViewById or compares against View.getId in listeners. A lookup only succeeds when the
 * inflated hierarchy contains a view with that identifier; otherwise findViewById returns null, so
 * the same constant can resolve on one screen and be absent on another. The fields are static and
 * not final, so they are not constant expressions. Handlers that dispatch on them need if/else
 * comparisons, because a switch using them as case labels does not compile.
 */
package com.calverex.security.vas;

public final class R$id {
  /**
   * A family's suffix says nothing about nearness: idAlpha through idAlpha3 are 2131361978,
   * 2131364655, 2131366814, 2131367904 and 2131368620. Code that reaches a sibling by adding to an
   * identifier therefore lands on an unrelated one or on none at all.
   */
  public static int idAlpha = 2131361978;

  public static int idAlpha0 = 2131364655;

  public static int idAlpha1 = 2131366814;

  public static int idAlpha2 = 2131367904;

  public static int idAlpha3 = 2131368620;

  public static int idBravo = 2131362003;

  public static int idBravo0 = 2131364699;

  public static int idBravo1 = 2131366822;

  public static int idBravo2 = 2131367915;

  public static int idBravo3 = 2131368628;

  public static int idCharlie = 2131362004;

  public static int idCharlie0 = 2131364738;

  public static int idCharlie1 = 2131366838;

  public static int idCharlie2 = 2131367952;

  public static int idCharlie3 = 2131368630;

  public static int idDelta = 2131362005;

  public static int idDelta0 = 2131364791;

  public static int idDelta1 = 2131366839;

  public static int idDelta2 = 2131367956;

  public static int idDelta3 = 2131368645;

  public static int idEcho = 2131362525;

  public static int idEcho0 = 2131364845;

  public static int idEcho1 = 2131366840;

  public static int idEcho2 = 2131367976;

  public static int idEcho3 = 2131368667;

  public static int idFoxtrot = 2131362772;

  public static int idFoxtrot0 = 2131364876;

  public static int idFoxtrot1 = 2131366847;

  public static int idFoxtrot2 = 2131367977;

  public static int idFoxtrot3 = 2131368668;

  public static int idGolf = 2131362798;

  public static int idGolf0 = 2131364931;

  public static int idGolf1 = 2131367011;

  public static int idGolf2 = 2131367978;

  public static int idGolf3 = 2131368773;

  /**
   * Group families stop at suffix 2, with four fields each, while the plain families run to suffix
   * 3, with five fields each. A reference such as idGroupAlpha3 therefore fails to compile rather
   * than falling back to some other identifier.
   */
  public static int idGroupAlpha = 2131363531;

  public static int idGroupAlpha0 = 2131365782;

  public static int idGroupAlpha1 = 2131367494;

  public static int idGroupAlpha2 = 2131368282;

  public static int idGroupBravo = 2131363556;

  /**
   * Suffix-0 Group values run consecutively, one apart per family, from idGroupAlpha0 at
   * 2131365782 to idGroupLima0 at 2131365793.
   */
  public static int idGroupBravo0 = 2131365783;

  public static int idGroupBravo1 = 2131367496;

  public static int idGroupBravo2 = 2131368291;

  public static int idGroupCharlie = 2131363559;

  public static int idGroupCharlie0 = 2131365784;

  public static int idGroupCharlie1 = 2131367500;

  public static int idGroupCharlie2 = 2131368293;

  public static int idGroupDelta = 2131363560;

  public static int idGroupDelta0 = 2131365785;

  public static int idGroupDelta1 = 2131367502;

  public static int idGroupDelta2 = 2131368294;

  public static int idGroupEcho = 2131363569;

  public static int idGroupEcho0 = 2131365786;

  public static int idGroupEcho1 = 2131367504;

  public static int idGroupEcho2 = 2131368319;

  public static int idGroupFoxtrot = 2131363578;

  public static int idGroupFoxtrot0 = 2131365787;

  public static int idGroupFoxtrot1 = 2131367603;

  public static int idGroupFoxtrot2 = 2131368332;

  public static int idGroupGolf = 2131363580;

  public static int idGroupGolf0 = 2131365788;

  public static int idGroupGolf1 = 2131367630;

  public static int idGroupGolf2 = 2131368333;

  public static int idGroupHotel = 2131363581;

  public static int idGroupHotel0 = 2131365789;

  public static int idGroupHotel1 = 2131367687;

  public static int idGroupHotel2 = 2131368345;

  public static int idGroupIndia = 2131363583;

  public static int idGroupIndia0 = 2131365790;

  public static int idGroupIndia1 = 2131367691;

  public static int idGroupIndia2 = 2131368354;

  public static int idGroupJuliet = 2131363592;

  public static int idGroupJuliet0 = 2131365791;

  public static int idGroupJuliet1 = 2131367703;

  public static int idGroupJuliet2 = 2131368364;

  public static int idGroupKilo = 2131363594;

  public static int idGroupKilo0 = 2131365792;

  public static int idGroupKilo1 = 2131367723;

  public static int idGroupKilo2 = 2131368394;

  public static int idGroupLima = 2131363596;

  public static int idGroupLima0 = 2131365793;

  public static int idGroupLima1 = 2131367742;

  public static int idGroupLima2 = 2131368399;

  public static int idGroupMike = 2131363607;

  /**
   * The run above breaks here: idGroupMike0 is 2131366025, not 2131365794. A loop that steps by
   * one from idGroupAlpha0 past twelve entries reaches a value that no field in this class holds.
   */
  public static int idGroupMike0 = 2131366025;

  public static int idGroupMike1 = 2131367752;

  public static int idGroupMike2 = 2131368405;

  public static int idGroupNovember = 2131363750;

  public static int idGroupNovember0 = 2131366191;

  public static int idGroupNovember1 = 2131367777;

  public static int idGroupNovember2 = 2131368407;

  public static int idGroupOscar = 2131363902;

  public static int idGroupOscar0 = 2131366253;

  public static int idGroupOscar1 = 2131367779;

  public static int idGroupOscar2 = 2131368423;

  public static int idGroupPapa = 2131363995;

  /**
   * idGroupPapa0 through idGroupVictor0 form a second unbroken run, 2131366401 to 2131366407,
   * after which idGroupWhiskey0 jumps to 2131366426.
   */
  public static int idGroupPapa0 = 2131366401;

  public static int idGroupPapa1 = 2131367795;

  public static int idGroupPapa2 = 2131368428;

  public static int idGroupQuebec = 2131364028;

  public static int idGroupQuebec0 = 2131366402;

  public static int idGroupQuebec1 = 2131367800;

  public static int idGroupQuebec2 = 2131368436;

  public static int idGroupRomeo = 2131364454;

  public static int idGroupRomeo0 = 2131366403;

  public static int idGroupRomeo1 = 2131367812;

  public static int idGroupRomeo2 = 2131368502;

  public static int idGroupSierra = 2131364514;

  public static int idGroupSierra0 = 2131366404;

  public static int idGroupSierra1 = 2131367823;

  public static int idGroupSierra2 = 2131368503;

  public static int idGroupTango = 2131364533;

  public static int idGroupTango0 = 2131366405;

  public static int idGroupTango1 = 2131367828;

  public static int idGroupTango2 = 2131368533;

  public static int idGroupUniform = 2131364546;

  public static int idGroupUniform0 = 2131366406;

  public static int idGroupUniform1 = 2131367846;

  public static int idGroupUniform2 = 2131368552;

  public static int idGroupVictor = 2131364547;

  public static int idGroupVictor0 = 2131366407;

  public static int idGroupVictor1 = 2131367852;

  public static int idGroupVictor2 = 2131368553;

  public static int idGroupWhiskey = 2131364597;

  public static int idGroupWhiskey0 = 2131366426;

  public static int idGroupWhiskey1 = 2131367862;

  public static int idGroupWhiskey2 = 2131368576;

  public static int idGroupXray = 2131364598;

  public static int idGroupXray0 = 2131366584;

  public static int idGroupXray1 = 2131367864;

  public static int idGroupXray2 = 2131368591;

  public static int idGroupYankee = 2131364629;

  public static int idGroupYankee0 = 2131366617;

  public static int idGroupYankee1 = 2131367867;

  public static int idGroupYankee2 = 2131368595;

  public static int idGroupZulu = 2131364654;

  public static int idGroupZulu0 = 2131366796;

  public static int idGroupZulu1 = 2131367900;

  public static int idGroupZulu2 = 2131368609;

  /**
   * Declaration is alphabetical, so the Group families sit between idGolf3 and idHotel even though
   * idGolf is 2131362798 and idHotel is 2131362982. Reading order here says nothing about numeric
   * order.
   */
  public static int idHotel = 2131362982;

  public static int idHotel0 = 2131364970;

  public static int idHotel1 = 2131367030;

  public static int idHotel2 = 2131367979;

  public static int idHotel3 = 2131368796;

  public static int idIndia = 2131363073;

  public static int idIndia0 = 2131365008;

  public static int idIndia1 = 2131367038;

  public static int idIndia2 = 2131368005;

  public static int idIndia3 = 2131368821;

  public static int idJuliet = 2131363077;

  public static int idJuliet0 = 2131365009;

  public static int idJuliet1 = 2131367039;

  public static int idJuliet2 = 2131368007;

  public static int idJuliet3 = 2131368822;

  public static int idKilo = 2131363092;

  public static int idKilo0 = 2131365120;

  public static int idKilo1 = 2131367043;

  public static int idKilo2 = 2131368049;

  public static int idKilo3 = 2131368828;

  public static int idLima = 2131363094;

  public static int idLima0 = 2131365139;

  public static int idLima1 = 2131367072;

  public static int idLima2 = 2131368085;

  public static int idLima3 = 2131368836;

  public static int idMike = 2131363104;

  public static int idMike0 = 2131365202;

  public static int idMike1 = 2131367078;

  public static int idMike2 = 2131368086;

  public static int idMike3 = 2131368850;

  public static int idNovember = 2131363207;

  public static int idNovember0 = 2131365299;

  public static int idNovember1 = 2131367088;

  public static int idNovember2 = 2131368090;

  public static int idNovember3 = 2131368857;

  public static int idOscar = 2131363226;

  public static int idOscar0 = 2131365374;

  public static int idOscar1 = 2131367095;

  public static int idOscar2 = 2131368103;

  public static int idOscar3 = 2131368874;

  public static int idPapa = 2131363231;

  public static int idPapa0 = 2131365376;

  public static int idPapa1 = 2131367180;

  public static int idPapa2 = 2131368128;

  public static int idPapa3 = 2131368879;

  public static int idQuebec = 2131363500;

  public static int idQuebec0 = 2131365407;

  public static int idQuebec1 = 2131367284;

  public static int idQuebec2 = 2131368151;

  public static int idQuebec3 = 2131368884;

  public static int idRomeo = 2131363513;

  public static int idRomeo0 = 2131365408;

  public static int idRomeo1 = 2131367285;

  public static int idRomeo2 = 2131368153;

  public static int idRomeo3 = 2131368885;

  public static int idSierra = 2131363516;

  public static int idSierra0 = 2131365409;

  public static int idSierra1 = 2131367286;

  public static int idSierra2 = 2131368168;

  public static int idSierra3 = 2131368897;

  public static int idTango = 2131363517;

  public static int idTango0 = 2131365413;

  public static int idTango1 = 2131367311;

  public static int idTango2 = 2131368169;

  public static int idTango3 = 2131368908;

  /**
   * Plain base identifiers from idTango onward are close but uneven: 2131363517, 2131363519,
   * 2131363521 and 2131363523, then 2131363524 through 2131363526 for idXray to idZulu. Gaps of
   * two and one mix within these seven fields.
   */
  public static int idUniform = 2131363519;

  public static int idUniform0 = 2131365414;

  public static int idUniform1 = 2131367319;

  public static int idUniform2 = 2131368232;

  public static int idUniform3 = 2131368909;

  public static int idVictor = 2131363521;

  public static int idVictor0 = 2131365415;

  public static int idVictor1 = 2131367322;

  public static int idVictor2 = 2131368243;

  public static int idVictor3 = 2131368916;

  public static int idWhiskey = 2131363523;

  public static int idWhiskey0 = 2131365416;

  public static int idWhiskey1 = 2131367356;

  public static int idWhiskey2 = 2131368269;

  public static int idWhiskey3 = 2131368921;

  public static int idXray = 2131363524;

  public static int idXray0 = 2131365417;

  public static int idXray1 = 2131367476;

  public static int idXray2 = 2131368270;

  public static int idXray3 = 2131368929;

  public static int idYankee = 2131363525;

  public static int idYankee0 = 2131365773;

  public static int idYankee1 = 2131367489;

  public static int idYankee2 = 2131368278;

  public static int idYankee3 = 2131368931;

  /**
   * If two views in one inflated hierarchy both carry an identifier such as idZulu, findViewById
   * returns whichever one its search meets first. The other view is then unreachable through that
   * call.
   */
  public static int idZulu = 2131363526;

  public static int idZulu0 = 2131365780;

  public static int idZulu1 = 2131367490;

  public static int idZulu2 = 2131368280;

  public static int idZulu3 = 2131368987;

  /**
   * Private, so the class is only a holder of static fields: it has no instance state and cannot
   * be created from outside.
   */
  private R$id() {}
}
