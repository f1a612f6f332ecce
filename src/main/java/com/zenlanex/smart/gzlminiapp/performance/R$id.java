package com.zenlanex.smart.gzlminiapp.performance;

/**
 * View ids are non-final static ints; compare them with if, not as switch constants.
 */
public final class R$id {
    public static int performanceButtonId = 2131363798;
    public static int performanceCloseId = 2131364598;
    public static int performanceContainerId = 2131367735;
    public static int performanceListId = 2131367750;
    public static int performanceTitleId = 2131367873;
    public static int performanceValueId = 2131367879;

    private R$id() {
    }
}
