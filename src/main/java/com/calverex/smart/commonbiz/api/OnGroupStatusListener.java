package com.calverex.smart.commonbiz.api;

/** Told of a group's changes as the platform reports them: its info and its data points. */
public interface OnGroupStatusListener {
    void onGroupInfoUpdate(long groupId);

    void onDpUpdate(long groupId, String dps);
}
