package com.calverex.smart.uibizcomponents.pull;

/**
 * Drawable ids that are non-final, so they are not inlined into callers.
 */
public final class R$drawable {
    public static int shape_close_ai = 2131234422;
    public static int shape_hint_ai = 2131234430;

    private R$drawable() {
    }
}
