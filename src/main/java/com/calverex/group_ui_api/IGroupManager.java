package com.calverex.group_ui_api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import unnamed.GroupResult;

/**
 * Callers that unbox a Boolean result get a NullPointerException if an implementation returns
 * null.
 */
public interface IGroupManager {
    /**
     * start to create group
     */
    GroupResult startCreateGroup(@NonNull Activity activity, @NonNull Bundle bundle);

    /**
     * check is group name valid
     */
    Boolean isGroupNameValid(@NonNull String groupName);

    /**
     * check is group exist
     */
    Boolean isGroupExist(long groupId);

    /**
     * join group by share code
     */
    GroupResult joinGroupByCode(@NonNull Activity activity, @NonNull String shareCode);

    /**
     * open group settings
     */
    GroupResult openGroupSettings(@NonNull Activity activity, long groupId);
}
