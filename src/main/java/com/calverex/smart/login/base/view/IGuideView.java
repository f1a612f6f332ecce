package com.calverex.smart.login.base.view;

/**
 * The login guide page (login or register, one-click carrier login) as its presenter drives it.
 */
public interface IGuideView {
    void showLoading();

    void hideLoading();

    void showConfirmDialog();

    void dismissConfirmDialog();

    /** "0" hides the tip line (keeping its space), any other state shows it. */
    void updateTipVisibility(String state);

    void updateTipInfo(String mobile, String countryCode);

    void showCmccLoginPage();

    void gotoNetDiagnosis();
}
