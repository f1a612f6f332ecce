package com.calverex.smart.base;

/**
 * String IDs all carry type byte 0x14, base 2132017152 (0x7F140000). The lowest here, stringA
 * 2132017163, is entry 0x000B.
 */
public final class R$string {

 /**
  * Upper-case names share that type rather than forming a range of their own: stringUpperA
  * 2132018426 is 0x7F1404FA.
  */
 public static int stringUpperA = 2132018426;

 /**
  * The suffixes 0 to 3 do not mark a fixed stride. stringUpperA0 is entry 0x08BC and stringUpperA3
  * is entry 0x2226, so a suffixed ID can never be computed from its base field.
  */
 public static int stringUpperA0 = 2132019388;

 public static int stringUpperA1 = 2132023155;

 public static int stringUpperA2 = 2132024273;

 public static int stringUpperA3 = 2132025894;

 /**
  * Neighbouring fields are only sometimes neighbouring IDs. stringUpperA to stringUpperE run
  * 2132018426 to 2132018430, but stringUpperF jumps to 2132018438. Never step from one string ID
  * to the next by adding 1.
  */
 public static int stringUpperB = 2132018427;

 public static int stringUpperB0 = 2132019389;

 public static int stringUpperB1 = 2132023156;

 public static int stringUpperB2 = 2132024274;

 public static int stringUpperB3 = 2132025900;

 public static int stringUpperC = 2132018428;

 public static int stringUpperC0 = 2132019488;

 public static int stringUpperC1 = 2132023195;

 public static int stringUpperC2 = 2132024278;

 public static int stringUpperC3 = 2132025924;

 public static int stringUpperD = 2132018429;

 public static int stringUpperD0 = 2132020374;

 public static int stringUpperD1 = 2132023196;

 public static int stringUpperD2 = 2132024279;

 public static int stringUpperD3 = 2132026116;

 public static int stringUpperE = 2132018430;

 public static int stringUpperE0 = 2132020376;

 public static int stringUpperE1 = 2132023197;

 public static int stringUpperE2 = 2132024307;

 public static int stringUpperE3 = 2132026124;

 public static int stringUpperF = 2132018438;

 public static int stringUpperF0 = 2132020392;

 public static int stringUpperF1 = 2132023198;

 public static int stringUpperF2 = 2132024309;

 public static int stringUpperF3 = 2132026158;

 public static int stringUpperG = 2132018439;

 public static int stringUpperG0 = 2132020395;

 public static int stringUpperG1 = 2132023199;

 public static int stringUpperG2 = 2132024319;

 public static int stringUpperG3 = 2132026173;

 public static int stringUpperH = 2132018639;

 public static int stringUpperH0 = 2132020897;

 public static int stringUpperH1 = 2132023200;

 public static int stringUpperH2 = 2132024355;

 public static int stringUpperH3 = 2132026274;

 public static int stringUpperI = 2132018677;

 public static int stringUpperI0 = 2132021364;

 public static int stringUpperI1 = 2132023201;

 public static int stringUpperI2 = 2132024387;

 public static int stringUpperI3 = 2132026281;

 public static int stringUpperJ = 2132018684;

 public static int stringUpperJ0 = 2132021365;

 public static int stringUpperJ1 = 2132023261;

 public static int stringUpperJ2 = 2132024389;

 public static int stringUpperJ3 = 2132026315;

 public static int stringUpperK = 2132018703;

 public static int stringUpperK0 = 2132021366;

 public static int stringUpperK1 = 2132023272;

 public static int stringUpperK2 = 2132024474;

 public static int stringUpperK3 = 2132026316;

 public static int stringUpperL = 2132018733;

 public static int stringUpperL0 = 2132021367;

 public static int stringUpperL1 = 2132023276;

 public static int stringUpperL2 = 2132024522;

 public static int stringUpperL3 = 2132026317;

 public static int stringUpperM = 2132018740;

 public static int stringUpperM0 = 2132021555;

 public static int stringUpperM1 = 2132023291;

 public static int stringUpperM2 = 2132024532;

 public static int stringUpperM3 = 2132026368;

 public static int stringUpperN = 2132018751;

 public static int stringUpperN0 = 2132021558;

 public static int stringUpperN1 = 2132023299;

 public static int stringUpperN2 = 2132024541;

