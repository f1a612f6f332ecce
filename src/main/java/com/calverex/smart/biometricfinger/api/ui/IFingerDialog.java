package com.calverex.smart.biometricfinger.api.ui;

/** A fingerprint dialog: told when the user cancels it. */
public interface IFingerDialog {
    void onCancelled();
}
