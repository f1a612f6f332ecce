package com.calverex.smart.login.base.view;

/** The page that leaves guest (experience) mode. */
public interface IExperienctExitView {
    void showLoading();

    void hideLoading();
}
