package com.zenlanex.smart.gzlminiapp;

/**
 * Animation resource ids. Each field's hex suffix is its value: 2130772080 is 0x7f010070, which is
 * package byte 0x7f, type byte 0x01 and entry 0x0070.
 */
public final class R$anim {
    public static int anim_7f010070 = 2130772080;
    public static int anim_7f010071 = 2130772081;
    public static int anim_7f010072 = 2130772082;
    public static int anim_7f010073 = 2130772083;
    public static int anim_7f010074 = 2130772084;
    public static int anim_7f010075 = 2130772085;
    public static int anim_7f010076 = 2130772086;
    public static int anim_7f010077 = 2130772087;
    public static int anim_7f010078 = 2130772088;
    public static int anim_7f010079 = 2130772089;
    public static int anim_7f01007b = 2130772091;
    public static int anim_7f01007c = 2130772092;
    public static int anim_7f01007d = 2130772093;
    public static int anim_7f01007f = 2130772095;
    public static int anim_7f010080 = 2130772096;
    public static int anim_7f010081 = 2130772097;
    public static int anim_7f010082 = 2130772098;
    public static int anim_7f010083 = 2130772099;

    /**
     * The private constructor keeps this a holder of static ids that is never instantiated.
     */
    private R$anim() {
    }
}
