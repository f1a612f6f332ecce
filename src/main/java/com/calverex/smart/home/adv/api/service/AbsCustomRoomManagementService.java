package com.calverex.smart.home.adv.api.service;

import unnamed.BaseService;
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.adv.api.interf.IResponse;

import java.util.List;

/** Room management of a custom whole-house home: moves devices and groups into a room. */
public abstract class AbsCustomRoomManagementService extends BaseService {

    public abstract void moveDevGroupToRoom(long roomId, List<DeviceItemUIBean> list, IResponse<Object> callback);

    /** Whether the room management lists show each room's device count. */
    public abstract boolean showDeviceInRoomManager();
}
