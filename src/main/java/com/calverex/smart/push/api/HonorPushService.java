/*
 * Declares the contract this push channel implements: an availability check that takes a Context
 * and returns a boxed Boolean, parsing of an incoming Intent into a PushBean, and handling of that
 * parsed bean.
 */
package com.calverex.smart.push.api;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

public abstract class HonorPushService extends BaseService{

    /**
     * 是否支持荣耀Push功能
     * @param context 上下文
     * @return true 表示支持，false 表示不支持
     */
    public abstract Boolean isPushAvailable(final Context context);
    /**
     * 解析荣耀厂商Push
     * @param intent intent
     */
    public abstract PushBean parsePushIntent(Intent intent);

    /**
     * 处理荣耀Push
     * @param bean bean
     */
    public abstract void handlePushMessage(PushBean bean);
}
