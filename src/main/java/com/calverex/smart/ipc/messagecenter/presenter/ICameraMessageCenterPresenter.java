/*
 * Declares the calls a message centre page makes on its presenter: loading and paging messages by
 * day and kind, querying the calendar's month, filtering by AI tags, switching the edit mode's
 * filter and choice, deleting, and teardown.
 */
package com.calverex.smart.ipc.messagecenter.presenter;

import android.os.Bundle;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;

import java.util.List;
import java.util.Map;

/** The camera message centre's presenter (IPCCameraMessageCenterActivity's calls). */
public interface ICameraMessageCenterPresenter {
    boolean checkCameraInit();

    void loadData();

    void loadMessagesByDay(String day, boolean showLoading);

    void reloadMessages(boolean showLoading);

    void loadMore();

    boolean hasMoreMessages();

    void queryCalendarMonth(int year, int month);

    Map<String, List<String>> getGroupedMessages();

    void setSelectedClassify(CameraMessageClassifyBean classify);

    void requestAiTags(String devId);

    void setAiTagCodes(String[] codes);

    List<CameraMessageBean> getMessages();

    /**
     * Returns the model's own enum, so the page and the model share one set of edit states.
     */
    ICameraMessageCenterModel.MessageFilter getMessageFilter();

    void setMessageFilter(ICameraMessageCenterModel.MessageFilter filter);

    boolean isEditMode();

    void selectMessage(CameraMessageBean bean);

    int getSelectedCount();

    /**
     * Takes one message, where deleteSelectedMessages acts on the edit mode's choice.
     */
    void deleteMessage(CameraMessageBean bean);

    void deleteSelectedMessages();

    /** Extras the message's media page gets besides the message's own. */
    Bundle getDetailParam();

    /**
     * Called when the page ends.
     */
    void onDestroy();
}
