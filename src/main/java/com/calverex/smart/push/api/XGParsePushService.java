/*
 * Declares how pass-through push messages are parsed from an Intent into a PushBean, and how
 * implementations then handle that bean.
 */
package com.calverex.smart.push.api;

import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

public abstract class XGParsePushService extends BaseService{
    /**
     * 解析透传规则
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
