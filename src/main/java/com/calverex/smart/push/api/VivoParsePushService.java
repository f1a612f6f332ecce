/*
 * Declares how this push channel turns an incoming Intent into a PushBean and how that parsed bean
 * is then handled.
 */
package com.calverex.smart.push.api;

import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

public abstract class VivoParsePushService extends BaseService{
    /**
     * 解析Vivo Push
     */
    public abstract PushBean parsePushIntent(Intent intent);
    /***
     * 处理推送Push
     */
    public abstract void handlePushMessage(PushBean bean);
}
