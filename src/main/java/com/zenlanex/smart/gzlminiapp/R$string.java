package com.zenlanex.smart.gzlminiapp;

/**
 * String ids under type byte 0x14. For example, 2132017284 is 0x7f140084, matching its suffix.
 * Declaration order interleaves low and high entries and carries no meaning.
 */
public final class R$string {
    public static int string_7f1408d3 = 2132019411;
    public static int string_7f1408e5 = 2132019429;
    public static int string_7f1408e6 = 2132019430;
    public static int string_7f1408e7 = 2132019431;
    public static int string_7f1408e8 = 2132019432;
    public static int string_7f1408e9 = 2132019433;
    public static int string_7f1408ea = 2132019434;
    public static int string_7f1408eb = 2132019435;
    public static int string_7f1408ec = 2132019436;
    public static int string_7f1408ed = 2132019437;
    public static int string_7f1408ee = 2132019438;
    public static int string_7f1408ef = 2132019439;
    public static int string_7f1408f0 = 2132019440;
    public static int string_7f1408f1 = 2132019441;
    public static int string_7f1408f2 = 2132019442;
    public static int string_7f1408f3 = 2132019443;
    public static int string_7f1408f4 = 2132019444;
    public static int string_7f1408f5 = 2132019445;
    public static int string_7f140c8d = 2132020365;
    public static int string_7f140c8f = 2132020367;
    public static int string_7f1412fe = 2132022014;
    public static int string_7f1412ff = 2132022015;
    public static int string_7f141300 = 2132022016;
    public static int string_7f141301 = 2132022017;
    public static int string_7f141307 = 2132022023;
    public static int string_7f14130d = 2132022029;
    /**
     * The value must exist in the resource table: getString with an unknown id throws
     * Resources.NotFoundException instead of returning null or an empty string.
     */
    public static int string_7f140084 = 2132017284;
    public static int string_7f14130e = 2132022030;
    public static int string_7f140236 = 2132017718;
    public static int string_7f14130f = 2132022031;
    public static int string_7f1406f7 = 2132018935;
    public static int string_7f141310 = 2132022032;
    public static int string_7f1406f8 = 2132018936;
    public static int string_7f141311 = 2132022033;
    public static int string_7f1406fa = 2132018938;
    public static int string_7f141312 = 2132022034;
    public static int string_7f1406fb = 2132018939;
    public static int string_7f141313 = 2132022035;
    public static int string_7f1406fc = 2132018940;
    public static int string_7f141314 = 2132022036;
    public static int string_7f1406ff = 2132018943;
    public static int string_7f141315 = 2132022037;
    public static int string_7f140701 = 2132018945;
    public static int string_7f141316 = 2132022038;
    public static int string_7f140702 = 2132018946;
    public static int string_7f141329 = 2132022057;
    public static int string_7f140703 = 2132018947;
    public static int string_7f14132f = 2132022063;
    public static int string_7f140704 = 2132018948;
    public static int string_7f141330 = 2132022064;
    public static int string_7f140705 = 2132018949;
    public static int string_7f141331 = 2132022065;
    public static int string_7f140706 = 2132018950;
    public static int string_7f14134a = 2132022090;
    public static int string_7f140707 = 2132018951;
    public static int string_7f141365 = 2132022117;
    public static int string_7f14070b = 2132018955;
    public static int string_7f141375 = 2132022133;
    public static int string_7f14070c = 2132018956;
    public static int string_7f141376 = 2132022134;
    public static int string_7f14070d = 2132018957;
    public static int string_7f141377 = 2132022135;
    public static int string_7f14070f = 2132018959;
    public static int string_7f141a0e = 2132023822;
    public static int string_7f140712 = 2132018962;
    public static int string_7f140713 = 2132018963;
    public static int string_7f14071a = 2132018970;
    public static int string_7f1408c4 = 2132019396;
    public static int string_7f1408c5 = 2132019397;
    public static int string_7f1408d0 = 2132019408;
    public static int string_7f1408d1 = 2132019409;

    private R$string() {
    }
}
