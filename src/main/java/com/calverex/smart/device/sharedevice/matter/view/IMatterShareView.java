package com.calverex.smart.device.sharedevice.matter.view;

/** The Matter share page as its presenter drives it; calls may come from any thread. */
public interface IMatterShareView {
    /** Time left (ms) of the open pairing window. */
    void onCountdownChanged(long remainingMillis);

    /** 0: getting a code (spinner), 1: no code (refresh icon); message is shown with it. */
    void onStatusChanged(int statusCode, String message);

    /** A new pairing code to show. */
    void onPinCodeReceived(String pinCode);

    /** The current pairing code; the status area is hidden. */
    void onPinCodeUpdated(String pinCode);

    /** What to tell the user about the shared device (empty hides it). */
    void onNoticeChanged(String notice);
}