 public static int stringUpperN3 = 2132026381;

 public static int stringUpperO = 2132018768;

 public static int stringUpperO0 = 2132021723;

 public static int stringUpperO1 = 2132023775;

 public static int stringUpperO2 = 2132024687;

 /**
  * stringUpperO3 2132026392 is the highest string ID here, at entry 0x2418, well inside the 16-bit
  * entry field.
  */
 public static int stringUpperO3 = 2132026392;

 public static int stringUpperP = 2132018778;

 public static int stringUpperP0 = 2132021726;

 public static int stringUpperP1 = 2132023795;

 public static int stringUpperP2 = 2132024688;

 /**
  * From stringUpperP onward the upper-case series carries suffixes 0 to 2 only.
  */
 public static int stringUpperQ = 2132018779;

 public static int stringUpperQ0 = 2132021749;

 public static int stringUpperQ1 = 2132023801;

 public static int stringUpperQ2 = 2132024746;

 public static int stringUpperR = 2132018782;

 public static int stringUpperR0 = 2132021750;

 public static int stringUpperR1 = 2132023822;

 public static int stringUpperR2 = 2132024758;

 public static int stringUpperS = 2132018898;

 public static int stringUpperS0 = 2132021811;

 public static int stringUpperS1 = 2132023824;

 public static int stringUpperS2 = 2132024759;

 public static int stringUpperT = 2132019009;

 public static int stringUpperT0 = 2132021817;

 public static int stringUpperT1 = 2132023825;

 public static int stringUpperT2 = 2132024810;

 public static int stringUpperU = 2132019011;

 public static int stringUpperU0 = 2132021948;

 public static int stringUpperU1 = 2132023831;

 public static int stringUpperU2 = 2132024828;

 public static int stringUpperV = 2132019012;

 public static int stringUpperV0 = 2132021952;

 public static int stringUpperV1 = 2132023907;

 public static int stringUpperV2 = 2132024832;

 public static int stringUpperW = 2132019026;

 public static int stringUpperW0 = 2132021955;

 public static int stringUpperW1 = 2132023908;

 public static int stringUpperW2 = 2132024838;

 public static int stringUpperX = 2132019027;

 public static int stringUpperX0 = 2132022144;

 public static int stringUpperX1 = 2132023968;

 public static int stringUpperX2 = 2132024849;

 public static int stringUpperY = 2132019028;

 public static int stringUpperY0 = 2132022146;

 public static int stringUpperY1 = 2132023977;

 public static int stringUpperY2 = 2132024850;

 public static int stringUpperZ = 2132019035;

 public static int stringUpperZ0 = 2132022221;

 public static int stringUpperZ1 = 2132023979;

 public static int stringUpperZ2 = 2132024854;

 /**
  * The lower-case series interleaves with the upper-case one instead of following it. stringA0
  * 2132019104 falls between stringUpperZ 2132019035 and stringUpperA0 2132019388.
  */
 public static int stringA = 2132017163;

 /**
  * These values are not final constants, so code in other classes reads them at run time. Any
  * comparison against a hard-coded number would drift after a rebuild.
  */
 public static int stringA0 = 2132019104;

 public static int stringA1 = 2132022222;

 public static int stringA2 = 2132023980;

 public static int stringA3 = 2132024923;

 public static int stringB = 2132017260;

 public static int stringB0 = 2132019139;

 public static int stringB1 = 2132022261;

 public static int stringB2 = 2132024017;

 public static int stringB3 = 2132025020;

 public static int stringC = 2132017261;

 public static int stringC0 = 2132019140;

 public static int stringC1 = 2132022262;

 public static int stringC2 = 2132024023;

 public static int stringC3 = 2132025036;

 public static int stringD = 2132017265;

 public static int stringD0 = 2132019232;

 public static int stringD1 = 2132022264;

 public static int stringD2 = 2132024044;

 public static int stringD3 = 2132025046;

 public static int stringE = 2132017283;

 public static int stringE0 = 2132019236;

 public static int stringE1 = 2132022265;

 public static int stringE2 = 2132024045;

 public static int stringE3 = 2132025130;

 public static int stringF = 2132017284;

 public static int stringF0 = 2132019240;

 public static int stringF1 = 2132022278;

 public static int stringF2 = 2132024053;

 public static int stringF3 = 2132025201;

