package com.calverex.smart.api;

import com.calverex.smart.api.bean.NotificationBean;
import com.calverex.smart.api.bean.PushBean;

import unnamed.BaseService;

/**
 * The push centre: posts the app's own notifications and takes the push messages that arrive
 * (onPostData, with the channel they came by, e.g. "mqtt").
 */
public abstract class PushCenterService extends BaseService {
    public abstract void showNotificaion(NotificationBean notificationBean);

    public abstract void onPostData(PushBean pushBean, String source);
}
