/*
 * Declares the parsing side of a push channel: implementations turn an incoming Intent into a
 * PushBean and then handle that bean.
 */
package com.calverex.smart.push.api;

import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

public abstract class OppoParsePushService extends BaseService{
    /**
     * 解析推送消息
     * @param intent  intent
     * @return 消息
     */
    public abstract PushBean parsePushIntent(Intent intent);

    /**
     * 处理推送消息
     * @param bean bean
     */
    public abstract void handlePushMessage(PushBean bean);

}
