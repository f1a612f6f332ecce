/*
 * Holds public static int arrays of attribute identifiers, one per field, named attrIds plus a
 * case word and a letter or letter-digit suffix. Within every array the values ascend, and they
 * fall in two bands, one near 16.8 million and one near 2.13 billion, so lower-band values always
 * come first. Many values recur across arrays, and a few arrays have exactly the same contents as
 * another. An entry's position is its index, so inserting or removing a value shifts the index of
 * every later entry in that array.
 */
package com.calverex.smart.device.control.sdk.api;

/**
 * Each field refers to one array object shared by all readers, so writing to an element is seen
 * everywhere, and because the fields are not final, assigning a new array replaces it for every
 * later reader.
 */
public final class R$styleable {
    /**
     * Private and empty, so the class is never instantiated and is only used through its static
     * fields.
     */
    private R$styleable() {}

    /**
     * 29 entries, all in the upper band; indices 3 to 8 hold the consecutive 2130969306 to
     * 2130969311, a run that reappears in attrIdsLowerQ2.
     */
    public static int[] attrIdsLowerA = {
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
        2130971162
    };

    /**
     * One entry, so only index 0 is valid; its value 16842931 also opens attrIdsLowerA0,
     * attrIdsUpperF0 and attrIdsLowerQ1.
     */
    public static int[] attrIdsLowerB = {
        16842931
    };

    /**
     * One entry, 16843071, a value that also appears inside longer arrays such as attrIdsUpperF
     * and attrIdsUpperV.
     */
    public static int[] attrIdsLowerC = {
        16843071
    };

    /**
     * Length 0: any indexed read throws ArrayIndexOutOfBoundsException and a loop over it runs no
     * iterations.
     */
    public static int[] attrIdsLowerD = {
    };

    /**
     * Six entries; five of them (2130968714, 2130968722, 2130969682, 2130970775, 2130971162) are
     * also in attrIdsLowerA, while 2130969198 at index 2 is not.
     */
    public static int[] attrIdsLowerE = {
        2130968714,
        2130968722,
        2130969198,
        2130969682,
        2130970775,
        2130971162
    };

    /**
     * Two upper-band entries, 2130969546 at index 0 and 2130969759 at index 1.
     */
    public static int[] attrIdsLowerF = {
        2130969546,
        2130969759
    };

    /**
     * Two consecutive values, so index i holds 2130968637 + i.
     */
    public static int[] attrIdsLowerG = {
        2130968637,
        2130968638
    };

    /**
     * Three consecutive values, 2130968632 to 2130968634, sitting just below the pair in
     * attrIdsLowerG.
     */
    public static int[] attrIdsLowerH = {
        2130968632,
        2130968633,
        2130968634
    };

    /**
     * Eight entries: the lone lower-band value 16842994 at index 0, then seven upper-band values.
     */
    public static int[] attrIdsLowerI = {
        16842994,
        2130968868,
        2130968872,
        2130970021,
        2130970022,
        2130970269,
        2130970666,
        2130970695
    };

    /**
     * Six lower-band entries, value for value the same as attrIdsUpperX1; the fields still hold
     * separate arrays, so changing one leaves the other unchanged.
     */
    public static int[] attrIdsLowerJ = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Two lower-band entries; 16842960 at index 0, and at index 1 16843161, the whole content of
     * attrIdsLowerM and attrIdsUpperY1.
     */
    public static int[] attrIdsLowerK = {
        16842960,
        16843161
    };

    /**
     * Four lower-band entries: 16843161 first, then the run 16843849 to 16843851 at indices 1 to
     * 3.
     */
    public static int[] attrIdsLowerL = {
        16843161,
        16843849,
        16843850,
        16843851
    };

    /**
     * Single entry 16843161, equal in content to attrIdsUpperY1 but a distinct array object.
     */
    public static int[] attrIdsLowerM = {
        16843161
    };

    /**
     * Two lower-band entries; 16842755 at index 0 also leads attrIdsLowerQ0, attrIdsLowerR0 and
     * attrIdsLowerW2 through attrIdsLowerZ2.
     */
    public static int[] attrIdsLowerN = {
        16842755,
        16843213
    };

    /**
     * Eight entries: seven lower-band values, then the upper-band 2130971265 alone at index 7.
     */
    public static int[] attrIdsLowerO = {
        16843073,
        16843160,
        16843198,
        16843199,
        16843200,
        16843486,
        16843487,
        2130971265
    };

    /**
     * Nine entries: three lower-band values at indices 0 to 2, then six upper-band ones, with the
     * consecutive 2130970003 to 2130970005 at indices 5 to 7.
     */
    public static int[] attrIdsLowerP = {
        16842964,
        16843919,
        16844096,
        2130969508,
        2130969547,
        2130970003,
        2130970004,
        2130970005,
        2130970752
    };

    /**
     * Four upper-band entries in two adjacent pairs, 2130970743/2130970744 and
     * 2130970748/2130970749.
     */
    public static int[] attrIdsLowerQ = {
        2130970743,
        2130970744,
        2130970748,
        2130970749
    };

    /**
     * Three consecutive values: index i holds 2130969985 + i.
     */
    public static int[] attrIdsLowerR = {
        2130969985,
        2130969986,
        2130969987
    };

    /**
     * Four entries: 16843033 at index 0, then three upper-band values.
     */
    public static int[] attrIdsLowerS = {
        16843033,
        2130970728,
        2130971144,
        2130971146
    };

    /**
     * Four entries: 16843074 at index 0, then the consecutive 2130971136 to 2130971138 at indices
     * 1 to 3.
     */
    public static int[] attrIdsLowerT = {
        16843074,
        2130971136,
        2130971137,
        2130971138
    };

