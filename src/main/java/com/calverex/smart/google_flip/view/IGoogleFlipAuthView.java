/*
 * Receives authorization results: an error with its message, or a code.
 */
package com.calverex.smart.google_flip.view;

public interface IGoogleFlipAuthView {

    void showAuthError(String resultCode, String errorMessage);
    void onAuthCodeReceived(String authCode);
}
