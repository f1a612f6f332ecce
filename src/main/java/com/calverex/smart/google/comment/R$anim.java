package com.calverex.smart.google.comment;

/**
 * Animation ids for the open and close transitions of both review screens.
 */
public final class R$anim {
    public static int animFinishEnter;
    public static int animFinishExit;
    public static int animStartEnter;
    public static int animStartExit;

    // Anim ids are type 0x01 in the first commit, which aapt 1 keeps for attrs, so they come from the
    // app table instead of being pinned.
    static {
        animFinishEnter = com.example.smarthome.R.anim.review_finish_enter;
        animStartEnter = com.example.smarthome.R.anim.review_start_enter;
        animStartExit = com.example.smarthome.R.anim.review_start_exit;
        animFinishExit = com.example.smarthome.R.anim.review_finish_exit;
    }

    private R$anim() {
    }
}
