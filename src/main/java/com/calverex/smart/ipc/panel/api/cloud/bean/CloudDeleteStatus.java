package com.calverex.smart.ipc.panel.api.cloud.bean;

/**
 * The deletion of cloud recordings: its states, the check the page makes before a deletion (it asks the user, then
 * answers the presenter's DeleteCheckListener) and the listener the page hands the presenter for that check.
 */
public class CloudDeleteStatus {
    public enum DeleteStatus {
        /** The chosen span is not a span (it ends before it starts). */
        DELETE_TIME_RANGE_ERROR,
        /** The span or day is to be confirmed by the user. */
        DELETE_TIME_RECHECK,
        DELETE_TIME_SUCCESS,
        DELETE_TIME_ERROR
    }

    /** The user's answer to the deletion's check. */
    public interface DeleteCheckListener {
        void onDeleteCheck(boolean confirmed);
    }

    /** The page's check of a deletion (times in seconds; showAIs/hasAI: the span holds AI events). */
    public interface IDeleteStatusListener {
        void onDeleteStatusCheck(DeleteStatus status, long selectStartTime, long selectEndTime, boolean showAIs,
                boolean hasAI, DeleteCheckListener listener);
    }
}
