package com.calverex.netdiagnosis.panel.view;

import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;

import java.io.File;
import java.util.List;

/** The device network check page (NetworkCheckActivity), its data and their callbacks. */
public interface INetworkCheck {

    interface INetworkCheckView {
        /** The check items; resultMode once the checks are done. */
        void showCheckList(List<NetworkCheckBean> items, boolean resultMode);

        /** checking: the checks run (spinner); else the result page, passed or not. */
        void updateCheckStatus(boolean checking, boolean passed);

        /** A device log came (type 0 from the phone's files or the LAN, 1 upload started, 2 uploaded, 3 timed out). */
        void onObtainDeviceLog(File file, int type);

        void showUploadButton(Boolean visible);

        void showResultTip(String tip);

        void showLoading(String message);

        void hideLoading();
    }

    interface INetworkCheckModelView {
        /** The three checks, in order: the device's connection, its Wi-Fi signal, the server. */
        List<NetworkCheckBean> getCheckData();

        void getRssiExtremity(String devId, GetRssiExtremityCallback callback);

        /** The result items of a check that passed. */
        void getCheckResultData(String devId, CheckResultCallback callback);
    }

    interface GetRssiExtremityCallback {
        void onError();

        void onSuccess(RssiExtremityBean bean);
    }

    interface CheckResultCallback {
        void onError();

        void onSuccess(List<NetworkCheckBean> list);
    }
}
