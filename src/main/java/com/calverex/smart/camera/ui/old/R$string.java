package com.calverex.smart.camera.ui.old;

/**
 * String resource IDs in up to three series per letter. stringUpperX, stringUpperX0 and
 * stringUpperX1 form one set, but the 1 series stops at J. stringLowerX, stringLowerX0 and
 * stringLowerX1 run through Z. All fields are non-final, so none can be a switch case label.
 */
public final class R$string {
    /**
     * Spacing between IDs is uneven. stringUpperA is 2132020581, stringUpperB is 2132020583 and
     * stringUpperD is 2132020609, so no arithmetic on these values gives another valid ID.
     */
    public static int stringUpperA = 2132020581;
    public static int stringUpperA0 = 2132021231;
    public static int stringUpperA1 = 2132024938;
    public static int stringUpperB = 2132020583;
    public static int stringUpperB0 = 2132021235;
    public static int stringUpperB1 = 2132025020;
    public static int stringUpperC = 2132020585;
    public static int stringUpperC0 = 2132021236;
    public static int stringUpperC1 = 2132025130;
    public static int stringUpperD = 2132020609;
    public static int stringUpperD0 = 2132021238;
    public static int stringUpperD1 = 2132025523;
    public static int stringUpperE = 2132020810;
    public static int stringUpperE0 = 2132021240;
    public static int stringUpperE1 = 2132025527;
    public static int stringUpperF = 2132020811;
    public static int stringUpperF0 = 2132021241;
    public static int stringUpperF1 = 2132025588;
    public static int stringUpperG = 2132020812;
    public static int stringUpperG0 = 2132021251;
    public static int stringUpperG1 = 2132025834;
    public static int stringUpperH = 2132020813;
    public static int stringUpperH0 = 2132021335;
    public static int stringUpperH1 = 2132025894;
    public static int stringUpperI = 2132020846;
    public static int stringUpperI0 = 2132021353;
    public static int stringUpperI1 = 2132025900;
    public static int stringUpperJ = 2132020848;
    public static int stringUpperJ0 = 2132021356;
    public static int stringUpperJ1 = 2132026274;
    public static int stringUpperK = 2132020849;
    public static int stringUpperK0 = 2132021364;
    public static int stringUpperL = 2132020850;
    public static int stringUpperL0 = 2132021365;
    public static int stringUpperM = 2132020851;
    public static int stringUpperM0 = 2132021366;
    public static int stringUpperN = 2132020852;
    public static int stringUpperN0 = 2132021367;
    public static int stringUpperO = 2132020853;
    public static int stringUpperO0 = 2132021368;
    public static int stringUpperP = 2132020884;
    public static int stringUpperP0 = 2132021403;
    public static int stringUpperQ = 2132020892;
    public static int stringUpperQ0 = 2132021418;
    public static int stringUpperR = 2132020897;
    public static int stringUpperR0 = 2132021419;
    public static int stringUpperS = 2132020898;
    public static int stringUpperS0 = 2132021421;
    public static int stringUpperT = 2132020991;
    public static int stringUpperT0 = 2132021422;
    public static int stringUpperU = 2132020992;
    public static int stringUpperU0 = 2132021423;
    public static int stringUpperV = 2132020993;
    public static int stringUpperV0 = 2132021434;
    public static int stringUpperW = 2132020994;
    public static int stringUpperW0 = 2132021435;
    public static int stringUpperX = 2132020995;
    public static int stringUpperX0 = 2132021436;
    public static int stringUpperY = 2132020996;
    public static int stringUpperY0 = 2132021437;
    public static int stringUpperZ = 2132020998;
    public static int stringUpperZ0 = 2132021461;
    /**
     * Declaration order follows names, not values. stringLowerA (2132017163) is lower than every
     * stringUpper field, so reading the fields in order does not give ascending values.
     */
    public static int stringLowerA = 2132017163;
    public static int stringLowerA0 = 2132020999;
    public static int stringLowerA1 = 2132021462;
    public static int stringLowerB = 2132017358;
    public static int stringLowerB0 = 2132021000;
    public static int stringLowerB1 = 2132021463;
    public static int stringLowerC = 2132018323;
    public static int stringLowerC0 = 2132021001;
    public static int stringLowerC1 = 2132021464;
    public static int stringLowerD = 2132018326;
    public static int stringLowerD0 = 2132021002;
    public static int stringLowerD1 = 2132021519;
    public static int stringLowerE = 2132018739;
    public static int stringLowerE0 = 2132021005;
    public static int stringLowerE1 = 2132021948;
    public static int stringLowerF = 2132018740;
    public static int stringLowerF0 = 2132021006;
    public static int stringLowerF1 = 2132021952;
    public static int stringLowerG = 2132018768;
    public static int stringLowerG0 = 2132021007;
    public static int stringLowerG1 = 2132022262;
    public static int stringLowerH = 2132019028;
    public static int stringLowerH0 = 2132021008;
    public static int stringLowerH1 = 2132022265;
    public static int stringLowerI = 2132019104;
    public static int stringLowerI0 = 2132021009;
    public static int stringLowerI1 = 2132022559;
    public static int stringLowerJ = 2132019254;
    public static int stringLowerJ0 = 2132021010;
    public static int stringLowerJ1 = 2132022582;
    public static int stringLowerK = 2132019255;
    public static int stringLowerK0 = 2132021011;
    public static int stringLowerK1 = 2132022583;
    public static int stringLowerL = 2132019266;
    public static int stringLowerL0 = 2132021012;
    public static int stringLowerL1 = 2132022584;
    public static int stringLowerM = 2132019477;
    public static int stringLowerM0 = 2132021040;
    public static int stringLowerM1 = 2132022590;
    public static int stringLowerN = 2132020555;
    public static int stringLowerN0 = 2132021043;
    public static int stringLowerN1 = 2132022591;
    public static int stringLowerO = 2132020556;
    public static int stringLowerO0 = 2132021046;
    public static int stringLowerO1 = 2132022592;
    public static int stringLowerP = 2132020558;
    public static int stringLowerP0 = 2132021059;
    public static int stringLowerP1 = 2132022597;
    public static int stringLowerQ = 2132020561;
    public static int stringLowerQ0 = 2132021063;
    public static int stringLowerQ1 = 2132022609;
    public static int stringLowerR = 2132020566;
    public static int stringLowerR0 = 2132021091;
    public static int stringLowerR1 = 2132022618;
    public static int stringLowerS = 2132020567;
    public static int stringLowerS0 = 2132021093;
    public static int stringLowerS1 = 2132022619;
    public static int stringLowerT = 2132020568;
    public static int stringLowerT0 = 2132021182;
    public static int stringLowerT1 = 2132022727;
    public static int stringLowerU = 2132020569;
    public static int stringLowerU0 = 2132021201;
    public static int stringLowerU1 = 2132023272;
    public static int stringLowerV = 2132020570;
    public static int stringLowerV0 = 2132021202;
    public static int stringLowerV1 = 2132023977;
    public static int stringLowerW = 2132020571;
    public static int stringLowerW0 = 2132021203;
    public static int stringLowerW1 = 2132024017;
    public static int stringLowerX = 2132020577;
    public static int stringLowerX0 = 2132021204;
    public static int stringLowerX1 = 2132024189;
    public static int stringLowerY = 2132020578;
    public static int stringLowerY0 = 2132021209;
    public static int stringLowerY1 = 2132024307;
    public static int stringLowerZ = 2132020579;
    public static int stringLowerZ0 = 2132021229;
    public static int stringLowerZ1 = 2132024532;

    private R$string() {
    }
}
