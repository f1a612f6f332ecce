package com.calverex.smart.international.share;

/**
 * Style id used to theme the share bottom sheet dialog.
 */
public final class R$style {
    public static int shareSheetStyle = 2132083677;

    private R$style() {
    }
}
