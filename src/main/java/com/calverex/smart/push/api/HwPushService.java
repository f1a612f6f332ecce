/*
 * Declares the contract for this push channel: an availability check with no arguments, turning an
 * incoming Intent into a PushBean, handling that bean, and an int platform status read through a
 * Context.
 */
package com.calverex.smart.push.api;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

public abstract class HwPushService extends BaseService{

    /**
     * 是否支持华为Push功能
     * @return 结果
     */
    public abstract boolean isPushAvailable();
    /**
     * 解析华为厂商Push
     * @param intent intent
     */
    public abstract PushBean parsePushIntent(Intent intent);

    /**
     * 处理华为Push
     * @param bean thing_pushBean
     */
    public abstract void handlePushMessage(PushBean bean);

    /**
     * 获取Huawei服务可用状态。
     */
    public abstract int getPlatformStatus(Context context);
}
