package com.calverex.smart.scene.home;

/**
 * View ids for this module. The fields are not final, so each use reads the current value. They
 * can be passed wherever an int id is expected, but not used as switch case labels, which need
 * constants. Entries are not in value order, and nothing here relies on their order.
 */
public final class R$id {

    public static int id_7f0a0ab0 = 2131364528;

    public static int id_7f0a1642 = 2131367490;

    public static int id_7f0a0ae9 = 2131364585;

    public static int id_7f0a1654 = 2131367508;

    public static int id_7f0a0aec = 2131364588;

    public static int id_7f0a165d = 2131367517;

    public static int id_7f0a0b1b = 2131364635;

    public static int id_7f0a1662 = 2131367522;

    public static int id_7f0a0b2f = 2131364655;

    public static int id_7f0a170e = 2131367694;

    public static int id_7f0a0b33 = 2131364659;

    public static int id_7f0a170f = 2131367695;

    public static int id_7f0a0b34 = 2131364660;

    public static int id_7f0a1710 = 2131367696;

    public static int id_7f0a0b9f = 2131364767;

    public static int id_7f0a1724 = 2131367716;

    public static int id_7f0a0baa = 2131364778;

    public static int id_7f0a1743 = 2131367747;

    public static int id_7f0a0bcb = 2131364811;

    public static int id_7f0a1758 = 2131367768;

    public static int id_7f0a0c14 = 2131364884;

    public static int id_7f0a176c = 2131367788;

    public static int id_7f0a0c70 = 2131364976;

    public static int id_7f0a17c2 = 2131367874;

    public static int id_7f0a0c71 = 2131364977;

    public static int id_7f0a17d0 = 2131367888;

    public static int id_7f0a0ccd = 2131365069;

    public static int id_7f0a17d2 = 2131367890;

    public static int id_7f0a0d40 = 2131365184;

    public static int id_7f0a1816 = 2131367958;

    public static int id_7f0a0d52 = 2131365202;

    public static int id_7f0a182b = 2131367979;

    public static int id_7f0a0d69 = 2131365225;

    public static int id_7f0a184c = 2131368012;

    public static int id_7f0a0d6a = 2131365226;

    public static int id_7f0a184d = 2131368013;

    public static int id_7f0a0d6b = 2131365227;

    public static int id_7f0a184e = 2131368014;

    public static int id_7f0a0dd8 = 2131365336;

    public static int id_7f0a184f = 2131368015;

    public static int id_7f0a0e7c = 2131365500;

    public static int id_7f0a1850 = 2131368016;

    public static int id_7f0a0e7d = 2131365501;

    public static int id_7f0a1883 = 2131368067;

    public static int id_7f0a0ea3 = 2131365539;

    public static int id_7f0a188b = 2131368075;

    public static int id_7f0a0f5f = 2131365727;

    public static int id_7f0a1898 = 2131368088;

    public static int id_7f0a0f69 = 2131365737;

    public static int id_7f0a1899 = 2131368089;

    public static int id_7f0a108e = 2131366030;

    public static int id_7f0a18b3 = 2131368115;

    public static int id_7f0a000c = 2131361804;

    public static int id_7f0a10ad = 2131366061;

    public static int id_7f0a18f0 = 2131368176;

    public static int id_7f0a0304 = 2131362564;

    public static int id_7f0a1172 = 2131366258;

    public static int id_7f0a1914 = 2131368212;

    public static int id_7f0a030e = 2131362574;

    public static int id_7f0a118d = 2131366285;

    public static int id_7f0a1915 = 2131368213;

    public static int id_7f0a036c = 2131362668;

    public static int id_7f0a118e = 2131366286;

    public static int id_7f0a1916 = 2131368214;

    public static int id_7f0a03ee = 2131362798;

    public static int id_7f0a118f = 2131366287;

    public static int id_7f0a1918 = 2131368216;

    public static int id_7f0a0491 = 2131362961;

    public static int id_7f0a1190 = 2131366288;

    public static int id_7f0a193c = 2131368252;

    public static int id_7f0a0494 = 2131362964;

    public static int id_7f0a1365 = 2131366757;

    public static int id_7f0a193d = 2131368253;

    public static int id_7f0a04a1 = 2131362977;

    public static int id_7f0a137d = 2131366781;

    public static int id_7f0a19e1 = 2131368417;

    public static int id_7f0a04c7 = 2131363015;

    public static int id_7f0a13c2 = 2131366850;

    public static int id_7f0a1a09 = 2131368457;

    public static int id_7f0a0522 = 2131363106;

    public static int id_7f0a13c3 = 2131366851;

    public static int id_7f0a1a0c = 2131368460;

    public static int id_7f0a0527 = 2131363111;

    public static int id_7f0a13c6 = 2131366854;

    public static int id_7f0a1a13 = 2131368467;

    public static int id_7f0a0530 = 2131363120;

    public static int id_7f0a13cb = 2131366859;

    public static int id_7f0a1a14 = 2131368468;

    public static int id_7f0a0538 = 2131363128;

    public static int id_7f0a13ed = 2131366893;

    public static int id_7f0a1a21 = 2131368481;

    public static int id_7f0a0563 = 2131363171;

    public static int id_7f0a13f0 = 2131366896;

    public static int id_7f0a1a30 = 2131368496;

    public static int id_7f0a05c8 = 2131363272;

    public static int id_7f0a13f5 = 2131366901;

    public static int id_7f0a1a31 = 2131368497;

    public static int id_7f0a066a = 2131363434;

    public static int id_7f0a1405 = 2131366917;

    public static int id_7f0a1a32 = 2131368498;

    public static int id_7f0a0681 = 2131363457;

    public static int id_7f0a140e = 2131366926;

    public static int id_7f0a1aac = 2131368620;

    public static int id_7f0a0753 = 2131363667;

    public static int id_7f0a1410 = 2131366928;

    public static int id_7f0a1ab6 = 2131368630;

    public static int id_7f0a0761 = 2131363681;

    public static int id_7f0a1414 = 2131366932;

    public static int id_7f0a1add = 2131368669;

    public static int id_7f0a0765 = 2131363685;

    public static int id_7f0a1453 = 2131366995;

    public static int id_7f0a1b92 = 2131368850;

    public static int id_7f0a07ab = 2131363755;

    public static int id_7f0a1469 = 2131367017;

    public static int id_7f0a1ba7 = 2131368871;

    public static int id_7f0a0829 = 2131363881;

    public static int id_7f0a147d = 2131367037;

    public static int id_7f0a1bb7 = 2131368887;

    public static int id_7f0a08b9 = 2131364025;

    public static int id_7f0a147e = 2131367038;

    public static int id_7f0a1bce = 2131368910;

    public static int id_7f0a0949 = 2131364169;

    public static int id_7f0a1587 = 2131367303;

    public static int id_7f0a1bef = 2131368943;

    public static int id_7f0a0aa4 = 2131364516;

    public static int id_7f0a15a6 = 2131367334;

    public static int id_7f0a0aa5 = 2131364517;

    public static int id_7f0a1600 = 2131367424;

    /**
     * Holder for static ids only. The private constructor keeps it from being instantiated.
     */
    private R$id() {
    }
}
