package com.calverex.smart.login.base.view;

import unnamed.ErrorInfo;

/** The account deletion page that asks for a verification code. */
public interface ILogoffUserView {
    String getUsername();

    String getCountryCode();

    void showLoading();

    void hideLoading();

    void onError(ErrorInfo error);
}
