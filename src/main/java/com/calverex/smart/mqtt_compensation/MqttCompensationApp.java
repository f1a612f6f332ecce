/*
 * Router module that ties MQ compensation pushes to the push center. A "register" route subscribes
 * this object as the MQ push listener. Login and logout events start or stop a compensation
 * manager held in a field. Each bean that reaches onResult passes two gates: the push-channel flag
 * combined with foreground state, then the user's push permission. Its link is then parsed into a
 * PushBean and handed to the push center service under the "mqtt" source.
 */
package com.calverex.smart.mqtt_compensation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.PushCenterService;
import com.calverex.smart.api.bean.PushBean;
import com.calverex.smart.interior.api.IThingPersonalCenterPlugin;
import com.calverex.smart.personalcenter.api.PersonalService;
import com.calverex.smart.pushcenter.utils.PushUtil;
import com.calverex.smart.sdk.api.IThingGetBeanCallback;
import com.calverex.smart.sdk.api.IThingPush;
import com.calverex.smart.sdk.bean.push.MQCompensationBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import unnamed.ActivityStackHelper;
import unnamed.CoreSdk;
import unnamed.KeyValueCache;
import unnamed.MqttCompensationManager;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

/**
 * Compensation module
 */
@ThingRouter
public class MqttCompensationApp extends UrlRouter implements IThingGetBeanCallback<MQCompensationBean> {

    /**
     * A new instance is created and started on each login event. On logout it is stopped but the
     * reference is kept.
     */
    MqttCompensationManager compensationManager = null;

    private boolean isPushChannelSelected() {
        return KeyValueCache.getBoolean("push_chanel_select");
    }

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {
        // A missing "action" defaults to the empty string, which matches no case, so the route
        // does nothing.
        String action = bundle.getString("action", "");
        switch (action) {
            case "register":
                registerMqPushListener();
                break;
        }
    }

    private void registerMqPushListener() {
        // If either the plugin or its push instance is absent, no listener is registered and this
        // object receives no beans from that source.
        IThingPersonalCenterPlugin plugin = PluginManager.service(IThingPersonalCenterPlugin.class);
        if (plugin != null) {
            IThingPush pushInstance = plugin.getPushInstance();
            if (pushInstance != null) {
                pushInstance.registerMQPushListener(this);
            }
        }
    }

    @Override
    public void onResult(MQCompensationBean mqCompensationBean) {
        // Beans are dropped only when the channel flag is set and no activity is in the
        // foreground. With the flag unset, foreground state is not checked.
        if (isPushChannelSelected()) {
            if (ActivityStackHelper.getForegroundActivity() == null) {
                L.i("Push-MqttCompensationApp","is Fcm and is in background");
                return;
            }
        }
        // A missing PersonalService does not block delivery; only an explicit false from
        // isPushAllowed drops the bean.
        PersonalService personalService = (PersonalService) ServiceLocator.getInstance().getService(PersonalService.class.getName());
        if (personalService != null) {
            if (!personalService.isPushAllowed()) {
                return;
            }
        }

        String msg = mqCompensationBean.getLink();
        String type = mqCompensationBean.getType();
        L.i("Push-MqttCompensationApp", "onResult link:" + msg);
        L.i("Push-MqttCompensationApp", "onResult type:" + type);
        L.i("Push-MqttCompensationApp", "onResult timestamp:" + mqCompensationBean.getTimeStamp());
        // A null parse result ends handling with nothing posted.
        PushBean pushBean = PushUtil.parseMessage(msg);
        if (pushBean != null) {
            L.i("Push-MqttCompensationApp", "onResult push bean:" + pushBean.toString());
            // In debug builds the ct value is prefixed to show where it came from; for example,
            // "abc" becomes "mqtt abc".
            if (CoreSdk.isDebug)
                pushBean.setCt("mqtt " + pushBean.getCt());
            PushCenterService pushCenterService = (PushCenterService) ServiceManager.getInstance().getService(PushCenterService.class.getName());
            pushCenterService.onPostData(pushBean, "mqtt");
        }

    }


    @Override
    public void invokeEvent(String event, Bundle bundle) {
        // Only "global_user_event" is handled; its "login" flag picks between starting and
        // stopping.
        if (TextUtils.equals(event, "global_user_event")) {
            boolean login = bundle.getBoolean("login");
            if (login) {
                compensationManager = new MqttCompensationManager();
                compensationManager.start();
            } else {
                if (compensationManager != null) {
                    compensationManager.stop();
                }
            }
        }
    }


}
