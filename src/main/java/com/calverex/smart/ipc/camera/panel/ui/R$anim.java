package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Animation resource IDs. The fields are not final, so callers read them at run time instead of
 * inlining the literal.
 */
public final class R$anim {
    public static int animEnter = 2130772028;

    public static int animExit = 2130772029;

    private R$anim() {
    }
}
