/*
 * Maps each named text entry to the int that Resources.getString, Context.getString or
 * TextView.setText(int) take; those calls return the text for the current locale and
 * configuration. An identifier with no matching entry makes getString throw
 * Resources.NotFoundException. The fields are static and not final, so they are read at run time,
 * cannot be switch case labels, and reassigning one changes the text every later caller receives.
 * Each family has a base field plus numbered siblings, and each sibling is its own string entry
 * that callers must name directly.
 */
package com.calverex.security.vas;

public final class R$string {
  /**
   * Base identifiers are uneven from the start: stringAlpha 2132017271 and stringBravo 2132017272
   * are adjacent, but stringCharlie is 2132017287 and stringDelta 2132018323. A sibling must
   * always be reached through its field.
   */
  public static int stringAlpha = 2132017271;

  public static int stringAlpha0 = 2132019934;

  /**
   * Suffix-1 values run one apart, from stringAlpha1 at 2132020058 to stringFoxtrot1 at
   * 2132020063, then stringGolf1 skips to 2132020065. No field here holds 2132020064.
   */
  public static int stringAlpha1 = 2132020058;

  public static int stringAlpha2 = 2132020245;

  public static int stringBravo = 2132017272;

  public static int stringBravo0 = 2132019936;

  public static int stringBravo1 = 2132020059;

  public static int stringBravo2 = 2132020246;

  public static int stringCharlie = 2132017287;

  public static int stringCharlie0 = 2132019943;

  public static int stringCharlie1 = 2132020060;

  public static int stringCharlie2 = 2132020248;

  public static int stringDelta = 2132018323;

  public static int stringDelta0 = 2132019944;

  public static int stringDelta1 = 2132020061;

  public static int stringDelta2 = 2132020249;

  public static int stringEcho = 2132018408;

  public static int stringEcho0 = 2132019962;

  public static int stringEcho1 = 2132020062;

  public static int stringEcho2 = 2132020252;

  public static int stringFoxtrot = 2132018438;

  public static int stringFoxtrot0 = 2132019964;

  public static int stringFoxtrot1 = 2132020063;

  public static int stringFoxtrot2 = 2132020253;

  public static int stringGolf = 2132018439;

  public static int stringGolf0 = 2132019966;

  public static int stringGolf1 = 2132020065;

  public static int stringGolf2 = 2132020254;

  /**
   * Numerically, the Group base values start above every plain base: stringGroupAlpha is
   * 2132019823, while the highest plain base, stringZulu, is 2132019812. Declaration order
   * nonetheless puts the Group block between stringGolf2 and stringHotel.
   */
  public static int stringGroupAlpha = 2132019823;

  /**
   * Suffix-0 Group values run one apart from 2132020021 to 2132020023, then stringGroupDelta0
   * jumps to 2132020027.
   */
  public static int stringGroupAlpha0 = 2132020021;

  public static int stringGroupAlpha1 = 2132020144;

  /**
   * Suffix-2 Group values stay close from stringGroupAlpha2 at 2132021958 to stringGroupKilo2 at
   * 2132021972. After that they spread widely: stringGroupLima2 is 2132022301 and stringGroupXray2
   * is 2132025504.
   */
  public static int stringGroupAlpha2 = 2132021958;

  public static int stringGroupBravo = 2132019856;

  public static int stringGroupBravo0 = 2132020022;

  public static int stringGroupBravo1 = 2132020146;

  public static int stringGroupBravo2 = 2132021959;

  public static int stringGroupCharlie = 2132019861;

  public static int stringGroupCharlie0 = 2132020023;

  public static int stringGroupCharlie1 = 2132020147;

  public static int stringGroupCharlie2 = 2132021963;

  public static int stringGroupDelta = 2132019866;

  public static int stringGroupDelta0 = 2132020027;

  public static int stringGroupDelta1 = 2132020148;

  public static int stringGroupDelta2 = 2132021964;

  public static int stringGroupEcho = 2132019869;

  public static int stringGroupEcho0 = 2132020028;

  public static int stringGroupEcho1 = 2132020153;

  public static int stringGroupEcho2 = 2132021965;

  public static int stringGroupFoxtrot = 2132019870;

  public static int stringGroupFoxtrot0 = 2132020032;

