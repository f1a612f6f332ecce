package com.calverex.group_usecase_api.core.model;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;
import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

/**
 * One group being built or edited: lists the devices it may take or holds, and creates it.
 */
public interface IGroupModel {

    void queryAddableDevices(IThingDataCallback<List<GroupDeviceDetailBean>> callback);

    void queryGroupDevices(IThingDataCallback<List<GroupDeviceDetailBean>> callback);

    void createGroup(IThingDataCallback<IGroupResult> callback);

    void onDestroy();
}
