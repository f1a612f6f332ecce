// Stand-in for the IoT platform SDK callback IThingGetRoomListCallback: the rooms of a home.
package com.calverex.smart.home.sdk.callback;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

public interface IThingGetRoomListCallback {
    void onSuccess(List<RoomBean> romeBeans);

    void onError(String errorCode, String error);
}