  public static int stringGroupFoxtrot1 = 2132020158;

  public static int stringGroupFoxtrot2 = 2132021966;

  public static int stringGroupGolf = 2132019872;

  public static int stringGroupGolf0 = 2132020033;

  public static int stringGroupGolf1 = 2132020159;

  public static int stringGroupGolf2 = 2132021967;

  public static int stringGroupHotel = 2132019873;

  public static int stringGroupHotel0 = 2132020035;

  public static int stringGroupHotel1 = 2132020160;

  public static int stringGroupHotel2 = 2132021968;

  public static int stringGroupIndia = 2132019874;

  public static int stringGroupIndia0 = 2132020036;

  public static int stringGroupIndia1 = 2132020161;

  public static int stringGroupIndia2 = 2132021970;

  public static int stringGroupJuliet = 2132019875;

  public static int stringGroupJuliet0 = 2132020037;

  public static int stringGroupJuliet1 = 2132020162;

  public static int stringGroupJuliet2 = 2132021971;

  public static int stringGroupKilo = 2132019876;

  public static int stringGroupKilo0 = 2132020038;

  public static int stringGroupKilo1 = 2132020163;

  public static int stringGroupKilo2 = 2132021972;

  public static int stringGroupLima = 2132019879;

  public static int stringGroupLima0 = 2132020040;

  public static int stringGroupLima1 = 2132020165;

  public static int stringGroupLima2 = 2132022301;

  public static int stringGroupMike = 2132019883;

  public static int stringGroupMike0 = 2132020041;

  public static int stringGroupMike1 = 2132020167;

  public static int stringGroupMike2 = 2132022623;

  public static int stringGroupNovember = 2132019884;

  public static int stringGroupNovember0 = 2132020042;

  public static int stringGroupNovember1 = 2132020177;

  public static int stringGroupNovember2 = 2132022810;

  public static int stringGroupOscar = 2132019889;

  public static int stringGroupOscar0 = 2132020043;

  public static int stringGroupOscar1 = 2132020179;

  public static int stringGroupOscar2 = 2132023136;

  public static int stringGroupPapa = 2132019891;

  public static int stringGroupPapa0 = 2132020044;

  public static int stringGroupPapa1 = 2132020185;

  public static int stringGroupPapa2 = 2132023822;

  public static int stringGroupQuebec = 2132019899;

  public static int stringGroupQuebec0 = 2132020045;

  public static int stringGroupQuebec1 = 2132020186;

  public static int stringGroupQuebec2 = 2132023977;

  public static int stringGroupRomeo = 2132019905;

  public static int stringGroupRomeo0 = 2132020046;

  public static int stringGroupRomeo1 = 2132020187;

  public static int stringGroupRomeo2 = 2132024017;

  public static int stringGroupSierra = 2132019918;

  public static int stringGroupSierra0 = 2132020047;

  public static int stringGroupSierra1 = 2132020189;

  public static int stringGroupSierra2 = 2132024050;

  public static int stringGroupTango = 2132019919;

  public static int stringGroupTango0 = 2132020048;

  public static int stringGroupTango1 = 2132020193;

  public static int stringGroupTango2 = 2132024102;

  public static int stringGroupUniform = 2132019920;

  public static int stringGroupUniform0 = 2132020049;

  public static int stringGroupUniform1 = 2132020195;

  public static int stringGroupUniform2 = 2132024103;

  public static int stringGroupVictor = 2132019922;

  public static int stringGroupVictor0 = 2132020050;

  public static int stringGroupVictor1 = 2132020196;

  public static int stringGroupVictor2 = 2132024522;

  public static int stringGroupWhiskey = 2132019923;

  public static int stringGroupWhiskey0 = 2132020051;

  public static int stringGroupWhiskey1 = 2132020217;

  public static int stringGroupWhiskey2 = 2132025047;

  public static int stringGroupXray = 2132019924;

  public static int stringGroupXray0 = 2132020052;

  public static int stringGroupXray1 = 2132020224;

  public static int stringGroupXray2 = 2132025504;

  public static int stringGroupYankee = 2132019925;

  public static int stringGroupYankee0 = 2132020053;

  /**
   * stringGroupYankee and stringGroupZulu have only three fields each, ending at suffix 1, while
   * the Group families before them end at suffix 2. stringGroupYankee2 and stringGroupZulu2
   * therefore do not exist, and referencing them fails to compile.
   */
  public static int stringGroupYankee1 = 2132020230;