    /**
     * Seven lower-band entries; indices 1 to 4 hold the run 16843117 to 16843120, and all but
     * 16842804 also appear in attrIdsLowerL2.
     */
    public static int[] attrIdsLowerU = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };

    /**
     * 21 entries: 16842804 at index 0, then 20 upper-band values; the stretch from 2130969466 to
     * 2130969475 skips 2130969468 and 2130969471, and the last four values also appear near the
     * end of attrIdsLowerH2.
     */
    public static int[] attrIdsLowerV = {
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
        2130970902
    };

    /**
     * 127 entries, only the first two in the lower band; the opening upper-band run from
     * 2130968590 to 2130968622 skips 2130968603, a value held instead by attrIdsLowerE1, so index
     * 15 holds 2130968604.
     */
    public static int[] attrIdsLowerW = {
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
        2130971346
    };

    /**
     * Eight lower-band entries; its last two, 16843436 and 16843437, are the whole of
     * attrIdsUpperH0.
     */
    public static int[] attrIdsLowerX = {
        16843122,
        16843124,
        16843126,
        16843362,
        16843363,
        16843395,
        16843436,
        16843437
    };

    /**
     * 22 upper-band entries; the run 2130968728 to 2130968742 at indices 1 to 14 skips 2130968733,
     * so index 6 holds 2130968734 rather than the value a gapless run would put there.
     */
    public static int[] attrIdsLowerY = {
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
        2130971269
    };

    /**
     * Nine entries: 16843065 at index 0, then eight upper-band values ending at 2130971198.
     */
    public static int[] attrIdsLowerZ = {
        16843065,
        2130969687,
        2130969753,
        2130970199,
        2130970655,
        2130970657,
        2130971190,
        2130971193,
        2130971198
    };

    /**
     * 17 upper-band entries; indices 3 to 9 hold the consecutive 2130969566 to 2130969572.
     */
    public static int[] attrIdsUpperA = {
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
        2130970499
    };

    /**
     * Three entries: the lower-band 16843072, then 2130969295 and 2130969840.
     */
    public static int[] attrIdsUpperB = {
        16843072,
        2130969295,
        2130969840
    };

    /**
     * 24 entries: three lower-band, then 21 upper-band; the run 2130968779 to 2130968788 skips
     * 2130968784, the sole entry of attrIdsUpperK1, and the seven values before the last three are
     * exactly attrIdsLowerX0.
     */
    public static int[] attrIdsUpperC = {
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
        2130970654
    };

    /**
     * Single upper-band entry, 2130968654.
     */
    public static int[] attrIdsUpperD = {
        2130968654
    };

    /**
     * Two upper-band entries, 2130970436 and 2130970653.
     */
    public static int[] attrIdsUpperE = {
        2130970436,
        2130970653
    };

    /**
     * 13 entries: two lower-band, then eleven upper-band; 2130969097, missing from the 2130969094
     * to 2130969100 stretch, is in attrIdsUpperU0, and 2130969314 and 2130969317, missing here,
     * are in attrIdsUpperO1's full run.
     */
    public static int[] attrIdsUpperF = {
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
        2130969318
    };

    /**
     * Ten consecutive values: index i holds 2130969119 + i, so index 9 is 2130969128.
     */
    public static int[] attrIdsUpperG = {
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969126,
        2130969127,
        2130969128
    };

    /**
     * 42 entries: seven lower-band values at indices 0 to 6, then 35 upper-band, including the
     * full run 2130969191 to 2130969197.
     */
    public static int[] attrIdsUpperH = {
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
        2130970908
    };

    /**
     * Seven upper-band entries; 2130970620 and 2130970697 also appear in attrIdsUpperR0.
     */
    public static int[] attrIdsUpperI = {
        2130969136,
        2130969161,
        2130969162,
        2130969163,
        2130970620,
        2130970696,
        2130970697
    };

    /**
     * Six upper-band entries in two groups: the pair 2130968826/2130968827 and the run 2130969180
     * to 2130969183.
     */
    public static int[] attrIdsUpperJ = {
        2130968826,
        2130968827,
        2130969180,
        2130969181,
        2130969182,
        2130969183
    };

    /**
     * 37 consecutive values: index i holds 2130969343 + i, so index 36 is 2130969379; adding a
     * value out of sequence would break that relation.
     */
    public static int[] attrIdsUpperK = {
        2130969343,
        2130969344,
        2130969345,
        2130969346,
        2130969347,
        2130969348,
        2130969349,
        2130969350,
        2130969351,
        2130969352,
        2130969353,
        2130969354,
        2130969355,
        2130969356,
        2130969357,
        2130969358,
        2130969359,
        2130969360,
        2130969361,
        2130969362,
        2130969363,
        2130969364,
        2130969365,
        2130969366,
        2130969367,
        2130969368,
        2130969369,
        2130969370,
        2130969371,
        2130969372,
        2130969373,
        2130969374,
        2130969375,
        2130969376,
        2130969377,
        2130969378,
        2130969379
    };

    /**
     * Three upper-band entries; the last two, 2130969756 and 2130969757, are adjacent.
     */
    public static int[] attrIdsUpperL = {
        2130969754,
        2130969756,
        2130969757
    };

    /**
     * Two upper-band entries, 2130969187 and 2130969190.
     */
    public static int[] attrIdsUpperM = {
        2130969187,
        2130969190
    };

    /**
     * Three entries; 2130970106 at index 1 is also the sole entry of attrIdsUpperA1.
     */
    public static int[] attrIdsUpperN = {
        2130969188,
        2130970106,
        2130970622
    };

    /**
     * 24 upper-band entries; indices 4 to 11 hold the consecutive 2130969549 to 2130969556, and
     * the final six lie between 2130971148 and 2130971169.
     */
    public static int[] attrIdsUpperO = {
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
        2130971169
    };

    /**
     * Two consecutive values, 2130969915 and 2130969916.
     */
    public static int[] attrIdsUpperP = {
        2130969915,
        2130969916
    };

    /**
     * Five consecutive values: index i holds 2130968769 + i.
     */
    public static int[] attrIdsUpperQ = {
        2130968769,
        2130968770,
        2130968771,
        2130968772,
        2130968773
    };

    /**
     * Seven consecutive values: index i holds 2130969273 + i.
     */
    public static int[] attrIdsUpperR = {
        2130969273,
        2130969274,
        2130969275,
        2130969276,
        2130969277,
        2130969278,
        2130969279
    };

    /**
     * Ten consecutive values, 2130969381 to 2130969390; attrIdsLowerC0 carries on with 2130969391
     * to 2130969393.
     */
    public static int[] attrIdsUpperS = {
        2130969381,
        2130969382,
        2130969383,
        2130969384,
        2130969385,
        2130969386,
        2130969387,
        2130969388,
        2130969389,
        2130969390
    };

    /**
     * Five entries: 16843173, 16843551 and 16844359, then two upper-band values.
     */
    public static int[] attrIdsUpperT = {
        16843173,
        16843551,
        16844359,
        2130968655,
        2130969894
    };

    /**
     * Four entries; the first two, 16843015 and 2130968865, also open attrIdsUpperV0.
     */
    public static int[] attrIdsUpperU = {
        16843015,
        2130968865,
        2130968876,
        2130968877
    };

    /**
     * 124 entries, the first 27 lower band and the other 97 upper band; the run 2130969917 to
     * 2130969962 is complete here, while values it passes over just after, such as 2130969963,
     * 2130969966 to 2130969968, 2130969976 and 2130969977, are found in attrIdsLowerA0 or
     * attrIdsLowerJ0.
     */
    public static int[] attrIdsUpperV = {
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
        2130971281
    };

    /**
     * 115 entries: 25 lower band, then 90 upper band; it shares the full 2130969917 to 2130969962
     * run with attrIdsUpperV and additionally holds 2130969983.
     */
    public static int[] attrIdsUpperW = {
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
        2130969989
    };

    /**
     * Two upper-band entries, 2130969304 and 2130970347.
     */
    public static int[] attrIdsUpperX = {
        2130969304,
        2130970347
    };

    /**
     * 122 entries, 29 of them lower band; unlike attrIdsUpperV, its long upper-band run leaves out
     * 2130969935 and 2130969958, so entries after those points sit at different indices in the two
     * arrays.
     */
    public static int[] attrIdsUpperY = {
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
        2130971205
    };

    /**
     * Two upper-band entries, 2130969873 and 2130970751.
     */
    public static int[] attrIdsUpperZ = {
        2130969873,
        2130970751
    };

    /**
     * Seven entries: 16842931, then 2130969912 to 2130969914, then 2130969963, 2130969976 and
     * 2130969977, the values attrIdsUpperV's run passes over.
     */
    public static int[] attrIdsLowerA0 = {
        16842931,
        2130969912,
        2130969913,
        2130969914,
        2130969963,
        2130969976,
        2130969977
    };

    /**
     * Eleven upper-band entries; the stretch 2130969402 to 2130969411 skips 2130969408, a value
     * held by attrIdsLowerA.
     */
    public static int[] attrIdsLowerB0 = {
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
        2130970195
    };

    /**
     * Three consecutive values, 2130969391 to 2130969393.
     */
    public static int[] attrIdsLowerC0 = {
        2130969391,
        2130969392,
        2130969393
    };

    /**
     * Twelve upper-band entries in four groups of three shaped x, x+4, x+5, for example
     * 2130968830, 2130968834, 2130968835.
     */
    public static int[] attrIdsLowerD0 = {
        2130968830,
        2130968834,
        2130968835,
        2130969996,
        2130970000,
        2130970001,
        2130970508,
        2130970512,
        2130970513,
        2130971177,
        2130971181,
        2130971182
    };

    /**
     * Eight upper-band entries, from 2130968686 to 2130970921.
     */
    public static int[] attrIdsLowerE0 = {
        2130968686,
        2130968687,
        2130968767,
        2130969211,
        2130969471,
        2130969664,
        2130970712,
        2130970921
    };

    /**
     * Single entry 2130969508, a value that also appears in many arrays here, including
     * attrIdsLowerA, attrIdsUpperA and attrIdsLowerK0.
     */
    public static int[] attrIdsLowerF0 = {
        2130969508
    };

    /**
     * Seven upper-band entries, with 2130969508 at index 1.
     */
    public static int[] attrIdsLowerG0 = {
        2130969202,
        2130969508,
        2130969557,
        2130969558,
        2130969688,
        2130970663,
        2130970681
    };

    /**
     * Two consecutive values; index 0, 2130968777, is also the sole entry of attrIdsLowerL0.
     */
    public static int[] attrIdsLowerH0 = {
        2130968777,
        2130968778
    };

    /**
     * Twelve upper-band entries in short runs such as 2130969450 to 2130969452 and 2130970658 to
     * 2130970660.
     */
    public static int[] attrIdsLowerI0 = {
        2130968652,
        2130968653,
        2130969450,
        2130969451,
        2130969452,
        2130969610,
        2130969611,
        2130969869,
        2130970131,
        2130970658,
        2130970659,
        2130970660
    };

    /**
     * Ten upper-band entries, most of them values attrIdsUpperV's run passes over: 2130969966 to
     * 2130969968, 2130969979 to 2130969982, 2130969984 and 2130969988.
     */
    public static int[] attrIdsLowerJ0 = {
        2130969911,
        2130969966,
        2130969967,
        2130969968,
        2130969979,
        2130969980,
        2130969981,
        2130969982,
        2130969984,
        2130969988
    };

    /**
     * 37 entries: 16842766 at index 0, then 36 upper-band values, with the consecutive 2130969573
     * to 2130969594 at indices 6 to 27.
     */
    public static int[] attrIdsLowerK0 = {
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
        2130971230
    };

    /**
     * Single entry 2130968777, the same value as index 0 of attrIdsLowerH0.
     */
    public static int[] attrIdsLowerL0 = {
        2130968777
    };

    /**
     * Two upper-band entries, 2130969857 and 2130970013.
     */
    public static int[] attrIdsLowerM0 = {
        2130969857,
        2130970013
    };

    /**
     * Seven consecutive values: index i holds 2130969648 + i.
     */
    public static int[] attrIdsLowerN0 = {
        2130969648,
        2130969649,
        2130969650,
        2130969651,
        2130969652,
        2130969653,
        2130969654
    };

    /**
     * Ten entries: five lower-band values from 16844082, then five upper-band ones ending at
     * 2130971210.
     */
    public static int[] attrIdsLowerO0 = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969646,
        2130969655,
        2130969656,
        2130969657,
        2130971210
    };

    /**
     * Three entries: two lower-band values, then 2130969660.
     */
    public static int[] attrIdsLowerP0 = {
        16843017,
        16843264,
        2130969660
    };

    /**
     * Three lower-band entries; without the middle value 16842960 this is exactly attrIdsLowerR0.
     */
    public static int[] attrIdsLowerQ0 = {
        16842755,
        16842960,
        16842961
    };

    /**
     * Two lower-band entries; because 16842960 is absent, 16842961 sits at index 1 here but at
     * index 2 in attrIdsLowerQ0.
     */
    public static int[] attrIdsLowerR0 = {
        16842755,
        16842961
    };

    /**
     * 29 upper-band entries; attrIdsUpperQ1 holds the same values except that 2130968629 and
     * 2130968631 replace 2130968630 here, so each later value sits one index further along there,
     * e.g. 2130968716 is index 1 here and index 2 there.
     */
    public static int[] attrIdsLowerS0 = {
        2130968630,
        2130968716,
        2130969595,
        2130969596,
        2130969597,
        2130970308,
        2130970342,
        2130970343,
        2130970370,
        2130970376,
        2130970377,
        2130970378,
        2130970504,
        2130970505,
        2130970520,
        2130970521,
        2130970522,
        2130970523,
        2130970524,
        2130970526,
        2130970527,
        2130970528,
        2130970529,
        2130970530,
        2130970531,
        2130970532,
        2130970533,
        2130970534,
        2130971271
    };

    /**
     * Twelve lower-band entries; the last four, 16844048 to 16844051, are consecutive.
     */
    public static int[] attrIdsLowerT0 = {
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
        16844051
    };

    /**
     * Two lower-band entries, 16843173 and 16844052.
     */
    public static int[] attrIdsLowerU0 = {
        16843173,
        16844052
    };

    /**
     * Fourteen upper-band entries, from 2130968657 to 2130971296.
     */
    public static int[] attrIdsLowerV0 = {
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
        2130971296
    };

    /**
     * Three consecutive values, 2130969833 to 2130969835.
     */
    public static int[] attrIdsLowerW0 = {
        2130969833,
        2130969834,
        2130969835
    };

    /**
     * Seven upper-band entries that also appear in attrIdsUpperC, in the same order and next to
     * each other.
     */
    public static int[] attrIdsLowerX0 = {
        2130970075,
        2130970076,
        2130970077,
        2130970315,
        2130970317,
        2130970318,
        2130970321
    };

    /**
     * 19 entries: twelve lower-band, with 16843551 to 16843560 as a run at indices 0 to 9, then
     * seven upper-band.
     */
    public static int[] attrIdsLowerY0 = {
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
        2130971205
    };

    /**
     * 21 entries matching attrIdsUpperB0 except in the last five indices, where each value here is
     * one larger, ending at 2130971302 instead of 2130971301.
     */
    public static int[] attrIdsLowerZ0 = {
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
        2130971302
    };

    /**
     * Twelve upper-band entries from 2130969401 to 2130971203, with the run 2130970334 to
     * 2130970337 at indices 6 to 9.
     */
    public static int[] attrIdsUpperA0 = {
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
        2130971203
    };

    /**
     * 21 entries sharing its ten lower-band values with attrIdsLowerZ0; its upper-band tail runs
     * 2130971297 to 2130971301.
     */
    public static int[] attrIdsUpperB0 = {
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
        2130971301
    };

    /**
     * 13 upper-band entries, from 2130969662 up to the consecutive 2130971274 to 2130971276.
     */
    public static int[] attrIdsUpperC0 = {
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
        2130971276
    };

    /**
     * 76 entries: nine lower-band, then 67 upper-band; its run from 2130969917 omits 2130969951,
     * unlike attrIdsUpperV and attrIdsUpperW, and it ends with four values from 2130970128 to
     * 2130970204.
     */
    public static int[] attrIdsUpperD0 = {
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
        2130970204
    };

    /**
     * Nine entries: five lower-band values, then four upper-band ones.
     */
    public static int[] attrIdsUpperE0 = {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130969448,
        2130969456,
        2130970150,
        2130970661
    };

    /**
     * Four lower-band entries, starting with 16842931.
     */
    public static int[] attrIdsUpperF0 = {
        16842931,
        16842996,
        16842997,
        16843137
    };

    /**
     * Two upper-band entries, 2130969751 and 2130969755.
     */
    public static int[] attrIdsUpperG0 = {
        2130969751,
        2130969755
    };

    /**
     * Two consecutive lower-band values, 16843436 and 16843437, the same pair that ends
     * attrIdsLowerX.
     */
    public static int[] attrIdsUpperH0 = {
        16843436,
        16843437
    };

    /**
     * Seven upper-band entries spread from 2130969445 to 2130970891.
     */
    public static int[] attrIdsUpperI0 = {
        2130969445,
        2130970043,
        2130970283,
        2130970741,
        2130970842,
        2130970887,
        2130970891
    };

    /**
     * Three upper-band entries; the last two are consecutive.
     */
    public static int[] attrIdsUpperJ0 = {
        2130969170,
        2130969737,
        2130969738
    };

    /**
     * 17 consecutive values: index i holds 2130970050 + i, ending at 2130970066 at index 16.
     */
    public static int[] attrIdsUpperK0 = {
        2130970050,
        2130970051,
        2130970052,
        2130970053,
        2130970054,
        2130970055,
        2130970056,
        2130970057,
        2130970058,
        2130970059,
        2130970060,
        2130970061,
        2130970062,
        2130970063,
        2130970064,
        2130970065,
        2130970066
    };

    /**
     * Ten entries: two lower-band values, then the consecutive 2130970791 to 2130970798 at indices
     * 2 to 9.
     */
    public static int[] attrIdsUpperL0 = {
        16842927,
        16843014,
        2130970791,
        2130970792,
        2130970793,
        2130970794,
        2130970795,
        2130970796,
        2130970797,
        2130970798
    };

    /**
     * 27 upper-band entries, including runs 2130968889 to 2130968895 and 2130971216 to 2130971223;
     * its last value, 2130971369, is the largest in the class.
     */
    public static int[] attrIdsUpperM0 = {
        2130968659,
        2130968715,
        2130968889,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894,
        2130968895,
        2130969902,
        2130969903,
        2130969904,
        2130969905,
        2130970037,
        2130970071,
        2130970072,
        2130970073,
        2130971216,
        2130971217,
        2130971218,
        2130971219,
        2130971220,
        2130971221,
        2130971222,
        2130971223,
        2130971233,
        2130971369
    };

    /**
     * Four consecutive values, 2130968717 to 2130968720.
     */
    public static int[] attrIdsUpperN0 = {
        2130968717,
        2130968718,
        2130968719,
        2130968720
    };

    /**
     * Six consecutive values: index i holds 2130970078 + i.
     */
    public static int[] attrIdsUpperO0 = {
        2130970078,
        2130970079,
        2130970080,
        2130970081,
        2130970082,
        2130970083
    };

    /**
     * Six entries: two lower-band values, then the run 2130970691 to 2130970694.
     */
    public static int[] attrIdsUpperP0 = {
        16843296,
        16843916,
        2130970691,
        2130970692,
        2130970693,
        2130970694
    };

    /**
     * 22 entries: six lower-band, then 16 upper-band; the lower-band 16843191 to 16843194 at
     * indices 1 to 4 also opens attrIdsUpperT0.
     */
    public static int[] attrIdsUpperQ0 = {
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
        2130971168
    };

    /**
     * Four entries: 16842766 at index 0, then three upper-band values.
     */
    public static int[] attrIdsUpperR0 = {
        16842766,
        2130969135,
        2130970620,
        2130970697
    };

    /**
     * Ten entries: 16843277, then nine upper-band values ending with the run 2130971349 to
     * 2130971351.
     */
    public static int[] attrIdsUpperS0 = {
        16843277,
        2130969414,
        2130969415,
        2130969416,
        2130969419,
        2130970282,
        2130970439,
        2130971349,
        2130971350,
        2130971351
    };

    /**
     * Ten entries; its four lower-band values equal indices 1 to 4 of attrIdsUpperQ0.
     */
    public static int[] attrIdsUpperT0 = {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969838,
        2130969850,
        2130969851,
        2130969858,
        2130969859,
        2130969864
    };

    /**
     * 13 entries, only the first in the lower band; it holds 2130969097, the value missing from
     * attrIdsUpperF's stretch.
     */
    public static int[] attrIdsUpperU0 = {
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
        2130970764
    };

    /**
     * Eleven entries: 16843015, then ten upper-band values; the last, 2130971232, also forms
     * attrIdsLowerE2 and ends attrIdsUpperX0.
     */
    public static int[] attrIdsUpperV0 = {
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
        2130971232
    };

    /**
     * Five upper-band entries, from 2130969449 to 2130969901.
     */
    public static int[] attrIdsUpperW0 = {
        2130969449,
        2130969454,
        2130969455,
        2130969457,
        2130969901
    };

    /**
     * Two upper-band entries; 2130971232 at index 1 is also the whole of attrIdsLowerE2.
     */
    public static int[] attrIdsUpperX0 = {
        2130968876,
        2130971232
    };

    /**
     * Two entries, 2130970642 and 2130970650, a pair that also appears together in many larger
     * arrays here, such as attrIdsUpperH and attrIdsLowerJ2.
     */
    public static int[] attrIdsUpperY0 = {
        2130970642,
        2130970650
    };

    /**
     * Three entries; attrIdsLowerA1 shares the last two but has 16842804 where this has 16843958
     * at index 0.
     */
    public static int[] attrIdsUpperZ0 = {
        16843958,
        16844159,
        2130970012
    };

    /**
     * Three entries that differ from attrIdsUpperZ0 only at index 0.
     */
    public static int[] attrIdsLowerA1 = {
        16842804,
        16844159,
        2130970012
    };

    /**
     * Two upper-band entries, 2130969189 and 2130969872.
     */
    public static int[] attrIdsLowerB1 = {
        2130969189,
        2130969872
    };

    /**
     * Five upper-band entries, from 2130970046 to 2130971149.
     */
    public static int[] attrIdsLowerC1 = {
        2130970046,
        2130970048,
        2130970275,
        2130970772,
        2130971149
    };

    /**
     * Six lower-band entries; all but 16843232 also appear in attrIdsLowerE1.
     */
    public static int[] attrIdsLowerD1 = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };

    /**
     * 25 entries: thirteen lower-band, then twelve upper-band, including 2130968603, the value
     * attrIdsLowerW's opening run skips.
     */
    public static int[] attrIdsLowerE1 = {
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
        2130971176
    };

    /**
     * Nine entries: seven lower-band values including the run 16843052 to 16843057, then
     * 2130970369 and 2130970765.
     */
    public static int[] attrIdsLowerF1 = {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130970369,
        2130970765
    };

    /**
     * Six consecutive values: index i holds 2130970209 + i.
     */
    public static int[] attrIdsLowerG1 = {
        2130970209,
        2130970210,
        2130970211,
        2130970212,
        2130970213,
        2130970214
    };

    /**
     * Eight entries: 16843037, then seven upper-band values from 2130971242 to 2130971251.
     */
    public static int[] attrIdsLowerH1 = {
        16843037,
        2130971242,
        2130971243,
        2130971244,
        2130971245,
        2130971248,
        2130971249,
        2130971251
    };

    /**
     * Ten upper-band entries, from 2130968661 to 2130971203.
     */
    public static int[] attrIdsLowerI1 = {
        2130968661,
        2130968664,
        2130969465,
        2130970260,
        2130970262,
        2130970332,
        2130970431,
        2130970432,
        2130970433,
        2130971203
    };

    /**
     * Two upper-band entries, 2130970297 and 2130970300.
     */
    public static int[] attrIdsLowerJ1 = {
        2130970297,
        2130970300
    };

    /**
     * Six upper-band entries, from 2130968680 to 2130970664.
     */
    public static int[] attrIdsLowerK1 = {
        2130968680,
        2130969394,
        2130969908,
        2130970221,
        2130970261,
        2130970664
    };

    /**
     * Two upper-band entries, 2130969421 and 2130969909.
     */
    public static int[] attrIdsLowerL1 = {
        2130969421,
        2130969909
    };

    /**
     * Three consecutive values, 2130970839 to 2130970841.
     */
    public static int[] attrIdsLowerM1 = {
        2130970839,
        2130970840,
        2130970841
    };

    /**
     * Five entries: three lower-band values, then 2130970074 and 2130970642.
     */
    public static int[] attrIdsLowerN1 = {
        16843093,
        16843097,
        16843173,
        2130970074,
        2130970642
    };

    /**
     * Fourteen upper-band entries, with 2130969508 at index 1.
     */
    public static int[] attrIdsLowerO1 = {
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
        2130970151
    };

    /**
     * Five upper-band entries, from 2130969681 to 2130970321.
     */
    public static int[] attrIdsLowerP1 = {
        2130969681,
        2130969845,
        2130970153,
        2130970315,
        2130970321
    };

    /**
     * 35 entries: four lower-band values at indices 0 to 3, then 31 upper-band, with 2130969849 to
     * 2130969856 consecutive at indices 16 to 23.
     */
    public static int[] attrIdsLowerQ1 = {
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
        2130971183
    };

    /**
     * 19 upper-band entries, including runs 2130969765 to 2130969769 and 2130970606 to 2130970609.
     */
    public static int[] attrIdsLowerR1 = {
        2130969679,
        2130969765,
        2130969766,
        2130969767,
        2130969768,
        2130969769,
        2130970606,
        2130970607,
        2130970608,
        2130970609,
        2130970617,
        2130970618,
        2130970619,
        2130970621,
        2130970662,
        2130970710,
        2130971224,
        2130971225,
        2130971280
    };

    /**
     * Two upper-band entries, 2130969186 and 2130970837.
     */
    public static int[] attrIdsLowerS1 = {
        2130969186,
        2130970837
    };

    /**
     * 19 upper-band entries, with the run 2130970723 to 2130970727 at indices 11 to 15.
     */
    public static int[] attrIdsLowerT1 = {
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
        2130971187
    };

    /**
     * Twelve upper-band entries; 2130970388 is skipped, so from index 2 onward index i holds
     * 2130970387 + i, e.g. index 11 is 2130970398.
     */
    public static int[] attrIdsLowerU1 = {
        2130970386,
        2130970387,
        2130970389,
        2130970390,
        2130970391,
        2130970392,
        2130970393,
        2130970394,
        2130970395,
        2130970396,
        2130970397,
        2130970398
    };

    /**
     * 29 consecutive values: index i holds 2130970400 + i, up to 2130970428 at index 28.
     */
    public static int[] attrIdsLowerV1 = {
        2130970400,
        2130970401,
        2130970402,
        2130970403,
        2130970404,
        2130970405,
        2130970406,
        2130970407,
        2130970408,
        2130970409,
        2130970410,
        2130970411,
        2130970412,
        2130970413,
        2130970414,
        2130970415,
        2130970416,
        2130970417,
        2130970418,
        2130970419,
        2130970420,
        2130970421,
        2130970422,
        2130970423,
        2130970424,
        2130970425,
        2130970426,
        2130970427,
        2130970428
    };

    /**
     * Three entries: two lower-band values, then 2130970305.
     */
    public static int[] attrIdsLowerW1 = {
        16843126,
        16843465,
        2130970305
    };

    /**
     * Single entry, 2130970742.
     */
    public static int[] attrIdsLowerX1 = {
        2130970742
    };

    /**
     * Two entries, 16843489 and 2130971250; the latter also appears in attrIdsLowerX2 and
     * attrIdsLowerZ2.
     */
    public static int[] attrIdsLowerY1 = {
        16843489,
        2130971250
    };

    /**
     * Five entries: two lower-band values, then three upper-band ones ending at 2130971281.
     */
    public static int[] attrIdsLowerZ1 = {
        16842972,
        16843551,
        2130969951,
        2130970261,
        2130971281
    };

    /**
     * Single entry 2130970106, also at index 1 of attrIdsUpperN.
     */
    public static int[] attrIdsUpperA1 = {
        2130970106
    };

    /**
     * Seven consecutive values, 2130970452 to 2130970458, carrying on directly from
     * attrIdsUpperG1's last value.
     */
    public static int[] attrIdsUpperB1 = {
        2130970452,
        2130970453,
        2130970454,
        2130970455,
        2130970456,
        2130970457,
        2130970458
    };

    /**
     * Two upper-band entries, 2130970201 and 2130971240.
     */
    public static int[] attrIdsUpperC1 = {
        2130970201,
        2130971240
    };

    /**
     * Two upper-band entries, 2130970314 and 2130970320.
     */
    public static int[] attrIdsUpperD1 = {
        2130970314,
        2130970320
    };

    /**
     * Twelve entries: three lower-band values, then nine upper-band, including the run 2130969598
     * to 2130969602.
     */
    public static int[] attrIdsUpperE1 = {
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
        2130970729
    };

    /**
     * Single entry, 2130971215.
     */
    public static int[] attrIdsUpperF1 = {
        2130971215
    };

    /**
     * Seven consecutive values: index i holds 2130970445 + i.
     */
    public static int[] attrIdsUpperG1 = {
        2130970445,
        2130970446,
        2130970447,
        2130970448,
        2130970449,
        2130970450,
        2130970451
    };

    /**
     * 21 upper-band entries from 2130970459 to 2130970481, skipping 2130970467 and 2130970478, the
     * last two entries of attrIdsUpperI1; so index 8 holds 2130970468.
     */
    public static int[] attrIdsUpperH1 = {
        2130970459,
        2130970460,
        2130970461,
        2130970462,
        2130970463,
        2130970464,
        2130970465,
        2130970466,
        2130970468,
        2130970469,
        2130970470,
        2130970471,
        2130970472,
        2130970473,
        2130970474,
        2130970475,
        2130970476,
        2130970477,
        2130970479,
        2130970480,
        2130970481
    };

    /**
     * Eight upper-band entries: the run 2130968878 to 2130968883, then the two values
     * attrIdsUpperH1 leaves out.
     */
    public static int[] attrIdsUpperI1 = {
        2130968878,
        2130968879,
        2130968880,
        2130968881,
        2130968882,
        2130968883,
        2130970467,
        2130970478
    };

    /**
     * Single entry, 2130969761.
     */
    public static int[] attrIdsUpperJ1 = {
        2130969761
    };

    /**
     * Single entry 2130968784, the value missing from attrIdsUpperC's run.
     */
    public static int[] attrIdsUpperK1 = {
        2130968784
    };

    /**
     * 27 entries: seven lower-band values, then twenty upper-band ones from 2130968662 to
     * 2130971282.
     */
    public static int[] attrIdsUpperL1 = {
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
        2130971282
    };

    /**
     * 21 consecutive values: index i holds 2130969482 + i, ending at 2130969502.
     */
    public static int[] attrIdsUpperM1 = {
        2130969482,
        2130969483,
        2130969484,
        2130969485,
        2130969486,
        2130969487,
        2130969488,
        2130969489,
        2130969490,
        2130969491,
        2130969492,
        2130969493,
        2130969494,
        2130969495,
        2130969496,
        2130969497,
        2130969498,
        2130969499,
        2130969500,
        2130969501,
        2130969502
    };

    /**
     * Ten upper-band entries; 2130969331 is left out of the 2130969326 to 2130969336 stretch, so
     * index 5 holds 2130969332, and the missing value appears in attrIdsUpperQ0.
     */
    public static int[] attrIdsUpperN1 = {
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969332,
        2130969333,
        2130969334,
        2130969335,
        2130969336
    };

    /**
     * Eleven upper-band entries: the full run 2130969312 to 2130969318, then 2130970642,
     * 2130970650, 2130970763 and 2130970764.
     */
    public static int[] attrIdsUpperO1 = {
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
        2130970764
    };

    /**
     * Three upper-band entries, 2130968873, 2130969252 and 2130970580.
     */
    public static int[] attrIdsUpperP1 = {
        2130968873,
        2130969252,
        2130970580
    };

    /**
     * 30 upper-band entries, the same as attrIdsLowerS0 apart from the first two, which makes this
     * array one entry longer.
     */
    public static int[] attrIdsUpperQ1 = {
        2130968629,
        2130968631,
        2130968716,
        2130969595,
        2130969596,
        2130969597,
        2130970308,
        2130970342,
        2130970343,
        2130970370,
        2130970376,
        2130970377,
        2130970378,
        2130970504,
        2130970505,
        2130970520,
        2130970521,
        2130970522,
        2130970523,
        2130970524,
        2130970526,
        2130970527,
        2130970528,
        2130970529,
        2130970530,
        2130970531,
        2130970532,
        2130970533,
        2130970534,
        2130971271
    };

    /**
     * Single entry, 2130970574.
     */
    public static int[] attrIdsUpperR1 = {
        2130970574
    };

    /**
     * 25 entries: five lower-band values, then twenty upper-band, with short runs such as
     * 2130971139 to 2130971141.
     */
    public static int[] attrIdsUpperS1 = {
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
        2130971197
    };

    /**
     * Three consecutive values, 2130970706 to 2130970708.
     */
    public static int[] attrIdsUpperT1 = {
        2130970706,
        2130970707,
        2130970708
    };

    /**
     * Ten entries: 16843039 at index 0, then nine upper-band values.
     */
    public static int[] attrIdsUpperU1 = {
        16843039,
        2130968624,
        2130968666,
        2130968721,
        2130968724,
        2130968725,
        2130969508,
        2130970125,
        2130970642,
        2130970650
    };

    /**
     * Five entries: four lower-band values and 2130970363, which also appears in attrIdsLowerA and
     * attrIdsLowerQ2.
     */
    public static int[] attrIdsUpperV1 = {
        16842930,
        16843126,
        16843131,
        16843362,
        2130970363
    };

    /**
     * Two entries; 2130969303 at index 1 also opens attrIdsLowerV2.
     */
    public static int[] attrIdsUpperW1 = {
        16842960,
        2130969303
    };

    /**
     * Same six values in the same order as attrIdsLowerJ, held in an array of its own.
     */
    public static int[] attrIdsUpperX1 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Single entry 16843161, matching attrIdsLowerM.
     */
    public static int[] attrIdsUpperY1 = {
        16843161
    };

    /**
     * Single entry, 2130969428.
     */
    public static int[] attrIdsUpperZ1 = {
        2130969428
    };

    /**
     * 18 upper-band entries, including runs 2130970038 to 2130970042 and 2130970488 to 2130970492.
     */
    public static int[] attrIdsLowerA2 = {
        2130969431,
        2130969432,
        2130969464,
        2130970038,
        2130970039,
        2130970040,
        2130970041,
        2130970042,
        2130970488,
        2130970489,
        2130970490,
        2130970491,
        2130970492,
        2130970497,
        2130970498,
        2130970800,
        2130970801,
        2130970802
    };

    /**
     * 20 consecutive values: index i holds 2130969874 + i, ending at 2130969893.
     */
    public static int[] attrIdsLowerB2 = {
        2130969874,
        2130969875,
        2130969876,
        2130969877,
        2130969878,
        2130969879,
        2130969880,
        2130969881,
        2130969882,
        2130969883,
        2130969884,
        2130969885,
        2130969886,
        2130969887,
        2130969888,
        2130969889,
        2130969890,
        2130969891,
        2130969892,
        2130969893
    };

    /**
     * Fourteen entries: three lower-band values, then eleven upper-band ones ending at 2130971200.
     */
    public static int[] attrIdsLowerC2 = {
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
        2130971200
    };

    /**
     * Six consecutive values: index i holds 2130970683 + i.
     */
    public static int[] attrIdsLowerD2 = {
        2130970683,
        2130970684,
        2130970685,
        2130970686,
        2130970687,
        2130970688
    };

    /**
     * Single entry 2130971232, also present in attrIdsUpperV0 and attrIdsUpperX0.
     */
    public static int[] attrIdsLowerE2 = {
        2130971232
    };

    /**
     * Three lower-band entries, 16842754, 16842994 and 16843087.
     */
    public static int[] attrIdsLowerF2 = {
        16842754,
        16842994,
        16843087
    };

    /**
     * 27 upper-band entries: 2130970807 to 2130970828 run without gaps at indices 0 to 21, then
     * 2130970829 and 2130970832 are skipped, so index 22 holds 2130970830.
     */
    public static int[] attrIdsLowerG2 = {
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
        2130970835
    };

    /**
     * 22 entries: seventeen lower-band, then five upper-band; the last, 2130971212, is also the
     * only upper-band entry of attrIdsLowerL2.
     */
    public static int[] attrIdsLowerH2 = {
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
        2130971212
    };

    /**
     * Single entry, 2130970897.
     */
    public static int[] attrIdsLowerI2 = {
        2130970897
    };

    /**
     * 72 entries: seven lower-band values, then 65 upper-band ones in many short runs such as
     * 2130968843 to 2130968853.
     */
    public static int[] attrIdsLowerJ2 = {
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
        2130970780
    };

    /**
     * Thirteen entries, all in the lower band.
     */
    public static int[] attrIdsLowerK2 = {
        16842804,
        16842901,
        16842903,
        16842904,
        16842923,
        16843091,
        16843101,
        16843105,
        16843106,
        16843107,
        16843108,
        16843997,
        16843998
    };

    /**
     * 45 entries: 44 lower-band values and, at index 44, the single upper-band value 2130971212.
     */
    public static int[] attrIdsLowerL2 = {
        16842901,
        16842902,
        16842903,
        16842904,
        16842905,
        16842906,
        16842907,
        16842927,
        16843039,
        16843040,
        16843071,
        16843072,
        16843089,
        16843090,
        16843091,
        16843092,
        16843093,
        16843094,
        16843095,
        16843096,
        16843097,
        16843098,
        16843099,
        16843101,
        16843103,
        16843104,
        16843105,
        16843106,
        16843107,
        16843108,
        16843117,
        16843118,
        16843119,
        16843120,
        16843121,
        16843287,
        16843288,
        16843660,
        16843666,
        16843667,
        16843692,
        16843869,
        16843958,
        16843959,
        2130971212
    };

    /**
     * Single entry 16842804, the value at index 0 of attrIdsLowerU, attrIdsLowerV and
     * attrIdsUpperH, among others.
     */
    public static int[] attrIdsLowerM2 = {
        16842804
    };

    /**
     * Single entry, 2130971238.
     */
    public static int[] attrIdsLowerN2 = {
        2130971238
    };

    /**
     * Two upper-band entries, 2130969446 and 2130970220.
     */
    public static int[] attrIdsLowerO2 = {
        2130969446,
        2130970220
    };

    /**
     * Three entries: 16842804, then the consecutive 2130969529 and 2130969530.
     */
    public static int[] attrIdsLowerP2 = {
        16842804,
        2130969529,
        2130969530
    };

    /**
     * 30 entries: two lower-band values, then 28 upper-band, including the same 2130969306 to
     * 2130969311 run as attrIdsLowerA.
     */
    public static int[] attrIdsLowerQ2 = {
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
        2130971160
    };

    /**
     * Eight entries: seven lower-band values, then 2130968724.
     */
    public static int[] attrIdsLowerR2 = {
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968724
    };

    /**
     * Three consecutive values, 2130970293 to 2130970295.
     */
    public static int[] attrIdsLowerS2 = {
        2130970293,
        2130970294,
        2130970295
    };

    /**
     * Twelve entries: eleven lower-band values including the run 16843552 to 16843560, then
     * 2130971201.
     */
    public static int[] attrIdsLowerT2 = {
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
        2130971201
    };

    /**
     * Eleven entries: 16842960, then ten upper-band values.
     */
    public static int[] attrIdsLowerU2 = {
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
        2130971204
    };

    /**
     * Five entries: 2130969303, then the consecutive 2130970493 to 2130970496.
     */
    public static int[] attrIdsLowerV2 = {
        2130969303,
        2130970493,
        2130970494,
        2130970495,
        2130970496
    };

    /**
     * Nine entries: four lower-band values, then five upper-band ones.
     */
    public static int[] attrIdsLowerW2 = {
        16842755,
        16843093,
        16843097,
        16843551,
        2130971241,
        2130971258,
        2130971259,
        2130971266,
        2130971267
    };

    /**
     * Two entries, 16842755 and 2130971250.
     */
    public static int[] attrIdsLowerX2 = {
        16842755,
        2130971250
    };

    /**
     * Eight entries: six lower-band values, then 2130971260 and 2130971261.
     */
    public static int[] attrIdsLowerY2 = {
        16842755,
        16843189,
        16843190,
        16843556,
        16843557,
        16843558,
        2130971260,
        2130971261
    };

    /**
     * Thirteen entries: 16842755, then twelve upper-band values from 2130971246 to 2130971264.
     */
    public static int[] attrIdsLowerZ2 = {
        16842755,
        2130971246,
        2130971247,
        2130971250,
        2130971252,
        2130971253,
        2130971254,
        2130971255,
        2130971256,
        2130971257,
        2130971262,
        2130971263,
        2130971264
    };

    /**
     * 31 entries: 28 lower-band values starting at 16842752, the smallest value in the class, then
     * three upper-band ones.
     */
    public static int[] attrIdsUpperA2 = {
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
        2130970913
    };

    /**
     * Three entries: 16842964, then the consecutive 2130968724 and 2130968725.
     */
    public static int[] attrIdsUpperB2 = {
        16842964,
        2130968724,
        2130968725
    };

    /**
     * Single entry, 16842948.
     */
    public static int[] attrIdsUpperC2 = {
        16842948
    };

    /**
     * Three lower-band entries; the last two, 16842994 and 16842995, are consecutive.
     */
    public static int[] attrIdsUpperD2 = {
        16842960,
        16842994,
        16842995
    };

    /**
     * Nine consecutive values: index i holds 2130968704 + i.
     */
    public static int[] attrIdsUpperE2 = {
        2130968704,
        2130968705,
        2130968706,
        2130968707,
        2130968708,
        2130968709,
        2130968710,
        2130968711,
        2130968712
    };

    /**
     * Two upper-band entries, 2130969211 and 2130969503.
     */
    public static int[] attrIdsUpperF2 = {
        2130969211,
        2130969503
    };

    /**
     * Three upper-band entries, 2130971039, 2130971067 and 2130971075, in the last array of the
     * class.
     */
    public static int[] attrIdsUpperG2 = {
        2130971039,
        2130971067,
        2130971075
    };
}
