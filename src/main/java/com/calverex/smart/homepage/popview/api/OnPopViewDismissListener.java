package com.calverex.smart.homepage.popview.api;

/**
 * Told when a home pop-up goes away; with {@code isKeepPopView} it only made way for another and
 * is shown again later.
 */
public interface OnPopViewDismissListener {
    void onDismiss(boolean isKeepPopView);
}
