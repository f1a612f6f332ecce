/*
 * Holds 138 public static int arrays that are declared without initializers and are filled by the
 * static block below. That block runs once, when the class is first initialized, and reading a
 * static field triggers that initialization, so outside code finds every field already holding its
 * array unless it assigns one itself. Each array lists its values in ascending order, with any
 * values under 17000000 placed ahead of those above 2130000000. Many values recur across arrays,
 * but every `new int[]` makes a separate array object. The private constructor leaves the static
 * fields as the only way to use the class.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$styleable {
  /**
   * Receives 29 values, all above 2130000000. The field is not final, so assigning a new array
   * here replaces it for every later reader. Element writes are shared the same way, since all
   * readers get the same array object.
   */
  public static int[] attrIdsLowerA;

  public static int[] attrIdsLowerB;

  public static int[] attrIdsLowerC;

  /**
   * Receives the only empty array in the class. It is non-null with length 0, so a loop over it
   * runs zero times, while reading attrIdsLowerD[0] throws ArrayIndexOutOfBoundsException.
   */
  public static int[] attrIdsLowerD;

  public static int[] attrIdsLowerE;

  public static int[] attrIdsLowerF;

  public static int[] attrIdsLowerG;

  /**
   * Receives the same six values, in the same order, as attrIdsLowerO1, but in a separate array
   * object. As a result, == between the two is false, and changing an element of one leaves the
   * other unchanged.
   */
  public static int[] attrIdsLowerH;

  public static int[] attrIdsLowerI;

  public static int[] attrIdsLowerJ;

  public static int[] attrIdsLowerK;

  public static int[] attrIdsLowerL;

  public static int[] attrIdsLowerM;

  public static int[] attrIdsLowerN;

  public static int[] attrIdsLowerO;

  public static int[] attrIdsLowerP;

  public static int[] attrIdsLowerQ;

  public static int[] attrIdsLowerR;

  public static int[] attrIdsLowerS;

  public static int[] attrIdsLowerT;

  public static int[] attrIdsLowerU;

  public static int[] attrIdsLowerV;

  public static int[] attrIdsLowerW;

  public static int[] attrIdsLowerX;

  public static int[] attrIdsLowerY;

  public static int[] attrIdsLowerZ;

  public static int[] attrIdsUpperA;

  public static int[] attrIdsUpperB;

  public static int[] attrIdsUpperC;

  public static int[] attrIdsUpperD;

  public static int[] attrIdsUpperE;

  public static int[] attrIdsUpperF;

  public static int[] attrIdsUpperG;

  public static int[] attrIdsUpperH;

  public static int[] attrIdsUpperI;

  public static int[] attrIdsUpperJ;

  public static int[] attrIdsUpperK;

  public static int[] attrIdsUpperL;

  public static int[] attrIdsUpperM;

  public static int[] attrIdsUpperN;

  public static int[] attrIdsUpperO;

  public static int[] attrIdsUpperP;

  public static int[] attrIdsUpperQ;

  public static int[] attrIdsUpperR;

  public static int[] attrIdsUpperS;

  public static int[] attrIdsUpperT;

  public static int[] attrIdsUpperU;

  public static int[] attrIdsUpperV;

  public static int[] attrIdsUpperW;

  public static int[] attrIdsUpperX;

  public static int[] attrIdsUpperY;

  public static int[] attrIdsUpperZ;

  /**
   * The fields from here on continue the lowercase-then-uppercase pattern with a 0 and then a 1
   * suffix. The pattern ends at attrIdsUpperH1, which is why the declarations stop at that name.
   */
  public static int[] attrIdsLowerA0;

  public static int[] attrIdsLowerB0;

  public static int[] attrIdsLowerC0;

  public static int[] attrIdsLowerD0;

  public static int[] attrIdsLowerE0;

  public static int[] attrIdsLowerF0;

  public static int[] attrIdsLowerG0;

  public static int[] attrIdsLowerH0;

  public static int[] attrIdsLowerI0;

  public static int[] attrIdsLowerJ0;

  public static int[] attrIdsLowerK0;

  public static int[] attrIdsLowerL0;

  public static int[] attrIdsLowerM0;

  public static int[] attrIdsLowerN0;

  public static int[] attrIdsLowerO0;

  public static int[] attrIdsLowerP0;

  public static int[] attrIdsLowerQ0;

  public static int[] attrIdsLowerR0;

  public static int[] attrIdsLowerS0;

  public static int[] attrIdsLowerT0;

  public static int[] attrIdsLowerU0;

  public static int[] attrIdsLowerV0;

  public static int[] attrIdsLowerW0;

  public static int[] attrIdsLowerX0;

  public static int[] attrIdsLowerY0;

  public static int[] attrIdsLowerZ0;

  public static int[] attrIdsUpperA0;

  public static int[] attrIdsUpperB0;

  public static int[] attrIdsUpperC0;

  public static int[] attrIdsUpperD0;

  public static int[] attrIdsUpperE0;

  public static int[] attrIdsUpperF0;

  public static int[] attrIdsUpperG0;

  public static int[] attrIdsUpperH0;

  public static int[] attrIdsUpperI0;

  public static int[] attrIdsUpperJ0;

  public static int[] attrIdsUpperK0;

  public static int[] attrIdsUpperL0;

  public static int[] attrIdsUpperM0;

  public static int[] attrIdsUpperN0;

  public static int[] attrIdsUpperO0;

  public static int[] attrIdsUpperP0;

  public static int[] attrIdsUpperQ0;

  public static int[] attrIdsUpperR0;

  public static int[] attrIdsUpperS0;

  public static int[] attrIdsUpperT0;

  public static int[] attrIdsUpperU0;

  public static int[] attrIdsUpperV0;

  public static int[] attrIdsUpperW0;

  public static int[] attrIdsUpperX0;

  public static int[] attrIdsUpperY0;

  public static int[] attrIdsUpperZ0;

  public static int[] attrIdsLowerA1;

  public static int[] attrIdsLowerB1;

  public static int[] attrIdsLowerC1;

  public static int[] attrIdsLowerD1;

  public static int[] attrIdsLowerE1;

  public static int[] attrIdsLowerF1;

  public static int[] attrIdsLowerG1;

  public static int[] attrIdsLowerH1;

  public static int[] attrIdsLowerI1;

  public static int[] attrIdsLowerJ1;

  public static int[] attrIdsLowerK1;

  public static int[] attrIdsLowerL1;

  public static int[] attrIdsLowerM1;

  public static int[] attrIdsLowerN1;

  public static int[] attrIdsLowerO1;

  public static int[] attrIdsLowerP1;

  public static int[] attrIdsLowerQ1;

  public static int[] attrIdsLowerR1;

  public static int[] attrIdsLowerS1;

  public static int[] attrIdsLowerT1;

  public static int[] attrIdsLowerU1;

  public static int[] attrIdsLowerV1;

  public static int[] attrIdsLowerW1;

  public static int[] attrIdsLowerX1;

  public static int[] attrIdsLowerY1;

  public static int[] attrIdsLowerZ1;

  public static int[] attrIdsUpperA1;

  public static int[] attrIdsUpperB1;

  public static int[] attrIdsUpperC1;

  public static int[] attrIdsUpperD1;

  public static int[] attrIdsUpperE1;

  public static int[] attrIdsUpperF1;

  public static int[] attrIdsUpperG1;

  public static int[] attrIdsUpperH1;

  static {
    // Each array's position order is fixed by the order written here, so inserting or removing a
    // value shifts the index of every later element. The comma after the last value is legal Java
    // and adds no element. None of the assignments in this block reads another field, so their
    // order among themselves does not affect any result.
    attrIdsLowerA=new int[] {
      2130968714,
      2130968722,
      2130968723,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130969408,
      2130969447,
      2130969448,
      2130969508,
      2130969682,
      2130969690,
      2130969699,
      2130969700,
      2130969706,
      2130969752,
      2130969846,
      2130970045,
      2130970276,
      2130970363,
      2130970379,
      2130970380,
      2130970771,
      2130970775,
      2130971148,
      2130971162,
    };
    // A single value, 16842931, which also opens attrIdsUpperO, attrIdsLowerN0 and attrIdsUpperT0.
    attrIdsLowerB=new int[] {
      16842931,
    };
    // The single value 16843071, which recurs inside longer arrays such as attrIdsLowerZ,
    // attrIdsUpperJ and attrIdsUpperE1.
    attrIdsLowerC=new int[] {
      16843071,
    };
    // An empty brace pair creates a zero-length array rather than leaving the field null.
    attrIdsLowerD=new int[] {
    };
    // Six values; five of them also appear in attrIdsLowerA, including its first two and its last,
    // and only 2130969198 is absent from attrIdsLowerA.
    attrIdsLowerE=new int[] {
      2130968714,
      2130968722,
      2130969198,
      2130969682,
      2130970775,
      2130971162,
    };
    attrIdsLowerF=new int[] {
      2130969546,
      2130969759,
    };
    // Eight values: one under 17000000, 16842994, comes first, followed by seven above 2130000000,
    // as the ascending order requires.
    attrIdsLowerG=new int[] {
      16842994,
      2130968868,
      2130968872,
      2130970021,
      2130970022,
      2130970269,
      2130970666,
      2130970695,
    };
    attrIdsLowerH=new int[] {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533,
    };
    attrIdsLowerI=new int[] {
      16842960,
      16843161,
    };
    attrIdsLowerJ=new int[] {
      16843161,
      16843849,
      16843850,
      16843851,
    };
    // Nine values. Three under 17000000 lead, and 2130970003 through 2130970005 form a consecutive
    // run inside the six larger ones.
    attrIdsLowerK=new int[] {
      16842964,
      16843919,
      16844096,
      2130969508,
      2130969547,
      2130970003,
      2130970004,
      2130970005,
      2130970752,
    };
    attrIdsLowerL=new int[] {
      2130970743,
      2130970744,
      2130970748,
      2130970749,
    };
    attrIdsLowerM=new int[] {
      2130969985,
      2130969986,
      2130969987,
    };
    attrIdsLowerN=new int[] {
      16843033,
      2130970728,
      2130971144,
      2130971146,
    };
    attrIdsLowerO=new int[] {
      16843074,
      2130971136,
      2130971137,
      2130971138,
    };
    // Seven values, all under 17000000. 16843117 through 16843120 are consecutive, so they sit at
    // indexes 1 through 4.
    attrIdsLowerP=new int[] {
      16842804,
      16843117,
      16843118,
      16843119,
      16843120,
      16843666,
      16843667,
    };
    // 21 values. The first, 16842804, also opens attrIdsLowerP, attrIdsUpperA, attrIdsUpperE0,
    // attrIdsLowerF1, attrIdsLowerY1 and attrIdsUpperA1. 2130969647, 2130969656, 2130970843 and
    // 2130970902 here also appear in attrIdsLowerV1.
    attrIdsLowerQ=new int[] {
      16842804,
      2130968696,
      2130968697,
      2130968698,
      2130968699,
      2130968700,
      2130969466,
      2130969467,
      2130969469,
      2130969470,
      2130969472,
      2130969473,
      2130969474,
      2130969475,
      2130969609,
      2130969647,
      2130969656,
      2130969900,
      2130970012,
      2130970843,
      2130970902,
    };
    // The largest array, with 127 values: two under 17000000, then 125 above 2130000000. The run
    // 2130968590 through 2130968602 fills indexes 2 to 14, then 2130968603 is skipped (it appears
    // in attrIdsUpperI0), so index 15 holds 2130968604. A value's index therefore cannot be
    // computed from the value itself.
    attrIdsLowerR=new int[] {
      16842839,
      16842926,
      2130968590,
      2130968591,
      2130968592,
      2130968593,
      2130968594,
      2130968595,
      2130968596,
      2130968597,
      2130968598,
      2130968599,
      2130968600,
      2130968601,
      2130968602,
      2130968604,
      2130968605,
      2130968606,
      2130968607,
      2130968608,
      2130968609,
      2130968610,
      2130968611,
      2130968612,
      2130968613,
      2130968614,
      2130968615,
      2130968616,
      2130968617,
      2130968618,
      2130968619,
      2130968620,
      2130968621,
      2130968622,
      2130968627,
      2130968648,
      2130968649,
      2130968650,
      2130968651,
      2130968694,
      2130968828,
      2130968860,
      2130968861,
      2130968862,
      2130968863,
      2130968864,
      2130968874,
      2130968875,
      2130969134,
      2130969145,
      2130969212,
      2130969213,
      2130969214,
      2130969216,
      2130969217,
      2130969218,
      2130969219,
      2130969244,
      2130969246,
      2130969268,
      2130969321,
      2130969437,
      2130969438,
      2130969439,
      2130969453,
      2130969458,
      2130969480,
      2130969481,
      2130969505,
      2130969506,
      2130969507,
      2130969699,
      2130969739,
      2130970017,
      2130970018,
      2130970019,
      2130970020,
      2130970023,
      2130970024,
      2130970025,
      2130970026,
      2130970027,
      2130970028,
      2130970029,
      2130970030,
      2130970031,
      2130970323,
      2130970324,
      2130970325,
      2130970362,
      2130970364,
      2130970437,
      2130970442,
      2130970443,
      2130970444,
      2130970600,
      2130970605,
      2130970611,
      2130970612,
      2130970713,
      2130970714,
      2130970805,
      2130970866,
      2130970868,
      2130970869,
      2130970870,
      2130970872,
      2130970873,
      2130970874,
      2130970875,
      2130970888,
      2130970890,
      2130971170,
      2130971171,
      2130971173,
      2130971174,
      2130971272,
      2130971337,
      2130971338,
      2130971339,
      2130971340,
      2130971341,
      2130971342,
      2130971343,
      2130971344,
      2130971345,
      2130971346,
    };
    // 22 values, all above 2130000000. 2130968728 through 2130968742 appear with 2130968733 left
    // out, so that stretch has 14 entries, not 15.
    attrIdsLowerS=new int[] {
      2130968715,
      2130968728,
      2130968729,
      2130968730,
      2130968731,
      2130968732,
      2130968734,
      2130968735,
      2130968736,
      2130968737,
      2130968738,
      2130968739,
      2130968740,
      2130968741,
      2130968742,
      2130969701,
      2130969702,
      2130970127,
      2130970287,
      2130970292,
      2130971268,
      2130971269,
    };
    // Nine values. One under 17000000, 16843065, takes index 0, and the remaining eight ascend
    // from 2130969687 to 2130971198.
    attrIdsLowerT=new int[] {
      16843065,
      2130969687,
      2130969753,
      2130970199,
      2130970655,
      2130970657,
      2130971190,
      2130971193,
      2130971198,
    };
    // 17 values, all large. 2130969566 through 2130969572 form a run of seven at indexes 3 to 9.
    attrIdsLowerU=new int[] {
      2130968639,
      2130968724,
      2130969508,
      2130969566,
      2130969567,
      2130969568,
      2130969569,
      2130969570,
      2130969571,
      2130969572,
      2130969691,
      2130970152,
      2130970275,
      2130970315,
      2130970317,
      2130970318,
      2130970499,
    };
    attrIdsLowerV=new int[] {
      16843072,
      2130969295,
      2130969840,
    };
    // 24 values; three under 17000000 come first. All seven values of attrIdsLowerF0 appear here
    // in the same relative order, though at different indexes.
    attrIdsLowerW=new int[] {
      16843039,
      16843040,
      16843840,
      2130968724,
      2130968779,
      2130968780,
      2130968781,
      2130968782,
      2130968783,
      2130968785,
      2130968786,
      2130968787,
      2130968788,
      2130969665,
      2130970075,
      2130970076,
      2130970077,
      2130970315,
      2130970317,
      2130970318,
      2130970321,
      2130970642,
      2130970650,
      2130970654,
    };
    // A single value, 2130968654, so the only valid index is 0.
    attrIdsLowerX=new int[] {
      2130968654,
    };
    attrIdsLowerY=new int[] {
      2130970436,
      2130970653,
    };
    // 13 values. It shares 2130969312, 2130969313, 2130969315, 2130969316 and 2130969318 with
    // attrIdsLowerH1, which also holds 2130969314 and 2130969317, missing here.
    attrIdsLowerZ=new int[] {
      16843071,
      16843072,
      2130969094,
      2130969095,
      2130969096,
      2130969098,
      2130969099,
      2130969100,
      2130969312,
      2130969313,
      2130969315,
      2130969316,
      2130969318,
    };
    // 42 values: seven under 17000000 at indexes 0 to 6, then 35 above 2130000000.
    attrIdsUpperA=new int[] {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130969137,
      2130969138,
      2130969142,
      2130969143,
      2130969150,
      2130969151,
      2130969152,
      2130969154,
      2130969155,
      2130969156,
      2130969157,
      2130969158,
      2130969159,
      2130969160,
      2130969165,
      2130969166,
      2130969167,
      2130969169,
      2130969191,
      2130969192,
      2130969193,
      2130969194,
      2130969195,
      2130969196,
      2130969197,
      2130969531,
      2130969688,
      2130969708,
      2130969713,
      2130970517,
      2130970642,
      2130970650,
      2130970663,
      2130970892,
      2130970908,
    };
    // Seven values, all above 2130000000. 2130969161 through 2130969163 are consecutive at indexes
    // 1 to 3.
    attrIdsUpperB=new int[] {
      2130969136,
      2130969161,
      2130969162,
      2130969163,
      2130970620,
      2130970696,
      2130970697,
    };
    attrIdsUpperC=new int[] {
      2130969754,
      2130969756,
      2130969757,
    };
    attrIdsUpperD=new int[] {
      2130969187,
      2130969190,
    };
    // Three values; the middle one, 2130970106, is also the whole content of attrIdsUpperZ0.
    attrIdsUpperE=new int[] {
      2130969188,
      2130970106,
      2130970622,
    };
    // 24 values. 2130969549 through 2130969556 form a run of eight, and the array ends at
    // 2130971169.
    attrIdsUpperF=new int[] {
      2130969203,
      2130969204,
      2130969205,
      2130969319,
      2130969549,
      2130969550,
      2130969551,
      2130969552,
      2130969553,
      2130969554,
      2130969555,
      2130969556,
      2130969564,
      2130969658,
      2130970132,
      2130970585,
      2130970587,
      2130970753,
      2130971148,
      2130971150,
      2130971151,
      2130971158,
      2130971161,
      2130971169,
    };
    attrIdsUpperG=new int[] {
      2130969915,
      2130969916,
    };
    // Five values: three under 17000000, then 2130968655 and 2130969894.
    attrIdsUpperH=new int[] {
      16843173,
      16843551,
      16844359,
      2130968655,
      2130969894,
    };
    attrIdsUpperI=new int[] {
      16843015,
      2130968865,
      2130968876,
      2130968877,
    };
    // 124 values, 27 under 17000000 and 97 above. The run 2130969917 through 2130969962 appears
    // whole here and in attrIdsUpperK. attrIdsUpperM skips 2130969935 and 2130969958, and
    // attrIdsLowerL0 skips 2130969951, so a shared value can sit at a different index in each of
    // these arrays.
    attrIdsUpperJ=new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968661,
      2130968664,
      2130968774,
      2130968775,
      2130968776,
      2130969133,
      2130969301,
      2130969302,
      2130969465,
      2130969627,
      2130969628,
      2130969629,
      2130969630,
      2130969631,
      2130969632,
      2130969633,
      2130969634,
      2130969635,
      2130969636,
      2130969637,
      2130969638,
      2130969639,
      2130969641,
      2130969642,
      2130969643,
      2130969644,
      2130969645,
      2130969676,
      2130969917,
      2130969918,
      2130969919,
      2130969920,
      2130969921,
      2130969922,
      2130969923,
      2130969924,
      2130969925,
      2130969926,
      2130969927,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936,
      2130969937,
      2130969938,
      2130969939,
      2130969940,
      2130969941,
      2130969942,
      2130969943,
      2130969944,
      2130969945,
      2130969946,
      2130969947,
      2130969948,
      2130969949,
      2130969950,
      2130969951,
      2130969952,
      2130969953,
      2130969954,
      2130969955,
      2130969956,
      2130969957,
      2130969958,
      2130969959,
      2130969960,
      2130969961,
      2130969962,
      2130969964,
      2130969965,
      2130969969,
      2130969970,
      2130969971,
      2130969972,
      2130969973,
      2130969974,
      2130969975,
      2130969978,
      2130969989,
      2130970261,
      2130970262,
      2130970332,
      2130970339,
      2130970355,
      2130970431,
      2130970432,
      2130970433,
      2130971201,
      2130971203,
      2130971205,
      2130971281,
    };
    // 115 values: 25 under 17000000 at indexes 0 to 24, and 90 above 2130000000. It contains the
    // whole 2130969917 to 2130969962 run, like attrIdsUpperJ, and ends with 2130969983 and
    // 2130969989.
    attrIdsUpperK=new int[] {
      16842948,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842972,
      16842996,
      16842997,
      16842998,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843699,
      16843700,
      16843701,
      16843702,
      16843840,
      16844091,
      16844092,
      2130968774,
      2130968775,
      2130968776,
      2130969133,
      2130969175,
      2130969176,
      2130969177,
      2130969178,
      2130969179,
      2130969298,
      2130969301,
      2130969302,
      2130969627,
      2130969628,
      2130969629,
      2130969630,
      2130969631,
      2130969632,
      2130969633,
      2130969634,
      2130969635,
      2130969636,
      2130969637,
      2130969638,
      2130969639,
      2130969641,
      2130969642,
      2130969643,
      2130969644,
      2130969645,
      2130969676,
      2130969908,
      2130969917,
      2130969918,
      2130969919,
      2130969920,
      2130969921,
      2130969922,
      2130969923,
      2130969924,
      2130969925,
      2130969926,
      2130969927,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936,
      2130969937,
      2130969938,
      2130969939,
      2130969940,
      2130969941,
      2130969942,
      2130969943,
      2130969944,
      2130969945,
      2130969946,
      2130969947,
      2130969948,
      2130969949,
      2130969950,
      2130969951,
      2130969952,
      2130969953,
      2130969954,
      2130969955,
      2130969956,
      2130969957,
      2130969958,
      2130969959,
      2130969960,
      2130969961,
      2130969962,
      2130969964,
      2130969965,
      2130969969,
      2130969970,
      2130969971,
      2130969972,
      2130969973,
      2130969974,
      2130969975,
      2130969978,
      2130969983,
      2130969989,
    };
    attrIdsUpperL=new int[] {
      2130969304,
      2130970347,
    };
    // 122 values, 29 under 17000000. It holds 16843189 and 16843190, which attrIdsUpperJ lacks,
    // and it lacks 2130969935 and 2130969958 from the run that attrIdsUpperJ has in full.
    attrIdsUpperM=new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843189,
      16843190,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968661,
      2130968664,
      2130968774,
      2130968775,
      2130968776,
      2130969133,
      2130969297,
      2130969301,
      2130969302,
      2130969435,
      2130969465,
      2130969627,
      2130969628,
      2130969629,
      2130969630,
      2130969631,
      2130969632,
      2130969633,
      2130969634,
      2130969635,
      2130969636,
      2130969637,
      2130969638,
      2130969639,
      2130969641,
      2130969642,
      2130969643,
      2130969644,
      2130969645,
      2130969676,
      2130969917,
      2130969918,
      2130969919,
      2130969920,
      2130969921,
      2130969922,
      2130969923,
      2130969924,
      2130969925,
      2130969926,
      2130969927,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969936,
      2130969937,
      2130969938,
      2130969939,
      2130969940,
      2130969941,
      2130969942,
      2130969943,
      2130969944,
      2130969945,
      2130969946,
      2130969947,
      2130969948,
      2130969949,
      2130969950,
      2130969951,
      2130969952,
      2130969953,
      2130969954,
      2130969955,
      2130969956,
      2130969957,
      2130969959,
      2130969960,
      2130969961,
      2130969962,
      2130969964,
      2130969965,
      2130969969,
      2130969970,
      2130969971,
      2130969972,
      2130969973,
      2130969974,
      2130969975,
      2130969978,
      2130969989,
      2130970261,
      2130970262,
      2130970332,
      2130970339,
      2130970355,
      2130970433,
      2130971203,
      2130971205,
    };
    attrIdsUpperN=new int[] {
      2130969873,
      2130970751,
    };
    // Seven values; after 16842931 come six above 2130000000, starting with the consecutive
    // 2130969912 through 2130969914.
    attrIdsUpperO=new int[] {
      16842931,
      2130969912,
      2130969913,
      2130969914,
      2130969963,
      2130969976,
      2130969977,
    };
    // Eleven values. 2130969402 through 2130969411 appear with 2130969408 left out (that value is
    // in attrIdsLowerA), so index 6 holds 2130969407 and index 7 holds 2130969409.
    attrIdsUpperP=new int[] {
      2130968692,
      2130969402,
      2130969403,
      2130969404,
      2130969405,
      2130969406,
      2130969407,
      2130969409,
      2130969410,
      2130969411,
      2130970195,
    };
    // Eight values, all above 2130000000, from 2130968686 up to 2130970921.
    attrIdsUpperQ=new int[] {
      2130968686,
      2130968687,
      2130968767,
      2130969211,
      2130969471,
      2130969664,
      2130970712,
      2130970921,
    };
    // The single value 2130969508, which also appears in attrIdsLowerA, attrIdsLowerK,
    // attrIdsLowerU, attrIdsUpperS and several other arrays.
    attrIdsUpperR=new int[] {
      2130969508,
    };
    attrIdsUpperS=new int[] {
      2130969202,
      2130969508,
      2130969557,
      2130969558,
      2130969688,
      2130970663,
      2130970681,
    };
    // Two consecutive values. The first, 2130968777, is also the only value of attrIdsUpperV.
    attrIdsUpperT=new int[] {
      2130968777,
      2130968778,
    };
    // 37 values. After 16842766 and four more values comes the run 2130969573 through 2130969594,
    // 22 consecutive values at indexes 6 to 27.
    attrIdsUpperU=new int[] {
      16842766,
      2130968724,
      2130968725,
      2130968825,
      2130969508,
      2130969531,
      2130969573,
      2130969574,
      2130969575,
      2130969576,
      2130969577,
      2130969578,
      2130969579,
      2130969580,
      2130969581,
      2130969582,
      2130969583,
      2130969584,
      2130969585,
      2130969586,
      2130969587,
      2130969588,
      2130969589,
      2130969590,
      2130969591,
      2130969592,
      2130969593,
      2130969594,
      2130969688,
      2130969705,
      2130970129,
      2130970371,
      2130970517,
      2130970642,
      2130970650,
      2130970663,
      2130971230,
    };
    // A single value, equal to the first element of attrIdsUpperT.
    attrIdsUpperV=new int[] {
      2130968777,
    };
    attrIdsUpperW=new int[] {
      2130969857,
      2130970013,
    };
    // Seven consecutive values, 2130969648 through 2130969654, so index i holds 2130969648 + i.
    attrIdsUpperX=new int[] {
      2130969648,
      2130969649,
      2130969650,
      2130969651,
      2130969652,
      2130969653,
      2130969654,
    };
    // Ten values: five under 17000000, then five above 2130000000, ending at 2130971210.
    attrIdsUpperY=new int[] {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969646,
      2130969655,
      2130969656,
      2130969657,
      2130971210,
    };
    attrIdsUpperZ=new int[] {
      16843017,
      16843264,
      2130969660,
    };
    // Three values under 17000000. attrIdsLowerB0 holds the first and last of them but not
    // 16842960.
    attrIdsLowerA0=new int[] {
      16842755,
      16842960,
      16842961,
    };
    attrIdsLowerB0=new int[] {
      16842755,
      16842961,
    };
    // Twelve values, all under 17000000. 16844048 through 16844051 are consecutive at the end.
    attrIdsLowerC0=new int[] {
      16843165,
      16843166,
      16843169,
      16843170,
      16843171,
      16843172,
      16843265,
      16843275,
      16844048,
      16844049,
      16844050,
      16844051,
    };
    attrIdsLowerD0=new int[] {
      16843173,
      16844052,
    };
    // 14 values, all above 2130000000, from 2130968657 to 2130971296.
    attrIdsLowerE0=new int[] {
      2130968657,
      2130968817,
      2130968856,
      2130969320,
      2130969380,
      2130969745,
      2130969746,
      2130969748,
      2130969749,
      2130970306,
      2130970519,
      2130970525,
      2130970536,
      2130971296,
    };
    // Seven values, each also found in attrIdsLowerW in the same order. The two arrays are still
    // separate objects.
    attrIdsLowerF0=new int[] {
      2130970075,
      2130970076,
      2130970077,
      2130970315,
      2130970317,
      2130970318,
      2130970321,
    };
    // 19 values. It contains all twelve values of attrIdsLowerB1, plus 16843551 and the larger
    // 2130969401, 2130969662, 2130970261, 2130970263, 2130971203 and 2130971205.
    attrIdsLowerG0=new int[] {
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969401,
      2130969662,
      2130970261,
      2130970263,
      2130971201,
      2130971203,
      2130971205,
    };
    // 21 values. Its first 16 match those of attrIdsLowerJ0 exactly. It then ends with 2130971298
    // through 2130971302, where attrIdsLowerJ0 ends with 2130971297 through 2130971301, so index
    // 16 differs by one between the two.
    attrIdsLowerH0=new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969401,
      2130969662,
      2130970261,
      2130970263,
      2130971203,
      2130971205,
      2130971298,
      2130971299,
      2130971300,
      2130971301,
      2130971302,
    };
    // Twelve values, all above 2130000000. 2130970334 through 2130970337 are consecutive at
    // indexes 6 to 9.
    attrIdsLowerI0=new int[] {
      2130969401,
      2130969465,
      2130969662,
      2130969871,
      2130970263,
      2130970332,
      2130970334,
      2130970335,
      2130970336,
      2130970337,
      2130970702,
      2130971203,
    };
    attrIdsLowerJ0=new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969401,
      2130969662,
      2130970261,
      2130970263,
      2130971203,
      2130971205,
      2130971297,
      2130971298,
      2130971299,
      2130971300,
      2130971301,
    };
    // 13 values, all large, in three consecutive groups: 2130970263 to 2130970265, 2130971207 to
    // 2130971209, and 2130971274 to 2130971276.
    attrIdsLowerK0=new int[] {
      2130969662,
      2130970263,
      2130970264,
      2130970265,
      2130970296,
      2130970298,
      2130970299,
      2130971207,
      2130971208,
      2130971209,
      2130971274,
      2130971275,
      2130971276,
    };
    // 76 values; nine under 17000000 lead. Within the 2130969917 to 2130969962 run, 2130969951 is
    // absent, unlike attrIdsUpperJ and attrIdsUpperK.
    attrIdsLowerL0=new int[] {
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968774,
      2130968775,
      2130968776,
      2130969133,
      2130969301,
      2130969302,
      2130969676,
      2130969917,
      2130969918,
      2130969919,
      2130969920,
      2130969921,
      2130969922,
      2130969923,
      2130969924,
      2130969925,
      2130969926,
      2130969927,
      2130969928,
      2130969929,
      2130969930,
      2130969931,
      2130969932,
      2130969933,
      2130969934,
      2130969935,
      2130969936,
      2130969937,
      2130969938,
      2130969939,
      2130969940,
      2130969941,
      2130969942,
      2130969943,
      2130969944,
      2130969945,
      2130969946,
      2130969947,
      2130969948,
      2130969949,
      2130969950,
      2130969952,
      2130969953,
      2130969954,
      2130969955,
      2130969956,
      2130969957,
      2130969958,
      2130969959,
      2130969960,
      2130969961,
      2130969962,
      2130969964,
      2130969965,
      2130969969,
      2130969970,
      2130969971,
      2130969972,
      2130969973,
      2130969974,
      2130969975,
      2130969978,
      2130969989,
      2130970128,
      2130970136,
      2130970198,
      2130970204,
    };
    // Nine values; five under 17000000 come first, with 16843046 through 16843048 consecutive.
    attrIdsLowerM0=new int[] {
      16842927,
      16842948,
      16843046,
      16843047,
      16843048,
      2130969448,
      2130969456,
      2130970150,
      2130970661,
    };
    attrIdsLowerN0=new int[] {
      16842931,
      16842996,
      16842997,
      16843137,
    };
    attrIdsLowerO0=new int[] {
      2130969751,
      2130969755,
    };
    attrIdsLowerP0=new int[] {
      16843436,
      16843437,
    };
    attrIdsLowerQ0=new int[] {
      2130969170,
      2130969737,
      2130969738,
    };
    attrIdsLowerR0=new int[] {
      2130968717,
      2130968718,
      2130968719,
      2130968720,
    };
    // Six consecutive values, 2130970078 through 2130970083.
    attrIdsLowerS0=new int[] {
      2130970078,
      2130970079,
      2130970080,
      2130970081,
      2130970082,
      2130970083,
    };
    attrIdsLowerT0=new int[] {
      16843296,
      16843916,
      2130970691,
      2130970692,
      2130970693,
      2130970694,
    };
    // 22 values, six under 17000000. It includes 2130969331, the one value missing from the
    // otherwise consecutive attrIdsLowerG1.
    attrIdsLowerU0=new int[] {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968724,
      2130968725,
      2130969331,
      2130969508,
      2130969706,
      2130969710,
      2130969711,
      2130969712,
      2130969714,
      2130969715,
      2130970517,
      2130970642,
      2130970650,
      2130970763,
      2130970764,
      2130971168,
    };
    attrIdsLowerV0=new int[] {
      16842766,
      2130969135,
      2130970620,
      2130970697,
    };
    attrIdsLowerW0=new int[] {
      16843277,
      2130969414,
      2130969415,
      2130969416,
      2130969419,
      2130970282,
      2130970439,
      2130971349,
      2130971350,
      2130971351,
    };
    attrIdsLowerX0=new int[] {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969838,
      2130969850,
      2130969851,
      2130969858,
      2130969859,
      2130969864,
    };
    // 13 values; 16843237 leads, followed by twelve large values including the pair 2130970642 and
    // 2130970650.
    attrIdsLowerY0=new int[] {
      16843237,
      2130969097,
      2130969137,
      2130969139,
      2130969140,
      2130969141,
      2130969142,
      2130970517,
      2130970642,
      2130970650,
      2130970745,
      2130970763,
      2130970764,
    };
    // Eleven values. The last, 2130971232, is also the only value of attrIdsLowerS1 and the last
    // of attrIdsUpperB0.
    attrIdsLowerZ0=new int[] {
      16843015,
      2130968865,
      2130968867,
      2130968869,
      2130968870,
      2130968876,
      2130969130,
      2130969144,
      2130969533,
      2130969540,
      2130971232,
    };
    attrIdsUpperA0=new int[] {
      2130969449,
      2130969454,
      2130969455,
      2130969457,
      2130969901,
    };
    attrIdsUpperB0=new int[] {
      2130968876,
      2130971232,
    };
    // The pair 2130970642 and 2130970650, which recurs as neighbours in many arrays, among them
    // attrIdsUpperA, attrIdsUpperU and attrIdsLowerX1.
    attrIdsUpperC0=new int[] {
      2130970642,
      2130970650,
    };
    // Three values. It differs from attrIdsUpperE0 only at index 0, 16843958 here against 16842804
    // there.
    attrIdsUpperD0=new int[] {
      16843958,
      16844159,
      2130970012,
    };
    attrIdsUpperE0=new int[] {
      16842804,
      16844159,
      2130970012,
    };
    attrIdsUpperF0=new int[] {
      2130969189,
      2130969872,
    };
    attrIdsUpperG0=new int[] {
      2130970046,
      2130970048,
      2130970275,
      2130970772,
      2130971149,
    };
    attrIdsUpperH0=new int[] {
      16842766,
      16842960,
      16843156,
      16843230,
      16843231,
      16843232,
    };
    // 25 values: 13 under 17000000, then twelve large ones. These include 2130968603, the value
    // absent from the run in attrIdsLowerR.
    attrIdsUpperI0=new int[] {
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130968603,
      2130968623,
      2130968625,
      2130968656,
      2130969305,
      2130969714,
      2130969715,
      2130970156,
      2130970166,
      2130970291,
      2130970656,
      2130971176,
    };
    attrIdsUpperJ0=new int[] {
      16842926,
      16843052,
      16843053,
      16843054,
      16843055,
      16843056,
      16843057,
      2130970369,
      2130970765,
    };
    // Six consecutive values, 2130970209 through 2130970214.
    attrIdsUpperK0=new int[] {
      2130970209,
      2130970210,
      2130970211,
      2130970212,
      2130970213,
      2130970214,
    };
    attrIdsUpperL0=new int[] {
      2130968661,
      2130968664,
      2130969465,
      2130970260,
      2130970262,
      2130970332,
      2130970431,
      2130970432,
      2130970433,
      2130971203,
    };
    attrIdsUpperM0=new int[] {
      2130970297,
      2130970300,
    };
    attrIdsUpperN0=new int[] {
      2130968680,
      2130969394,
      2130969908,
      2130970221,
      2130970261,
      2130970664,
    };
    attrIdsUpperO0=new int[] {
      2130969421,
      2130969909,
    };
    attrIdsUpperP0=new int[] {
      2130970839,
      2130970840,
      2130970841,
    };
    attrIdsUpperQ0=new int[] {
      16843093,
      16843097,
      16843173,
      2130970074,
      2130970642,
    };
    attrIdsUpperR0=new int[] {
      2130968724,
      2130969508,
      2130969836,
      2130969837,
      2130969842,
      2130969843,
      2130969847,
      2130969848,
      2130969849,
      2130969862,
      2130969863,
      2130969864,
      2130969897,
      2130970151,
    };
    attrIdsUpperS0=new int[] {
      2130969681,
      2130969845,
      2130970153,
      2130970315,
      2130970321,
    };
    // 35 values; four under 17000000 lead. 2130969849 through 2130969856 form a run of eight
    // inside it.
    attrIdsUpperT0=new int[] {
      16842931,
      16842964,
      16842973,
      16843039,
      2130968836,
      2130969454,
      2130969455,
      2130969478,
      2130969508,
      2130969681,
      2130969837,
      2130969839,
      2130969841,
      2130969842,
      2130969843,
      2130969844,
      2130969849,
      2130969850,
      2130969851,
      2130969852,
      2130969853,
      2130969854,
      2130969855,
      2130969856,
      2130969861,
      2130969864,
      2130969865,
      2130970151,
      2130970642,
      2130970650,
      2130970766,
      2130970767,
      2130970768,
      2130970769,
      2130971183,
    };
    attrIdsUpperU0=new int[] {
      2130969186,
      2130970837,
    };
    // 19 values, all large. 2130970723 through 2130970727 and 2130971185 through 2130971187 are
    // consecutive groups.
    attrIdsUpperV0=new int[] {
      2130968693,
      2130969460,
      2130969461,
      2130969462,
      2130970011,
      2130970124,
      2130970135,
      2130970268,
      2130970280,
      2130970302,
      2130970518,
      2130970723,
      2130970724,
      2130970725,
      2130970726,
      2130970727,
      2130971185,
      2130971186,
      2130971187,
    };
    attrIdsUpperW0=new int[] {
      16843126,
      16843465,
      2130970305,
    };
    attrIdsUpperX0=new int[] {
      2130970742,
    };
    attrIdsUpperY0=new int[] {
      16842972,
      16843551,
      2130969951,
      2130970261,
      2130971281,
    };
    // A single value, which also sits at index 1 of attrIdsUpperE.
    attrIdsUpperZ0=new int[] {
      2130970106,
    };
    attrIdsLowerA1=new int[] {
      2130970201,
      2130971240,
    };
    attrIdsLowerB1=new int[] {
      2130970314,
      2130970320,
    };
    // Twelve values. The first, 16842948, matches attrIdsUpperG1, and 2130969598 through
    // 2130969602 are consecutive.
    attrIdsLowerC1=new int[] {
      16842948,
      16842987,
      16842993,
      2130969598,
      2130969599,
      2130969600,
      2130969601,
      2130969602,
      2130969910,
      2130970506,
      2130970711,
      2130970729,
    };
    attrIdsLowerD1=new int[] {
      2130969761,
    };
    attrIdsLowerE1=new int[] {
      2130968784,
    };
    // 27 values: seven under 17000000, then 20 larger ones ending at 2130971282.
    attrIdsLowerF1=new int[] {
      16842804,
      16842970,
      16843039,
      16843087,
      16843088,
      16843296,
      16843364,
      2130968662,
      2130968663,
      2130968695,
      2130969191,
      2130969294,
      2130969426,
      2130969669,
      2130969681,
      2130969689,
      2130969720,
      2130969907,
      2130970434,
      2130970435,
      2130970596,
      2130970597,
      2130970598,
      2130970770,
      2130970781,
      2130971231,
      2130971282,
    };
    // Ten values, 2130969326 through 2130969336 with 2130969331 left out, so index 5 holds
    // 2130969332.
    attrIdsLowerG1=new int[] {
      2130969326,
      2130969327,
      2130969328,
      2130969329,
      2130969330,
      2130969332,
      2130969333,
      2130969334,
      2130969335,
      2130969336,
    };
    // Eleven values. The first seven are consecutive, 2130969312 through 2130969318, followed by
    // 2130970642, 2130970650, 2130970763 and 2130970764.
    attrIdsLowerH1=new int[] {
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969318,
      2130970642,
      2130970650,
      2130970763,
      2130970764,
    };
    attrIdsLowerI1=new int[] {
      2130968873,
      2130969252,
      2130970580,
    };
    // 25 values; five under 17000000 come first, and the array ends with 2130971190 through
    // 2130971192 and then 2130971197.
    attrIdsLowerJ1=new int[] {
      16842766,
      16842788,
      16843078,
      16843486,
      16843487,
      2130969677,
      2130969678,
      2130969895,
      2130969896,
      2130970203,
      2130971120,
      2130971121,
      2130971125,
      2130971126,
      2130971127,
      2130971133,
      2130971134,
      2130971135,
      2130971139,
      2130971140,
      2130971141,
      2130971190,
      2130971191,
      2130971192,
      2130971197,
    };
    attrIdsLowerK1=new int[] {
      2130970706,
      2130970707,
      2130970708,
    };
    attrIdsLowerL1=new int[] {
      16843039,
      2130968624,
      2130968666,
      2130968721,
      2130968724,
      2130968725,
      2130969508,
      2130970125,
      2130970642,
      2130970650,
    };
    attrIdsLowerM1=new int[] {
      16842930,
      16843126,
      16843131,
      16843362,
      2130970363,
    };
    attrIdsLowerN1=new int[] {
      16842960,
      2130969303,
    };
    // The same six values as attrIdsLowerH, held in a separate array object.
    attrIdsLowerO1=new int[] {
      16843036,
      16843156,
      16843157,
      16843158,
      16843532,
      16843533,
    };
    attrIdsLowerP1=new int[] {
      16843161,
    };
    attrIdsLowerQ1=new int[] {
      2130969428,
    };
    // 14 values; three under 17000000 lead. 2130971128 through 2130971130 are consecutive.
    attrIdsLowerR1=new int[] {
      16843044,
      16843045,
      16843074,
      2130970665,
      2130970722,
      2130970803,
      2130970804,
      2130970806,
      2130971128,
      2130971129,
      2130971130,
      2130971189,
      2130971199,
      2130971200,
    };
    attrIdsLowerS1=new int[] {
      2130971232,
    };
    attrIdsLowerT1=new int[] {
      16842754,
      16842994,
      16843087,
    };
    // 27 values between 2130970807 and 2130970835, with 2130970829 and 2130970832 absent. Index 21
    // holds 2130970828 and index 22 holds 2130970830.
    attrIdsLowerU1=new int[] {
      2130970807,
      2130970808,
      2130970809,
      2130970810,
      2130970811,
      2130970812,
      2130970813,
      2130970814,
      2130970815,
      2130970816,
      2130970817,
      2130970818,
      2130970819,
      2130970820,
      2130970821,
      2130970822,
      2130970823,
      2130970824,
      2130970825,
      2130970826,
      2130970827,
      2130970828,
      2130970830,
      2130970831,
      2130970833,
      2130970834,
      2130970835,
    };
    // 22 values: 17 under 17000000 and five above, including 2130969647, 2130969656, 2130970843
    // and 2130970902, which also appear in attrIdsLowerQ.
    attrIdsLowerV1=new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842905,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843660,
      16843692,
      16843869,
      16843958,
      16843959,
      16844165,
      2130969647,
      2130969656,
      2130970843,
      2130970902,
      2130971212,
    };
    attrIdsLowerW1=new int[] {
      2130970897,
    };
    // 72 values; seven under 17000000 lead, and the rest sit in short consecutive groups such as
    // 2130968843 through 2130968853.
    attrIdsLowerX1=new int[] {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968843,
      2130968844,
      2130968845,
      2130968846,
      2130968847,
      2130968848,
      2130968849,
      2130968850,
      2130968851,
      2130968852,
      2130968853,
      2130969337,
      2130969338,
      2130969339,
      2130969340,
      2130969341,
      2130969342,
      2130969513,
      2130969514,
      2130969515,
      2130969516,
      2130969517,
      2130969518,
      2130969519,
      2130969520,
      2130969534,
      2130969535,
      2130969536,
      2130969537,
      2130969538,
      2130969539,
      2130969541,
      2130969542,
      2130969548,
      2130969683,
      2130969684,
      2130969685,
      2130969686,
      2130969695,
      2130969696,
      2130969697,
      2130969698,
      2130970327,
      2130970328,
      2130970329,
      2130970330,
      2130970331,
      2130970344,
      2130970345,
      2130970346,
      2130970366,
      2130970367,
      2130970368,
      2130970642,
      2130970650,
      2130970734,
      2130970735,
      2130970736,
      2130970737,
      2130970738,
      2130970739,
      2130970740,
      2130970778,
      2130970779,
      2130970780,
    };
    attrIdsLowerY1=new int[] {
      16842804,
      2130969529,
      2130969530,
    };
    // 30 values; two under 17000000, then 28 large. 2130969306 through 2130969311 match a run also
    // present in attrIdsLowerA.
    attrIdsLowerZ1=new int[] {
      16842927,
      16843072,
      2130968866,
      2130969200,
      2130969201,
      2130969306,
      2130969307,
      2130969308,
      2130969309,
      2130969310,
      2130969311,
      2130970045,
      2130970047,
      2130970126,
      2130970151,
      2130970273,
      2130970274,
      2130970363,
      2130970771,
      2130970773,
      2130970774,
      2130971148,
      2130971152,
      2130971153,
      2130971154,
      2130971155,
      2130971156,
      2130971157,
      2130971159,
      2130971160,
    };
    attrIdsUpperA1=new int[] {
      16842804,
      16842904,
      16842965,
      16842998,
      16843071,
      16843072,
      16843087,
      2130968724,
    };
    // Twelve values, every one of which also appears in attrIdsLowerG0.
    attrIdsUpperB1=new int[] {
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130971201,
    };
    attrIdsUpperC1=new int[] {
      16842960,
      2130968701,
      2130969299,
      2130969300,
      2130969503,
      2130969909,
      2130970258,
      2130970332,
      2130970730,
      2130971202,
      2130971204,
    };
    attrIdsUpperD1=new int[] {
      2130969303,
      2130970493,
      2130970494,
      2130970495,
      2130970496,
    };
    // 31 values: 28 under 17000000 and three above, 2130970316, 2130970319 and 2130970913.
    attrIdsUpperE1=new int[] {
      16842752,
      16842851,
      16842879,
      16842964,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842970,
      16842972,
      16842976,
      16843033,
      16843071,
      16843072,
      16843285,
      16843432,
      16843433,
      16843434,
      16843685,
      16843696,
      16843697,
      16843698,
      16843699,
      16843700,
      16843840,
      16843883,
      16843884,
      2130970316,
      2130970319,
      2130970913,
    };
    attrIdsUpperF1=new int[] {
      16842964,
      2130968724,
      2130968725,
    };
    // A single value, 16842948, which is also the first element of attrIdsUpperJ, attrIdsUpperK,
    // attrIdsUpperM, attrIdsLowerL0 and attrIdsLowerC1.
    attrIdsUpperG1=new int[] {
      16842948,
    };
    // The last assignment in the block. Its three values are all under 17000000, and 16842994 and
    // 16842995 are consecutive.
    attrIdsUpperH1=new int[] {
      16842960,
      16842994,
      16842995,
    };
  }

  /**
   * Private, so the class cannot be instantiated; the static initializer above runs on first use
   * of any field without an instance.
   */
  private R$styleable() {
  }
}
