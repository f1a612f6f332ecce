package com.calverex.smart.ipc.panelmore.view;

/** A slider settings page (display adjust, siren): loading shown while a value goes to the camera, a refusal told. */
public interface ICameraLoadView {
    void showLoading();

    void hideLoading();

    void showToast(int resId);
}