  public static int stringGroupZulu = 2132019926;

  public static int stringGroupZulu0 = 2132020054;

  public static int stringGroupZulu1 = 2132020243;

  public static int stringHotel = 2132018541;

  public static int stringHotel0 = 2132019970;

  public static int stringHotel1 = 2132020066;

  public static int stringHotel2 = 2132020255;

  public static int stringIndia = 2132019006;

  public static int stringIndia0 = 2132019971;

  public static int stringIndia1 = 2132020068;

  public static int stringIndia2 = 2132020256;

  public static int stringJuliet = 2132019008;

  public static int stringJuliet0 = 2132019977;

  public static int stringJuliet1 = 2132020080;

  public static int stringJuliet2 = 2132020258;

  public static int stringKilo = 2132019009;

  public static int stringKilo0 = 2132019978;

  public static int stringKilo1 = 2132020081;

  public static int stringKilo2 = 2132020264;

  public static int stringLima = 2132019208;

  public static int stringLima0 = 2132019979;

  public static int stringLima1 = 2132020105;

  public static int stringLima2 = 2132020294;

  public static int stringMike = 2132019489;

  public static int stringMike0 = 2132019981;

  public static int stringMike1 = 2132020106;

  public static int stringMike2 = 2132020295;

  public static int stringNovember = 2132019647;

  public static int stringNovember0 = 2132019983;

  public static int stringNovember1 = 2132020110;

  public static int stringNovember2 = 2132020296;

  public static int stringOscar = 2132019652;

  public static int stringOscar0 = 2132019984;

  public static int stringOscar1 = 2132020113;

  public static int stringOscar2 = 2132020297;

  public static int stringPapa = 2132019702;

  public static int stringPapa0 = 2132019985;

  public static int stringPapa1 = 2132020114;

  public static int stringPapa2 = 2132020323;

  public static int stringQuebec = 2132019763;

  public static int stringQuebec0 = 2132019987;

  public static int stringQuebec1 = 2132020116;

  public static int stringQuebec2 = 2132020327;

  public static int stringRomeo = 2132019769;

  public static int stringRomeo0 = 2132019993;

  public static int stringRomeo1 = 2132020117;

  public static int stringRomeo2 = 2132020328;

  public static int stringSierra = 2132019781;

  public static int stringSierra0 = 2132019995;

  public static int stringSierra1 = 2132020119;

  public static int stringSierra2 = 2132020329;

  public static int stringTango = 2132019783;

  public static int stringTango0 = 2132019996;

  public static int stringTango1 = 2132020120;

  public static int stringTango2 = 2132020331;

  public static int stringUniform = 2132019786;

  public static int stringUniform0 = 2132020005;

  public static int stringUniform1 = 2132020122;

  public static int stringUniform2 = 2132020333;

  public static int stringVictor = 2132019787;

  public static int stringVictor0 = 2132020008;

  public static int stringVictor1 = 2132020129;

  public static int stringVictor2 = 2132020334;

  public static int stringWhiskey = 2132019788;

  public static int stringWhiskey0 = 2132020012;

  public static int stringWhiskey1 = 2132020136;

  /**
   * Plain suffix-2 values stay between stringAlpha2 at 2132020245 and stringVictor2 at 2132020334,
   * then stringWhiskey2 jumps to 2132021750. stringZulu2 ends at 2132021957, one below
   * stringGroupAlpha2.
   */
  public static int stringWhiskey2 = 2132021750;

  public static int stringXray = 2132019789;

  public static int stringXray0 = 2132020014;

  public static int stringXray1 = 2132020137;

  public static int stringXray2 = 2132021778;

  public static int stringYankee = 2132019790;

  public static int stringYankee0 = 2132020018;

  public static int stringYankee1 = 2132020138;

  public static int stringYankee2 = 2132021784;

  public static int stringZulu = 2132019812;

  public static int stringZulu0 = 2132020020;

  public static int stringZulu1 = 2132020139;

  public static int stringZulu2 = 2132021957;

  /**
   * Private, so the class is only a holder of static identifiers and no instance is ever created
   * from outside.
   */
  private R$string() {}
}
