/*
 * Declares the operations a device list screen exposes to whatever drives it. These cover
 * refreshing the whole list, hiding the empty view, dismissing loading, and per-item actions on a
 * HomeItemUIBean (offline, update, hidden, menu, group, rename, dp update, removal, move to top).
 * It also covers showing and updating hide tips and switching edit mode.
 */
package com.calverex.smart.device.list.api.ui;

import androidx.annotation.NonNull;

import com.calverex.smart.device.list.api.IContextChain;
import com.calverex.smart.device.list.api.bean.ClientDpUiBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeUIHideTip;

public interface IDeviceListController extends IContextChain {

    /**
     * 更新发现了待接入的设备
     */
    void refreshList();

    /**
     * 隐藏空布局
     */
    void hideEmptyView();

    /**
     * 设备离线，需要删除相关信息
     */
    void showDeviceOffline(@NonNull HomeItemUIBean item);

    /**
     * 设备需要升级
     */
    void showDeviceUpdate(@NonNull HomeItemUIBean item);

    /**
     * 设备隐藏
     */
    void showDeviceHidden(@NonNull HomeItemUIBean item);

    /**
     * 弹出弹窗/框
     * 删除设备
     * 开启局域网
     */
    void showDeviceMenu(@NonNull HomeItemUIBean item);

    /**
     * 弹出分组弹窗/框
     */
    void showDeviceGroup(@NonNull HomeItemUIBean item);

    /**
     * 弹出重命名弹框
     */
    void showDeviceRename(@NonNull HomeItemUIBean item);

    /**
     * 隐藏加载框
     */
    void dismissLoading();

    /**
     * 更新dp
     */
    void updateDeviceDp(@NonNull HomeItemUIBean item, @NonNull ClientDpUiBean dpBean);

    /**
     * 删除设备回调显示在前台
     *
     */
    void removeDevice(@NonNull HomeItemUIBean item);
    /**
     * 显示提醒
     * 需要展示提醒
     */
    void showHideTip(HomeUIHideTip homeUIHideTip);

    /**
     * 如果是最后一个隐藏卡片，则更新至一般隐藏卡片（isItemVisible为false）
     */
    void updateHideTip(Boolean isOnline, HomeUIHideTip homeUIHideTip);

    /**
     * 移动设备到首位
     */
    void moveDeviceToTop(@NonNull HomeItemUIBean item);

    /**
     * 编辑模式
     *
     * @param isEditMode true为编辑模式
     */
    void setEditMode(boolean isEditMode);

}
