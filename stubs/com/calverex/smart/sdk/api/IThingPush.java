// Stand-in for the IoT platform SDK's IThingPush: the user's push switches.
package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.push.MQCompensationBean;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;

public interface IThingPush {
    void getPushStatus(IThingResultCallback<PushStatusBean> callback);

    void setPushStatus(boolean open, IThingDataCallback<Boolean> callback);

    void getPushStatusByType(PushType type, IThingDataCallback<Boolean> callback);

    void setPushStatusByType(PushType type, boolean open, IThingDataCallback<Boolean> callback);

    void getMarketingStatus(IThingDataCallback<Boolean> callback);

    void registerMQPushListener(IThingGetBeanCallback<MQCompensationBean> listener);

    void unRegisterMQPushListener(IThingGetBeanCallback<MQCompensationBean> listener);

    void onDestroy();
}
