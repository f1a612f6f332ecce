package com.calverex.smart.ipc.camera.ui;

/**
 * Attribute ids in the 0x7f04 range. Each value is its name's hex suffix in decimal, e.g.
 * attr_7f0401c7 is 2130968576 + 0x1c7 (455) = 2130969031. The fields are not final, so they are
 * not compile-time constants and cannot be switch case labels.
 */
public final class R$attr {
    public static int attr_7f0401c7 = 2130969031;
    public static int attr_7f0401c9 = 2130969033;
    public static int attr_7f0401cc = 2130969036;
    public static int attr_7f0401da = 2130969050;
    public static int attr_7f0401dd = 2130969053;
    public static int attr_7f0401df = 2130969055;
    public static int attr_7f0401e0 = 2130969056;
    public static int attr_7f0401e7 = 2130969063;
    public static int attr_7f0401ea = 2130969066;
    public static int attr_7f0401eb = 2130969067;
    public static int attr_7f0401fc = 2130969084;
    public static int attr_7f0401fe = 2130969086;
    public static int attr_7f040200 = 2130969088;
    /**
     * From here the suffixes restart lower, at 0x7f04014f. Declaration order carries no meaning,
     * so find a field by name, not by position.
     */
    public static int attr_7f04014f = 2130968911;
    public static int attr_7f040150 = 2130968912;
    public static int attr_7f04015c = 2130968924;
    public static int attr_7f040165 = 2130968933;
    public static int attr_7f04016d = 2130968941;
    public static int attr_7f04016e = 2130968942;
    public static int attr_7f04016f = 2130968943;
    public static int attr_7f040170 = 2130968944;
    public static int attr_7f040171 = 2130968945;
    public static int attr_7f04018d = 2130968973;
    public static int attr_7f04018f = 2130968975;
    public static int attr_7f040190 = 2130968976;
    public static int attr_7f040194 = 2130968980;
    public static int attr_7f04019c = 2130968988;
    public static int attr_7f04019d = 2130968989;
    public static int attr_7f04019e = 2130968990;
    public static int attr_7f0401a0 = 2130968992;
    public static int attr_7f0401a7 = 2130968999;
    public static int attr_7f0401a9 = 2130969001;
    public static int attr_7f0401aa = 2130969002;
    public static int attr_7f0401ab = 2130969003;
    public static int attr_7f0401ac = 2130969004;
    public static int attr_7f0401ad = 2130969005;
    public static int attr_7f0401bc = 2130969020;
    public static int attr_7f0401bf = 2130969023;
    public static int attr_7f0401c2 = 2130969026;

    private R$attr() {
    }
}
