/*
 * Reporter contract: two interval setters, an expose callback, lifecycle calls and a per-position
 * expose count query.
 */
package com.calverex.smart.widget.exposure.api;

public interface ItemViewReporterApi {
    void setResumeInterval(long interval);
    void setTouchInterval(long interval);

    void setExposeCallback(OnExposeCallback callback);
    void onResume();
    void reset();
    void release();

    int getViewPositionExposeCount(int position);
}
