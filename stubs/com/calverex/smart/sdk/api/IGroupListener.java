// Stand-in for the IoT platform SDK listener IGroupListener: data point and state reports of one group.
package com.calverex.smart.sdk.api;

public interface IGroupListener {
    void onDpUpdate(long groupId, String dpStr);

    void onGroupInfoUpdate(long groupId);

    void onGroupRemoved(long groupId);

    default void onDpCodeUpdate(long groupId, java.util.Map<String, Object> dps) {
    }
}
