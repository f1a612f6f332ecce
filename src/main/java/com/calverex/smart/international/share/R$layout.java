package com.calverex.smart.international.share;

/**
 * Layout ids for the share module. The private constructor blocks instantiation.
 */
public final class R$layout {
    public static int shareLayout = 2131559451;
    public static int moreLayout = 2131560638;

    private R$layout() {
    }
}
