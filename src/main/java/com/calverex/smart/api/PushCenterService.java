package com.calverex.smart.api;

import com.calverex.smart.api.bean.NotificationBean;

import unnamed.BaseService;

/**
 * The push centre: posts the app's own notifications.
 */
public abstract class PushCenterService extends BaseService {
    public abstract void showNotificaion(NotificationBean notificationBean);
}
