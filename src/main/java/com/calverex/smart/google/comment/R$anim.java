package com.calverex.smart.google.comment;

/**
 * Animation ids for the open and close transitions of both review screens.
 */
public final class R$anim {
    public static int animFinishEnter;
    public static int animFinishExit;
    public static int animStartEnter;
    public static int animStartExit;

    static {
        animFinishEnter = 2130772170;
        animStartEnter = 2130772173;
        animStartExit = 2130772180;
        animFinishExit = 2130772181;
    }

    private R$anim() {
    }
}
