package com.calverex.smart.push.api;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

/**
 * FCM推送。
 */
public abstract class FcmPushService extends BaseService{

    /**
     * 监听token
     * @param l token监听器
     */
    public abstract void setTokenListener(ITokenListener l);

    /**
     * 获取Google服务可用状态。
     * @param context 上下文
     */
    public abstract int getPlatformStatus(Context context);

    /**
     * Fcm Notification 参数解析
     * @param intent
     * @return
     */
      public abstract PushBean parsePushIntent(Intent intent);

    /**
     * 处理推送消息
     * @param bean 解析后的消息
     */
      public abstract void handlePushMessage(PushBean bean);
}
