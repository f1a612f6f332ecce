// Stand-in for the IoT platform SDK's IThingHome: one home (detail, rename, delete, its rooms and
// groups, and the listeners told of its changes).
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

public interface IThingHome {
    HomeBean getHomeBean();

    void getHomeDetail(IThingHomeResultCallback callback);

    void getHomeLocalCache(IThingHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void dismissHome(IResultCallback callback);

    void addRoom(String name, IThingResultCallback<RoomBean> callback);

    void removeRoom(long roomId, IResultCallback callback);

    void sortRoomList(List<Long> roomIds, IResultCallback callback);

    void queryRoomList(IThingGetRoomListCallback callback);

    void createGroup(String productId, String name, List<String> devIds, IThingResultCallback<Long> callback);

    void registerHomeStatusListener(IThingHomeStatusListener listener);

    void unRegisterHomeStatusListener(IThingHomeStatusListener listener);

    void registerHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeExListener listener);

    void registerHomeRelationUpdateListener(IThingHomeRelationUpdateListener listener);

    void registerUpgradeStatusListener(com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusCallback listener);

    /** The devices and groups hidden from the home's lists. */
    void queryHidedDeviceGroupList(IThingResultCallback<java.util.ArrayList<com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean>> callback);

    void hideDeviceGroup(List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean> list, IThingResultCallback<Boolean> callback);

    void showDeviceGroup(List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean> list, IThingResultCallback<Boolean> callback);

    /** Puts the home's devices and groups in this order. */
    void sortDevInHome(String homeId, List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean> list, IResultCallback callback);

    /** A room with its devices, groups and its scenes (as last saved for it, else those that act on them). */
    void queryRoomDevSceneList(long roomId, IThingResultCallback<com.calverex.smart.home.sdk.bean.RoomInfoBean> callback);

    void onDestroy();
}
