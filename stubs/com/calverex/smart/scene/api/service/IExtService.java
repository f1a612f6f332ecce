// Stand-in for the IoT platform's scene SDK service: the scene pages' device and geofence business.
package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

public interface IExtService {

    /** Asks the cloud for a device. */
    void queryDevice(String devId, IThingDataCallback<DeviceBean> callback);

    /** A device as the phone keeps it, null when it has none by that id. */
    DeviceBean getDevice(String devId);

    /** A group's devices as the phone keeps them. */
    List<DeviceBean> r(long groupId);

    /** A group as the phone keeps it, null when it has none by that id. */
    GroupBean q(long groupId);

    /** Sets the phone's geofence of a geofence condition. */
    void a(SceneCondition condition);

    /** Removes the phone's geofence of a geofence condition (its entity id). */
    void b(String entityId);

    /** Removes every geofence the phone set for scenes. */
    void m();
}
