/*
 * Maps each named layout to the int that LayoutInflater.inflate, setContentView and similar calls
 * take to build a view tree. Because the views inside those layouts carry R$id identifiers, the
 * layout inflated decides which of those identifiers findViewById can resolve afterwards. The
 * fields are static and not final, so they cannot be switch case labels, and assigning to one
 * changes which layout every later caller inflates.
 */
package com.calverex.security.vas;

public final class R$layout {
  /**
   * Plain base layouts run one apart, from layoutAlpha at 2131560931 to layoutZulu at 2131560956,
   * twenty-six values. Only layoutAlpha has a suffix-1 sibling, 2131561038, which is one past
   * layoutGroupZulu0.
   */
  public static int layoutAlpha = 2131560931;

  public static int layoutAlpha0 = 2131560986;

  public static int layoutAlpha1 = 2131561038;

  public static int layoutBravo = 2131560932;

  public static int layoutBravo0 = 2131560987;

  public static int layoutCharlie = 2131560933;

  public static int layoutCharlie0 = 2131560988;

  public static int layoutDelta = 2131560934;

  public static int layoutDelta0 = 2131560989;

  public static int layoutEcho = 2131560935;

  public static int layoutEcho0 = 2131560990;

  public static int layoutFoxtrot = 2131560936;

  public static int layoutFoxtrot0 = 2131560991;

  public static int layoutGolf = 2131560937;

  public static int layoutGolf0 = 2131560992;

  /**
   * Group base layouts continue from 2131560957 but skip three values: layoutGroupGolf 2131560963
   * is followed by layoutGroupHotel 2131560965, layoutGroupTango 2131560977 by layoutGroupUniform
   * 2131560979, and that by layoutGroupVictor 2131560981. No field here holds 2131560964,
   * 2131560978 or 2131560980, so offset arithmetic across this block fails.
   */
  public static int layoutGroupAlpha = 2131560957;

  /**
   * Suffix-0 layouts form one unbroken run across the plain and Group families: from layoutAlpha0
   * at 2131560986 through layoutZulu0 at 2131561011, then on from layoutGroupAlpha0 at 2131561012
   * to layoutGroupZulu0 at 2131561037.
   */
  public static int layoutGroupAlpha0 = 2131561012;

  public static int layoutGroupBravo = 2131560958;

  public static int layoutGroupBravo0 = 2131561013;

  public static int layoutGroupCharlie = 2131560959;

  public static int layoutGroupCharlie0 = 2131561014;

  public static int layoutGroupDelta = 2131560960;

  public static int layoutGroupDelta0 = 2131561015;

  public static int layoutGroupEcho = 2131560961;

  public static int layoutGroupEcho0 = 2131561016;

  public static int layoutGroupFoxtrot = 2131560962;

  public static int layoutGroupFoxtrot0 = 2131561017;

  public static int layoutGroupGolf = 2131560963;

  public static int layoutGroupGolf0 = 2131561018;

  public static int layoutGroupHotel = 2131560965;

  public static int layoutGroupHotel0 = 2131561019;

  public static int layoutGroupIndia = 2131560966;

  public static int layoutGroupIndia0 = 2131561020;

  public static int layoutGroupJuliet = 2131560967;

  public static int layoutGroupJuliet0 = 2131561021;

  public static int layoutGroupKilo = 2131560968;

  public static int layoutGroupKilo0 = 2131561022;

  public static int layoutGroupLima = 2131560969;

  public static int layoutGroupLima0 = 2131561023;

  public static int layoutGroupMike = 2131560970;

  public static int layoutGroupMike0 = 2131561024;

  public static int layoutGroupNovember = 2131560971;

  public static int layoutGroupNovember0 = 2131561025;

  public static int layoutGroupOscar = 2131560972;

  public static int layoutGroupOscar0 = 2131561026;

  public static int layoutGroupPapa = 2131560973;

  public static int layoutGroupPapa0 = 2131561027;

  public static int layoutGroupQuebec = 2131560974;

  public static int layoutGroupQuebec0 = 2131561028;

  public static int layoutGroupRomeo = 2131560975;

  public static int layoutGroupRomeo0 = 2131561029;

  public static int layoutGroupSierra = 2131560976;

  public static int layoutGroupSierra0 = 2131561030;

  public static int layoutGroupTango = 2131560977;

  public static int layoutGroupTango0 = 2131561031;

  public static int layoutGroupUniform = 2131560979;

  public static int layoutGroupUniform0 = 2131561032;

  public static int layoutGroupVictor = 2131560981;

  public static int layoutGroupVictor0 = 2131561033;

  public static int layoutGroupWhiskey = 2131560982;

  public static int layoutGroupWhiskey0 = 2131561034;

  public static int layoutGroupXray = 2131560983;

  public static int layoutGroupXray0 = 2131561035;

  public static int layoutGroupYankee = 2131560984;

  public static int layoutGroupYankee0 = 2131561036;

  public static int layoutGroupZulu = 2131560985;

  public static int layoutGroupZulu0 = 2131561037;

  /**
   * Alphabetical declaration puts the Group block between layoutGolf0 and layoutHotel, while
   * numerically every Group base value lies above layoutZulu.
   */
  public static int layoutHotel = 2131560938;

  public static int layoutHotel0 = 2131560993;

  public static int layoutIndia = 2131560939;

  public static int layoutIndia0 = 2131560994;

  public static int layoutJuliet = 2131560940;

  public static int layoutJuliet0 = 2131560995;

  public static int layoutKilo = 2131560941;

  public static int layoutKilo0 = 2131560996;

  public static int layoutLima = 2131560942;

  public static int layoutLima0 = 2131560997;

  public static int layoutMike = 2131560943;

  public static int layoutMike0 = 2131560998;

  public static int layoutNovember = 2131560944;

  public static int layoutNovember0 = 2131560999;

  public static int layoutOscar = 2131560945;

  public static int layoutOscar0 = 2131561000;

  public static int layoutPapa = 2131560946;

  public static int layoutPapa0 = 2131561001;

  public static int layoutQuebec = 2131560947;

  public static int layoutQuebec0 = 2131561002;

  public static int layoutRomeo = 2131560948;

  public static int layoutRomeo0 = 2131561003;

  public static int layoutSierra = 2131560949;

  public static int layoutSierra0 = 2131561004;

  public static int layoutTango = 2131560950;

  public static int layoutTango0 = 2131561005;

  public static int layoutUniform = 2131560951;

  public static int layoutUniform0 = 2131561006;

  public static int layoutVictor = 2131560952;

  public static int layoutVictor0 = 2131561007;

  public static int layoutWhiskey = 2131560953;

  public static int layoutWhiskey0 = 2131561008;

  public static int layoutXray = 2131560954;

  public static int layoutXray0 = 2131561009;

  public static int layoutYankee = 2131560955;

  public static int layoutYankee0 = 2131561010;

  public static int layoutZulu = 2131560956;

  public static int layoutZulu0 = 2131561011;

  /**
   * Private, so the class is only a holder of static identifiers and cannot be instantiated from
   * outside.
   */
  private R$layout() {}
}
