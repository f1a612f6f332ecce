package com.calverex.smart.device.info.api.custom;

import com.calverex.smart.device.info.api.bean.IThingItem;

import java.util.List;

import unnamed.BaseService;

/**
 * Lets an app reshape the device info list: rows to hide, rows whose click or UI it handles
 * itself, rows that replace the list and rows added to it. A null list changes nothing.
 */
public abstract class AbsDeviceInfoCustomService extends BaseService {
    public abstract List<String> getHiddenTargets();

    public abstract List<String> getCustomClickTargets();

    public abstract List<String> getCustomUiTargets();

    public abstract List<IThingItem> getReplacedItems();

    public abstract List<IThingItem> getExtraItems();
}
