/*
 * Declares the general push lifecycle: register, unregister to unbind the user from the push
 * device, bind an alias through a Context, report errors as a Throwable, and clear notifications.
 */
package com.calverex.smart.push.api;

import android.content.Context;

import unnamed.BaseService;

public abstract class PushService extends BaseService{

    /**
     * 初始化推送服务（在注册之前）
     */
    public abstract void initPush();

    /**
     * 注册推送服务
     */
    public abstract void register();

    /**
     * 去掉用户与推送设备之间的绑定，以关闭推送服务
     */
    public abstract void unregister();

    /**
     * 设置推送别名
     * @param context
     * @param alias
     */
    public abstract void bindAlias(Context context, String alias);

    /**
     * 上报推送服务错误
     * @param context
     * @param throwable
     */
    public abstract void reportError(Context context, Throwable throwable);

    public abstract void clearNotifications();
}
