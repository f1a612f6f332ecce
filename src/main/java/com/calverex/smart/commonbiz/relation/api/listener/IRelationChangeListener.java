package com.calverex.smart.commonbiz.relation.api.listener;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * description:
 * 1、空间增删改
 * 2、分享数据的加载
 */
public interface IRelationChangeListener {

    /**
     * 空间名称变化的时候
     * @param id
     * @param name
     */
    void onSpaceNameChanged(long id, String name);

    /**
     * 添加家庭回调
     *
     * @param newSpaceId 家庭 id
     */
    void onSpaceAdded(long newSpaceId);

    /**
     * 移除家庭回调
     *
     * @param newSpaceId 家庭 id
     */
    void onSpaceRemoved(long newSpaceId);

    /**
     * 分享的设备完成加载
     *
     * @param deviceList
     */
    public void onSharedDeviceList(List<DeviceBean> deviceList);

    /**
     * 分享的群组完成加载
     *
     * @param groupList
     */
    public void onSharedGroupList(List<GroupBean> groupList);

    /**
     * 家庭状态（上下线）的回调
     *
     * @param spaceId
     * @param online
     */
    void onSpaceStateChanged(long spaceId, boolean online);

    /**
     * 服务连接成功时
     */
    void onServerConnectSuccess();
}
