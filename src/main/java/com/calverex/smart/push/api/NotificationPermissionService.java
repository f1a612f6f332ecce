/*
 * Declares one abstract operation that requests notification permission through the given Context.
 */
package com.calverex.smart.push.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class NotificationPermissionService extends BaseService{

    /**
     * 申请通知权限
     * @param context 上下文
     */
    public abstract void requestNotificationPermission(Context context);

}
