package com.calverex.smart.activator.device.guide.ui.contract;

/** The page a scanned code's pairing runs on: its loading, its error and its progress. */
public interface IDeviceScanView {
    void showLoading();

    void hideLoading();

    /** Shows the run's error. */
    void t0(String msg);

    /** Shows the run's progress. */
    void O(int progress);
}
