/*
 * Callbacks for reporting code sending, clearing, results and state, plus getters exposing the
 * account, country code, mode and password-change type.
 */
package com.calverex.security.vas.setting.verify;

import com.calverex.smart.android.mvp.bean.Result;

public interface IVertificationInputView {
    void onCodeSent();

    void onCodeCleared();

    void onResult(int mode, Result result);

    void onStateChanged(int state);

    void startCountdown();

    String getCountryCode();

    String getUsername();

    int getMode();

    int getChangePswType();
}
