package com.calverex.smart.ipc.messagecenter.view;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/** The camera message centre page, as its presenter drives it. */
public interface ICameraMessageCenterView {
    void showMessages(List<CameraMessageBean> messages);

    void showClassifyList(List<CameraMessageClassifyBean> list);

    void showAiTags(List<AITagBean> tags, boolean visible);

    void showGroupedMessages(Map<String, List<String>> days);

    /** Hides the loading dialog; true: a deletion ended, show what remains. */
    void setLoadingVisible(boolean deleted);

    void showLoading();

    void hideLoading();

    void showToast(String text);
}
