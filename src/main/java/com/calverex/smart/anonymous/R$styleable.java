/*
 * Holds 87 public static int arrays, and its only other member is a private constructor. Every
 * non-empty array lists distinct values in strictly ascending order, and the lengths range from 0
 * (attrSetLowerD) to 127 (attrSetLowerR). Many values recur across arrays, and attrSetLowerH and
 * attrSetLowerV0 hold exactly the same six values. No field is final and no array is copied when
 * it is read, so every reader shares one array object, and writing an element or reassigning a
 * field is seen by all later readers. A trailing comma after the last value is legal Java and adds
 * no element.
 */
package com.calverex.smart.anonymous;

public final class R$styleable {

    /**
     * Private, so other classes cannot create an instance; the arrays are reached through the
     * class name and are built once, during class initialization.
     */
    private R$styleable() {
    }

    /**
     * 29 values. The trailing comma after 2130971162 adds no element, so valid indices are 0 to
     * 28, and reading index 29 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] attrSetLowerA = {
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
    /**
     * One value, 16842931, which also opens attrSetUpperF, attrSetUpperS and attrSetLowerJ0; index
     * 0 is the only valid position.
     */
    public static int[] attrSetLowerB = {
            16842931
    };
    /**
     * A single value, 16843071, which is also present in attrSetLowerX, attrSetUpperC0 and
     * attrSetUpperF0.
     */
    public static int[] attrSetLowerC = {
            16843071
    };
    /**
     * Empty: length is 0, so a loop over it runs zero times and any index, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrSetLowerD = {
    };
    /**
     * Six values. Five of them, all except 2130969198, also appear in attrSetLowerA in the same
     * relative order.
     */
    public static int[] attrSetLowerE = {
            2130968714, 
            2130968722, 
            2130969198, 
            2130969682, 
            2130970775, 
            2130971162, 
    };
    /**
     * Two values, 2130969546 and 2130969759; index 1 is the last valid one.
     */
    public static int[] attrSetLowerF = {
            2130969546, 
            2130969759, 
    };
    /**
     * Eight values: 16842994, which also appears in attrSetLowerZ0 and attrSetUpperI0, followed by
     * seven larger ones.
     */
    public static int[] attrSetLowerG = {
            16842994, 
            2130968868, 
            2130968872, 
            2130970021, 
            2130970022, 
            2130970269, 
            2130970666, 
            2130970695, 
    };
    /**
     * Six values, identical element for element to attrSetLowerV0. The two initializers create
     * separate objects, so changing one array leaves the other as it was.
     */
    public static int[] attrSetLowerH = {
            16843036, 
            16843156, 
            16843157, 
            16843158, 
            16843532, 
            16843533, 
    };
    /**
     * Two values. 16843161 is shared with attrSetLowerJ and is the sole value of attrSetLowerW0;
     * 16842960 also opens attrSetUpperI0.
     */
    public static int[] attrSetLowerI = {
            16842960, 
            16843161, 
    };
    /**
     * Four values: 16843161, then the consecutive run 16843849 to 16843851.
     */
    public static int[] attrSetLowerJ = {
            16843161, 
            16843849, 
            16843850, 
            16843851, 
    };
    /**
     * Nine values. 2130969508 at index 3 recurs in attrSetLowerA, attrSetLowerT, attrSetUpperH,
     * attrSetUpperJ, attrSetUpperW, attrSetLowerJ0 and attrSetLowerT0.
     */
    public static int[] attrSetLowerK = {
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
    /**
     * Four values in two consecutive pairs: 2130970743 and 2130970744, then 2130970748 and
     * 2130970749.
     */
    public static int[] attrSetLowerL = {
            2130970743, 
            2130970744, 
            2130970748, 
            2130970749, 
    };
    /**
     * Three consecutive values, 2130969985 to 2130969987, at indices 0 to 2.
     */
    public static int[] attrSetLowerM = {
            2130969985, 
            2130969986, 
            2130969987, 
    };
    /**
     * Four values; the last two, 2130971144 and 2130971146, differ by two.
     */
    public static int[] attrSetLowerN = {
            16843033, 
            2130970728, 
            2130971144, 
            2130971146, 
    };
    /**
     * Four values: 16843074, which is also found in attrSetLowerX0, then the consecutive run
     * 2130971136 to 2130971138.
     */
    public static int[] attrSetLowerO = {
            16843074, 
            2130971136, 
            2130971137, 
            2130971138, 
    };
    /**
     * Seven values. 16842804 at index 0 also leads attrSetLowerQ, attrSetLowerY, attrSetLowerF0,
     * attrSetLowerQ0 and attrSetUpperD0.
     */
    public static int[] attrSetLowerP = {
            16842804, 
            16843117, 
            16843118, 
            16843119, 
            16843120, 
            16843666, 
            16843667, 
    };
    /**
     * 21 values. 2130969647, 2130969656, 2130970843 and 2130970902 also occur in attrSetUpperB0,
     * and 2130970012 also occurs in attrSetLowerE0 and attrSetLowerF0.
     */
    public static int[] attrSetLowerQ = {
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
    /**
     * The longest array, at 127 values, so indices run 0 to 126. It opens with two small values
     * and ends with the ten consecutive values 2130971337 to 2130971346.
     */
    public static int[] attrSetLowerR = {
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
    /**
     * 22 values. Indices 1 to 14 cover 2130968728 to 2130968742, and 2130968733 is the only value
     * in that range left out.
     */
    public static int[] attrSetLowerS = {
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
    /**
     * 17 values, including the consecutive run 2130969566 to 2130969572 at indices 3 to 9.
     */
    public static int[] attrSetLowerT = {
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
    /**
     * Three values. 16843072 at index 0 also appears in attrSetLowerX, attrSetUpperE0 and
     * attrSetUpperF0.
     */
    public static int[] attrSetLowerU = {
            16843072, 
            2130969295, 
            2130969840, 
    };
    /**
     * 24 values. 2130970315, 2130970317 and 2130970318 also appear together in attrSetLowerT.
     */
    public static int[] attrSetLowerV = {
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
    /**
     * A one-element array; its length is 1 even though the line ends with a comma.
     */
    public static int[] attrSetLowerW = {
            2130968654, 
    };
    /**
     * 13 values. After the two small values come the runs 2130969094 to 2130969096 and 2130969098
     * to 2130969100.
     */
    public static int[] attrSetLowerX = {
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
    /**
     * 42 values. Seven small values sit at indices 0 to 6, and 2130969191 to 2130969197 form a
     * consecutive run of seven.
     */
    public static int[] attrSetLowerY = {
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
    /**
     * Seven values; 2130970620 and 2130970697 also appear in attrSetUpperX.
     */
    public static int[] attrSetLowerZ = {
            2130969136, 
            2130969161, 
            2130969162, 
            2130969163, 
            2130970620, 
            2130970696, 
            2130970697, 
    };
    /**
     * 24 values. 2130969549 to 2130969556 form a run of eight consecutive values at indices 4 to
     * 11.
     */
    public static int[] attrSetUpperA = {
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
    /**
     * Two consecutive values, 2130969915 and 2130969916.
     */
    public static int[] attrSetUpperB = {
            2130969915, 
            2130969916, 
    };
    /**
     * Five values; 16843173 at index 0 is also the first value of attrSetUpperQ.
     */
    public static int[] attrSetUpperC = {
            16843173, 
            16843551, 
            16844359, 
            2130968655, 
            2130969894, 
    };
    /**
     * Four values. The first three also appear in attrSetLowerB0, which lacks 2130968877.
     */
    public static int[] attrSetUpperD = {
            16843015, 
            2130968865, 
            2130968876, 
            2130968877, 
    };
    /**
     * Two values far apart, 2130969873 and 2130970751.
     */
    public static int[] attrSetUpperE = {
            2130969873, 
            2130970751, 
    };
    /**
     * Seven values: 16842931, the run 2130969912 to 2130969914, then 2130969963, 2130969976 and
     * 2130969977.
     */
    public static int[] attrSetUpperF = {
            16842931, 
            2130969912, 
            2130969913, 
            2130969914, 
            2130969963, 
            2130969976, 
            2130969977, 
    };
    /**
     * Eight values. The first two, 2130968686 and 2130968687, are consecutive; the other six are
     * spaced apart.
     */
    public static int[] attrSetUpperG = {
            2130968686, 
            2130968687, 
            2130968767, 
            2130969211, 
            2130969471, 
            2130969664, 
            2130970712, 
            2130970921, 
    };
    /**
     * Seven values; 2130969688 and 2130970663 also appear in attrSetUpperJ and attrSetLowerY.
     */
    public static int[] attrSetUpperH = {
            2130969202, 
            2130969508, 
            2130969557, 
            2130969558, 
            2130969688, 
            2130970663, 
            2130970681, 
    };
    /**
     * Two consecutive values; 2130968777 at index 0 is also the sole value of attrSetUpperK.
     */
    public static int[] attrSetUpperI = {
            2130968777, 
            2130968778, 
    };
    /**
     * 37 values. Indices 6 to 27 hold the 22 consecutive values 2130969573 to 2130969594.
     */
    public static int[] attrSetUpperJ = {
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
    /**
     * One value, equal to attrSetUpperI[0].
     */
    public static int[] attrSetUpperK = {
            2130968777, 
    };
    /**
     * Two values, 2130969857 and 2130970013.
     */
    public static int[] attrSetUpperL = {
            2130969857, 
            2130970013, 
    };
    /**
     * Seven consecutive values, 2130969648 to 2130969654, so each element is 2130969648 plus its
     * index; for example, index 3 holds 2130969651.
     */
    public static int[] attrSetUpperM = {
            2130969648, 
            2130969649, 
            2130969650, 
            2130969651, 
            2130969652, 
            2130969653, 
            2130969654, 
    };
    /**
     * Ten values. 2130969655 to 2130969657 form a run, and 2130969656 also appears in
     * attrSetLowerQ and attrSetUpperB0.
     */
    public static int[] attrSetUpperN = {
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
    /**
     * Three values: two small ones, then 2130969660.
     */
    public static int[] attrSetUpperO = {
            16843017, 
            16843264, 
            2130969660, 
    };
    /**
     * 12 values, all under 17000000, ending with the run 16844048 to 16844051.
     */
    public static int[] attrSetUpperP = {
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
    /**
     * Two values; 16843173 also opens attrSetUpperC.
     */
    public static int[] attrSetUpperQ = {
            16843173, 
            16844052, 
    };
    /**
     * Nine values; 16843046 to 16843048 form a run at indices 2 to 4.
     */
    public static int[] attrSetUpperR = {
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
    /**
     * Four values; 16842996 and 16842997 are consecutive, at indices 1 and 2.
     */
    public static int[] attrSetUpperS = {
            16842931, 
            16842996, 
            16842997, 
            16843137, 
    };
    /**
     * Two consecutive values, 16843436 and 16843437.
     */
    public static int[] attrSetUpperT = {
            16843436, 
            16843437, 
    };
    /**
     * Four consecutive values, 2130968717 to 2130968720.
     */
    public static int[] attrSetUpperU = {
            2130968717, 
            2130968718, 
            2130968719, 
            2130968720, 
    };
    /**
     * Six consecutive values, 2130970078 to 2130970083; index 5 holds the last.
     */
    public static int[] attrSetUpperV = {
            2130970078, 
            2130970079, 
            2130970080, 
            2130970081, 
            2130970082, 
            2130970083, 
    };
    /**
     * 22 values. 16843191 to 16843194 at indices 1 to 4 also begin attrSetUpperZ.
     */
    public static int[] attrSetUpperW = {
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
    /**
     * Four values. 16842766 at index 0 also leads attrSetUpperJ, attrSetLowerG0 and
     * attrSetUpperC0.
     */
    public static int[] attrSetUpperX = {
            16842766, 
            2130969135, 
            2130970620, 
            2130970697, 
    };
    /**
     * Ten values, ending with the run 2130971349 to 2130971351, which are the largest values in
     * this class.
     */
    public static int[] attrSetUpperY = {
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
    /**
     * Ten values; 2130969850, 2130969851 and 2130969864 also appear in attrSetLowerJ0.
     */
    public static int[] attrSetUpperZ = {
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
    /**
     * 13 values. 2130969139 to 2130969142 form a run, and the last two, 2130970763 and 2130970764,
     * also appear in attrSetUpperW.
     */
    public static int[] attrSetLowerA0 = {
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
    /**
     * 11 values. 2130971232 at the end is also the sole value of attrSetLowerY0 and the last value
     * of attrSetLowerC0.
     */
    public static int[] attrSetLowerB0 = {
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
    /**
     * Two values, both also present in attrSetLowerB0.
     */
    public static int[] attrSetLowerC0 = {
            2130968876, 
            2130971232, 
    };
    /**
     * Two values, 2130970642 and 2130970650. The pair recurs in the same order in many other
     * arrays here, such as attrSetLowerV and attrSetUpperC0.
     */
    public static int[] attrSetLowerD0 = {
            2130970642, 
            2130970650, 
    };
    /**
     * Three values; this array differs from attrSetLowerF0 only at index 0, where it holds
     * 16843958 and attrSetLowerF0 holds 16842804.
     */
    public static int[] attrSetLowerE0 = {
            16843958, 
            16844159, 
            2130970012, 
    };
    /**
     * Three values; indices 1 and 2 match attrSetLowerE0.
     */
    public static int[] attrSetLowerF0 = {
            16842804, 
            16844159, 
            2130970012, 
    };
    /**
     * Six values; 16843230 to 16843232 form a run at indices 3 to 5.
     */
    public static int[] attrSetLowerG0 = {
            16842766, 
            16842960, 
            16843156, 
            16843230, 
            16843231, 
            16843232, 
    };
    /**
     * 25 values. 16843233 to 16843237 at indices 7 to 11 follow the pair 16843230 and 16843231 at
     * indices 5 and 6.
     */
    public static int[] attrSetLowerH0 = {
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
    /**
     * Nine values; 16843052 to 16843057 form a run of six at indices 1 to 6.
     */
    public static int[] attrSetLowerI0 = {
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
    /**
     * 35 values; 2130969849 to 2130969856 form a run of eight at indices 16 to 23.
     */
    public static int[] attrSetLowerJ0 = {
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
    /**
     * Three values; 16843126 also appears in attrSetLowerU0.
     */
    public static int[] attrSetLowerK0 = {
            16843126, 
            16843465, 
            2130970305, 
    };
    /**
     * Length 1; the value is one less than attrSetLowerL[0].
     */
    public static int[] attrSetLowerL0 = {
            2130970742, 
    };
    /**
     * Two values, six apart: 2130970314 and 2130970320.
     */
    public static int[] attrSetLowerM0 = {
            2130970314, 
            2130970320, 
    };
    /**
     * 12 values; 2130969598 to 2130969602 form a run of five at indices 3 to 7.
     */
    public static int[] attrSetLowerN0 = {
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
    /**
     * A single value, 2130969761.
     */
    public static int[] attrSetLowerO0 = {
            2130969761, 
    };
    /**
     * One value, 2130968784, which falls in the gap in attrSetLowerV between 2130968783 and
     * 2130968785.
     */
    public static int[] attrSetLowerP0 = {
            2130968784, 
    };
    /**
     * 27 values; 2130970596 to 2130970598 form a run at indices 20 to 22.
     */
    public static int[] attrSetLowerQ0 = {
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
    /**
     * Ten values: 2130969326 to 2130969330 and 2130969332 to 2130969336. 2130969331 is absent here
     * but present in attrSetUpperW.
     */
    public static int[] attrSetLowerR0 = {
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
    /**
     * Three consecutive values, 2130970706 to 2130970708.
     */
    public static int[] attrSetLowerS0 = {
            2130970706, 
            2130970707, 
            2130970708, 
    };
    /**
     * Ten values. 2130968724 and 2130968725, at indices 4 and 5, also sit side by side in
     * attrSetUpperJ, attrSetUpperW and attrSetUpperG0.
     */
    public static int[] attrSetLowerT0 = {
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
    /**
     * Five values; 2130970363 at the end also appears in attrSetLowerA and attrSetUpperE0.
     */
    public static int[] attrSetLowerU0 = {
            16842930, 
            16843126, 
            16843131, 
            16843362, 
            2130970363, 
    };
    /**
     * The same six values as attrSetLowerH, held in a separate array object.
     */
    public static int[] attrSetLowerV0 = {
            16843036, 
            16843156, 
            16843157, 
            16843158, 
            16843532, 
            16843533, 
    };
    /**
     * Length 1; index 0 is the only valid position.
     */
    public static int[] attrSetLowerW0 = {
            16843161, 
    };
    /**
     * 14 values; 2130971128 to 2130971130 form a run at indices 8 to 10.
     */
    public static int[] attrSetLowerX0 = {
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
    /**
     * A one-element array holding 2130971232.
     */
    public static int[] attrSetLowerY0 = {
            2130971232, 
    };
    /**
     * Three values, all under 17000000.
     */
    public static int[] attrSetLowerZ0 = {
            16842754, 
            16842994, 
            16843087, 
    };
    /**
     * 27 values from 2130970807 to 2130970835. Because 2130970829 and 2130970832 are skipped,
     * elements from index 22 on no longer equal 2130970807 plus the index: index 22 holds
     * 2130970830, not 2130970829.
     */
    public static int[] attrSetUpperA0 = {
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
    /**
     * 22 values; the first seven, 16842901 to 16842907, are consecutive.
     */
    public static int[] attrSetUpperB0 = {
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
    /**
     * 72 values, the second longest array here; 2130968843 to 2130968853 form a run of eleven at
     * indices 7 to 17.
     */
    public static int[] attrSetUpperC0 = {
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
    /**
     * Three values; 2130969529 and 2130969530 are consecutive.
     */
    public static int[] attrSetUpperD0 = {
            16842804, 
            2130969529, 
            2130969530, 
    };
    /**
     * 30 values. 2130969306 to 2130969311 at indices 5 to 10 also appear as a run in
     * attrSetLowerA.
     */
    public static int[] attrSetUpperE0 = {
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
    /**
     * 31 values; 16842964 to 16842970 form a run of seven at indices 3 to 9.
     */
    public static int[] attrSetUpperF0 = {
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
    /**
     * Three values: 16842964, then 2130968724 and 2130968725.
     */
    public static int[] attrSetUpperG0 = {
            16842964, 
            2130968724, 
            2130968725, 
    };
    /**
     * One value, 16842948, which also appears in attrSetUpperR and attrSetLowerN0.
     */
    public static int[] attrSetUpperH0 = {
            16842948, 
    };
    /**
     * Three values, with 16842994 and 16842995 consecutive; this is the last field of the class.
     */
    public static int[] attrSetUpperI0 = {
            16842960, 
            16842994, 
            16842995, 
    };
}
