package com.calverex.smart.ipc.messagecenter.model;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;
import java.util.Map;

/**
 * The camera message centre's model: the camera's messages, the day they are filtered by, the
 * page of them shown, and the edit mode's choice.
 */
public interface ICameraMessageCenterModel {

    /** The edit mode: off (state 0), or on with none or all of the messages chosen. */
    enum MessageFilter {
        UN_EDIT(0), EDIT(1), SELECT_NONE(2), SELECT_ALL(3);

        private final int state;

        MessageFilter(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

    interface Callback<T> {
        void onResult(T result);

        void onError(String code, String message);
    }

    /** Asks for the camera's messages again; the callback gets the messages shown. */
    void refresh(Callback<List<CameraMessageBean>> callback);

    /** The kinds of messages to filter by. */
    List<CameraMessageClassifyBean> getClassifyList();

    void setDay(String day);

    /** The messages shown: the first page of those of the day, kind and tags. */
    List<CameraMessageBean> getMessages();

    /** Shows one more page; false when all were shown. */
    boolean loadMore();

    boolean hasMore();

    /** The days with messages: "yyyyMM" to day numbers ("dd"). */
    Map<String, List<String>> getGroupedDays();

    MessageFilter getFilter();

    void setFilter(MessageFilter filter);

    void toggleSelected(CameraMessageBean bean);

    int getSelectedCount();

    /** Deletes the given messages, or the chosen ones for null. */
    void delete(List<CameraMessageBean> beans, Callback<Boolean> callback);
}
