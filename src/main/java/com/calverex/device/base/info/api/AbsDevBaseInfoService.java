/*
 * Declares, without implementing, a base-info service contract: looking up a RoomBean for a device
 * in a home, with or without child rooms, registering and unregistering position listeners,
 * publishing a PositionChangedModel, and two boolean status queries.
 */
package com.calverex.device.base.info.api;

import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.device.base.info.api.bean.RoomBean;
import com.calverex.device.base.info.api.callback.IPositionChangedListener;

import unnamed.BaseService;

public abstract class AbsDevBaseInfoService extends BaseService {
    public abstract RoomBean getRoomBean(boolean isWithChildRoom, long homeId, String devId);

    public abstract void registerPositionListener(IPositionChangedListener positionListener);

    public abstract void unregisterPositionListener(IPositionChangedListener positionListener);

    public abstract void notifyPositionChanged(PositionChangedModel positionChanges);

    public abstract boolean isEnabled();

    public abstract boolean hasPositionChanged();
}
