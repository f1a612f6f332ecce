package com.calverex.smart.activator.device.guide.ui.contract;

/** The page a scanned code's pairing runs on: its loading, its error and its progress. */
public interface IDeviceScanView {
    void showLoading();

    void hideLoading();

    /** Shows the run's error. */
    void showError(String msg);

    /** Shows the run's progress. */
    void showProgress(int progress);
}
