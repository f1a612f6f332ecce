/*
 * Declares doorbell ring view callbacks: loading state, ring animation stop, timeout.
 */
package com.calverex.smart.ipc.panelmore.view;

public interface ICameraDoorBellRingView {
    void showLoading();

    void hideLoading();

    void stopRingAnimation();

    void onRingTimeout();
}
