/*
 * Declares the view callbacks a lightning scan screen implements to show scanning, failure and
 * each found device, and to close itself.
 */
package com.calverex.smart.activator.panel.search.lightning.view;

import android.graphics.Rect;

import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;

public interface ILightningConfig {

    public interface Presenter {
    }

    public interface View {
        void finishActivity();

        void onDeviceFound(DeviceScanConfigBean deviceScanConfigBean, Rect rect, int i);

        void showScanFailure();

        void showScanning();
    }
}
