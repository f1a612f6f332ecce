package com.calverex.smart.jsbridge;

/**
 * These ids are static but not final, so they are not compile-time constants and cannot appear as
 * switch case labels. Field order here carries no meaning. The private constructor blocks
 * instantiation.
 */
public final class R$id {
    public static int id_7f0a10a6 = 2131366054;
    public static int id_7f0a10a7 = 2131366055;
    public static int id_7f0a10a8 = 2131366056;
    public static int id_7f0a112d = 2131366189;
    public static int id_7f0a112e = 2131366190;
    public static int id_7f0a11ba = 2131366330;
    public static int id_7f0a11bb = 2131366331;
    public static int id_7f0a1276 = 2131366518;
    public static int id_7f0a15f1 = 2131367409;
    public static int id_7f0a161b = 2131367451;
    public static int id_7f0a161e = 2131367454;
    public static int id_7f0a161f = 2131367455;
    public static int id_7f0a1620 = 2131367456;
    public static int id_7f0a1621 = 2131367457;
    public static int id_7f0a1622 = 2131367458;
    public static int id_7f0a1b27 = 2131368743;
    public static int id_7f0a1b28 = 2131368744;
    public static int id_7f0a1b29 = 2131368745;
    public static int id_7f0a1b2a = 2131368746;
    public static int id_7f0a1b72 = 2131368818;
    public static int id_7f0a1bfc = 2131368956;
    public static int id_7f0a1bfe = 2131368958;
    public static int id_7f0a1c00 = 2131368960;
    public static int id_7f0a1c01 = 2131368961;
    public static int id_7f0a1c02 = 2131368962;
    public static int id_7f0a1c04 = 2131368964;
    public static int id_7f0a004d = 2131361869;
    public static int id_7f0a1c05 = 2131368965;
    public static int id_7f0a0058 = 2131361880;
    public static int id_7f0a1c06 = 2131368966;
    public static int id_7f0a06e6 = 2131363558;
    public static int id_7f0a1c07 = 2131368967;
    public static int id_7f0a06ea = 2131363562;
    public static int id_7f0a1c08 = 2131368968;
    public static int id_7f0a06eb = 2131363563;
    public static int id_7f0a1c09 = 2131368969;
    public static int id_7f0a06ec = 2131363564;
    public static int id_7f0a1c0d = 2131368973;
    public static int id_7f0a077f = 2131363711;
    public static int id_7f0a1c0e = 2131368974;
    public static int id_7f0a0780 = 2131363712;
    public static int id_7f0a0812 = 2131363858;
    public static int id_7f0a0813 = 2131363859;
    public static int id_7f0a0814 = 2131363860;
    public static int id_7f0a08be = 2131364030;
    public static int id_7f0a08bf = 2131364031;
    public static int id_7f0a08c0 = 2131364032;
    public static int id_7f0a08c1 = 2131364033;
    public static int id_7f0a08c2 = 2131364034;
    public static int id_7f0a0cf5 = 2131365109;
    public static int id_7f0a0cf6 = 2131365110;
    public static int id_7f0a0cf7 = 2131365111;
    public static int id_7f0a109f = 2131366047;
    public static int id_7f0a10a0 = 2131366048;
    public static int id_7f0a10a1 = 2131366049;
    public static int id_7f0a10a2 = 2131366050;
    public static int id_7f0a10a3 = 2131366051;
    public static int id_7f0a10a4 = 2131366052;
    public static int id_7f0a10a5 = 2131366053;

    private R$id() {
    }
}