 public static int stringG = 2132017287;

 public static int stringG0 = 2132019249;

 public static int stringG1 = 2132022309;

 public static int stringG2 = 2132024054;

 public static int stringG3 = 2132025202;

 public static int stringH = 2132017288;

 public static int stringH0 = 2132019254;

 public static int stringH1 = 2132022354;

 public static int stringH2 = 2132024055;

 public static int stringH3 = 2132025237;

 public static int stringI = 2132017299;

 public static int stringI0 = 2132019258;

 public static int stringI1 = 2132022533;

 public static int stringI2 = 2132024102;

 public static int stringI3 = 2132025238;

 public static int stringJ = 2132017361;

 public static int stringJ0 = 2132019263;

 public static int stringJ1 = 2132022559;

 public static int stringJ2 = 2132024103;

 public static int stringJ3 = 2132025302;

 public static int stringK = 2132017718;

 public static int stringK0 = 2132019266;

 public static int stringK1 = 2132022582;

 public static int stringK2 = 2132024181;

 public static int stringK3 = 2132025506;

 public static int stringL = 2132018095;

 public static int stringL0 = 2132019267;

 public static int stringL1 = 2132022591;

 public static int stringL2 = 2132024185;

 public static int stringL3 = 2132025523;

 public static int stringM = 2132018205;

 public static int stringM0 = 2132019278;

 public static int stringM1 = 2132022592;

 public static int stringM2 = 2132024196;

 public static int stringM3 = 2132025527;

 public static int stringN = 2132018206;

 public static int stringN0 = 2132019299;

 public static int stringN1 = 2132022599;

 public static int stringN2 = 2132024197;

 public static int stringN3 = 2132025535;

 public static int stringO = 2132018207;

 public static int stringO0 = 2132019300;

 public static int stringO1 = 2132022619;

 public static int stringO2 = 2132024198;

 public static int stringO3 = 2132025588;

 public static int stringP = 2132018210;

 public static int stringP0 = 2132019354;

 public static int stringP1 = 2132022623;

 public static int stringP2 = 2132024199;

 public static int stringP3 = 2132025596;

 public static int stringQ = 2132018219;

 public static int stringQ0 = 2132019355;

 public static int stringQ1 = 2132022681;

 public static int stringQ2 = 2132024207;

 public static int stringQ3 = 2132025622;

 public static int stringR = 2132018321;

 public static int stringR0 = 2132019356;

 public static int stringR1 = 2132022688;

 public static int stringR2 = 2132024208;

 public static int stringR3 = 2132025624;

 public static int stringS = 2132018323;

 public static int stringS0 = 2132019358;

 public static int stringS1 = 2132022726;

 public static int stringS2 = 2132024262;

 public static int stringS3 = 2132025625;

 public static int stringT = 2132018326;

 public static int stringT0 = 2132019366;

 public static int stringT1 = 2132022728;

 public static int stringT2 = 2132024265;

 public static int stringT3 = 2132025646;

 public static int stringU = 2132018327;

 public static int stringU0 = 2132019367;

 public static int stringU1 = 2132022753;

 public static int stringU2 = 2132024267;

 public static int stringU3 = 2132025738;

 public static int stringV = 2132018331;

 public static int stringV0 = 2132019368;

 public static int stringV1 = 2132022809;

 public static int stringV2 = 2132024268;

 public static int stringV3 = 2132025758;

 public static int stringW = 2132018395;

 public static int stringW0 = 2132019370;

 public static int stringW1 = 2132022810;

 public static int stringW2 = 2132024269;

 public static int stringW3 = 2132025834;

 public static int stringX = 2132018408;

 public static int stringX0 = 2132019383;

 public static int stringX1 = 2132022813;

 public static int stringX2 = 2132024270;

 public static int stringX3 = 2132025874;

 public static int stringY = 2132018421;

 public static int stringY0 = 2132019384;

 public static int stringY1 = 2132023141;

 public static int stringY2 = 2132024271;

 public static int stringY3 = 2132025891;

 public static int stringZ = 2132018425;

 public static int stringZ0 = 2132019385;

 public static int stringZ1 = 2132023148;

 public static int stringZ2 = 2132024272;

 public static int stringZ3 = 2132025893;

/**
 * The constructor is private; only the static string IDs are meant to be used.
 */
private R$string() {
 }

}
