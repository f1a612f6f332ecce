package com.zenlanex.smart.gzlminiapp;

/**
 * View ids under type byte 0x0a. Each suffix is the value in hex: 2131363478 is 0x7f0a0696.
 * Declaration order is not numeric and nothing in the class depends on it.
 */
public final class R$id {
    /**
     * These fields are not final, so code reads them at run time instead of inlining them. That
     * rules them out as switch case labels, and a view lookup gets whatever value the field holds
     * when it is read.
     */
    public static int id_7f0a0696 = 2131363478;
    public static int id_7f0a0bee = 2131364846;
    public static int id_7f0a0ff2 = 2131365874;
    public static int id_7f0a06af = 2131363503;
    public static int id_7f0a0c30 = 2131364912;
    public static int id_7f0a0ff3 = 2131365875;
    public static int id_7f0a06b0 = 2131363504;
    public static int id_7f0a0c3f = 2131364927;
    public static int id_7f0a0ff4 = 2131365876;
    public static int id_7f0a0704 = 2131363588;
    public static int id_7f0a0ca4 = 2131365028;
    public static int id_7f0a114d = 2131366221;
    public static int id_7f0a07dd = 2131363805;
    public static int id_7f0a0cc1 = 2131365057;
    public static int id_7f0a116c = 2131366252;
    public static int id_7f0a07f0 = 2131363824;
    public static int id_7f0a0d08 = 2131365128;
    public static int id_7f0a11e6 = 2131366374;
    public static int id_7f0a0875 = 2131363957;
    public static int id_7f0a0e2d = 2131365421;
    public static int id_7f0a1237 = 2131366455;
    public static int id_7f0a0876 = 2131363958;
    public static int id_7f0a0fbb = 2131365819;
    public static int id_7f0a1238 = 2131366456;
    public static int id_7f0a0877 = 2131363959;
    public static int id_7f0a0fbc = 2131365820;
    public static int id_7f0a126a = 2131366506;
    public static int id_7f0a0879 = 2131363961;
    public static int id_7f0a0fc0 = 2131365824;
    public static int id_7f0a126f = 2131366511;
    public static int id_7f0a087b = 2131363963;
    public static int id_7f0a0fc1 = 2131365825;
    public static int id_7f0a1422 = 2131366946;
    public static int id_7f0a087c = 2131363964;
    public static int id_7f0a0fc2 = 2131365826;
    public static int id_7f0a158f = 2131367311;
    public static int id_7f0a087d = 2131363965;
    public static int id_7f0a0fc3 = 2131365827;
    public static int id_7f0a1745 = 2131367749;
    public static int id_7f0a087e = 2131363966;
    public static int id_7f0a0fc4 = 2131365828;
    public static int id_7f0a176c = 2131367788;
    public static int id_7f0a0882 = 2131363970;
    public static int id_7f0a0fc5 = 2131365829;
    public static int id_7f0a1852 = 2131368018;
    public static int id_7f0a0883 = 2131363971;
    public static int id_7f0a0fc6 = 2131365830;
    public static int id_7f0a1853 = 2131368019;
    public static int id_7f0a0884 = 2131363972;
    public static int id_7f0a0fc7 = 2131365831;
    public static int id_7f0a1855 = 2131368021;
    public static int id_7f0a0885 = 2131363973;
    public static int id_7f0a0fc8 = 2131365832;
    public static int id_7f0a18a2 = 2131368098;
    public static int id_7f0a0886 = 2131363974;
    public static int id_7f0a0fc9 = 2131365833;
    public static int id_7f0a1910 = 2131368208;
    public static int id_7f0a0887 = 2131363975;
    public static int id_7f0a0fca = 2131365834;
    public static int id_7f0a1911 = 2131368209;
    public static int id_7f0a0888 = 2131363976;
    public static int id_7f0a0fcb = 2131365835;
    public static int id_7f0a1912 = 2131368210;
    public static int id_7f0a0889 = 2131363977;
    public static int id_7f0a0fcc = 2131365836;
    public static int id_7f0a1913 = 2131368211;
    public static int id_7f0a088a = 2131363978;
    public static int id_7f0a0fce = 2131365838;
    public static int id_7f0a1983 = 2131368323;
    public static int id_7f0a088b = 2131363979;
    public static int id_7f0a0fcf = 2131365839;
    public static int id_7f0a1984 = 2131368324;
    public static int id_7f0a088c = 2131363980;
    public static int id_7f0a0fd0 = 2131365840;
    public static int id_7f0a1985 = 2131368325;
    public static int id_7f0a088d = 2131363981;
    public static int id_7f0a0fd1 = 2131365841;
    public static int id_7f0a1986 = 2131368326;
    /**
     * Entries below 0x0600, such as 0x7f0a0369 (2131362665), are interleaved further down the list
     * but still carry type byte 0x0a.
     */
    public static int id_7f0a0369 = 2131362665;
    public static int id_7f0a088e = 2131363982;
    public static int id_7f0a0fd2 = 2131365842;
    public static int id_7f0a1a59 = 2131368537;
    public static int id_7f0a03c6 = 2131362758;
    public static int id_7f0a088f = 2131363983;
    public static int id_7f0a0fd3 = 2131365843;
    public static int id_7f0a1af8 = 2131368696;
    public static int id_7f0a03d7 = 2131362775;
    public static int id_7f0a0890 = 2131363984;
    public static int id_7f0a0fd4 = 2131365844;
    public static int id_7f0a1b74 = 2131368820;
    public static int id_7f0a03d8 = 2131362776;
    public static int id_7f0a0891 = 2131363985;
    public static int id_7f0a0fd5 = 2131365845;
    public static int id_7f0a1b8a = 2131368842;
    public static int id_7f0a04eb = 2131363051;
    public static int id_7f0a0892 = 2131363986;
    public static int id_7f0a0fd6 = 2131365846;
    public static int id_7f0a1b8b = 2131368843;
    public static int id_7f0a059b = 2131363227;
    public static int id_7f0a0893 = 2131363987;
    public static int id_7f0a0fd7 = 2131365847;
    public static int id_7f0a1c03 = 2131368963;
    public static int id_7f0a059e = 2131363230;
    public static int id_7f0a0894 = 2131363988;
    public static int id_7f0a0fd8 = 2131365848;
    public static int id_7f0a1c11 = 2131368977;
    public static int id_7f0a0647 = 2131363399;
    public static int id_7f0a0895 = 2131363989;
    public static int id_7f0a0fd9 = 2131365849;
    public static int id_7f0a1c12 = 2131368978;
    public static int id_7f0a0683 = 2131363459;
    public static int id_7f0a0896 = 2131363990;
    public static int id_7f0a0fda = 2131365850;
    public static int id_7f0a0684 = 2131363460;
    public static int id_7f0a0897 = 2131363991;
    public static int id_7f0a0fdb = 2131365851;
    public static int id_7f0a0685 = 2131363461;
    public static int id_7f0a0898 = 2131363992;
    public static int id_7f0a0fdc = 2131365852;
    public static int id_7f0a0686 = 2131363462;
    public static int id_7f0a08a1 = 2131364001;
    public static int id_7f0a0fdd = 2131365853;
    public static int id_7f0a0687 = 2131363463;
    public static int id_7f0a0910 = 2131364112;
    public static int id_7f0a0fde = 2131365854;
    public static int id_7f0a0688 = 2131363464;
    public static int id_7f0a0911 = 2131364113;
    public static int id_7f0a0fdf = 2131365855;
    public static int id_7f0a0689 = 2131363465;
    public static int id_7f0a092a = 2131364138;
    public static int id_7f0a0fe0 = 2131365856;
    public static int id_7f0a068a = 2131363466;
    public static int id_7f0a092b = 2131364139;
    public static int id_7f0a0fe1 = 2131365857;
    public static int id_7f0a068c = 2131363468;
    public static int id_7f0a0976 = 2131364214;
    public static int id_7f0a0fe8 = 2131365864;
    public static int id_7f0a068d = 2131363469;
    public static int id_7f0a0978 = 2131364216;
    public static int id_7f0a0fe9 = 2131365865;
    public static int id_7f0a068e = 2131363470;
    public static int id_7f0a0979 = 2131364217;
    public static int id_7f0a0fea = 2131365866;
    public static int id_7f0a068f = 2131363471;
    public static int id_7f0a097a = 2131364218;
    public static int id_7f0a0feb = 2131365867;
    public static int id_7f0a0690 = 2131363472;
    public static int id_7f0a097b = 2131364219;
    public static int id_7f0a0fec = 2131365868;
    public static int id_7f0a0691 = 2131363473;
    public static int id_7f0a0980 = 2131364224;
    public static int id_7f0a0fed = 2131365869;
    public static int id_7f0a0692 = 2131363474;
    public static int id_7f0a0b6c = 2131364716;
    public static int id_7f0a0fee = 2131365870;
    public static int id_7f0a0693 = 2131363475;
    public static int id_7f0a0b81 = 2131364737;
    public static int id_7f0a0fef = 2131365871;
    public static int id_7f0a0694 = 2131363476;
    public static int id_7f0a0bb3 = 2131364787;
    public static int id_7f0a0ff0 = 2131365872;
    public static int id_7f0a0695 = 2131363477;
    public static int id_7f0a0bb4 = 2131364788;
    public static int id_7f0a0ff1 = 2131365873;

    /**
     * The private constructor means the class holds only static ids and is never instantiated.
     */
    private R$id() {
    }
}
