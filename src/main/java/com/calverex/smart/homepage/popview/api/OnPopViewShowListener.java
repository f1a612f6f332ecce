package com.calverex.smart.homepage.popview.api;

/** Told when a home pop-up is shown. */
public interface OnPopViewShowListener {
    void onShow();
}
