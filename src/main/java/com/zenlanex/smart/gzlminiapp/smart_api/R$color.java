package com.zenlanex.smart.gzlminiapp.smart_api;

/**
 * Non-final static ints, so they are not compile-time constants and cannot be switch case labels;
 * compare them with if.
 */
public final class R$color {
    public static int smartApiColorA = 2131102240;
    public static int smartApiColorB = 2131102241;
    public static int smartApiColorC = 2131102242;
    public static int smartApiColorD = 2131102243;
    public static int smartApiColorE = 2131102244;

    public static int smartApiColorF = 2131102247;
    public static int smartApiColorG = 2131102248;
    public static int smartApiColorH = 2131102250;
    public static int smartApiColorI = 2131102254;
    public static int smartApiColorJ = 2131102262;

    public static int smartApiColorK = 2131102263;

    private R$color() {
    }
}
