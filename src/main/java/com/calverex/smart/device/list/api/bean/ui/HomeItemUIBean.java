/*
 * Holds everything one device or group card draws, in a mutable bean filled through its setters.
 * The list can decide whether a card needs redrawing by passing the old and new beans to
 * hasSameContent, and diff returning null leaves no per-field change keys, so a changed card is
 * rebuilt whole. Lists passed to setters are stored as given, not copied, so later edits to the
 * caller's list show up here. getId meets IHomeUIItem, so cards can share a list with other items
 * such as hide tips.
 */
package com.calverex.smart.device.list.api.bean.ui;

import com.calverex.smart.device.list.api.bean.BleOnlineStatus;
import com.calverex.smart.device.list.api.bean.ClientDpUiBean;
import com.calverex.smart.device.list.api.bean.DeviceCardHint;
import com.calverex.smart.device.list.api.bean.MonitorUIBean;
import com.calverex.smart.device.list.api.bean.SensorUIBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A device or group as the home's device list shows it: its card's name, icon, room, state and data points.
 */
public class HomeItemUIBean implements IHomeUIItem {

    /**
     * hasSameContent compares this with Objects.equals, so two cards that both have a null id
     * count as the same.
     */
    private String id;
    private String name;
    private String iconUrl;
    private int defaultIconRes;
    private String roomName;
    /**
     * Only roomName takes part in hasSameContent, so a card whose room changes while roomName
     * stays the same still counts as unchanged.
     */
    private String room;
    private boolean group;
    private boolean online;
    private boolean bluetooth;
    private boolean localDev;
    private boolean local;
    private boolean gHADev;
    private boolean shared;
    /**
     * show, select, hideInRoom, updating, showAllSubItems and the device-kind flags are left out
     * of hasSameContent, so a change to any of them alone leaves it true.
     */
    private boolean show;
    private boolean select;
    private boolean hide;
    private boolean hideInRoom;
    private boolean updating;
    private boolean showAllSubItems;
    /** INVISIBLE (no Bluetooth state shown) until the list marks a Bluetooth device ONLINE or BLE_OFFLINE. */
    private BleOnlineStatus bleOnlineStatus = BleOnlineStatus.INVISIBLE;
    private DeviceCardHint deviceCardHint;
    private MonitorUIBean monitorUIBean;
    private List<SensorUIBean> sensorUIBeanList;
    /**
     * Starts as an empty list while sensorUIBeanList starts null, so getDeviceUiBeanList is
     * non-null until it is set to null; Objects.equals treats an empty list and null as different,
     * so a card with [] against one with null counts as changed.
     */
    private List<ClientDpUiBean> deviceUiBeanList = new ArrayList<>();
    /**
     * Not compared in hasSameContent; neither is switchType, while switchStatus is.
     */
    private List<String> switchDpIds;
    private int switchType;
    private int switchStatus;
    private com.calverex.smart.device.list.api.bean.SceneRecommendUIBean sceneRecommendUIBean;
    /** Flat key/value pairs: a key at an even index, its value next. */
    private java.util.ArrayList<Object> extras;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDefaultIconRes() {
        return defaultIconRes;
    }

    public void setDefaultIconRes(int defaultIconRes) {
        this.defaultIconRes = defaultIconRes;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isLocalDev() {
        return localDev;
    }

    public void setLocalDev(boolean localDev) {
        this.localDev = localDev;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isGHADev() {
        return gHADev;
    }

    public void setGHADev(boolean gHADev) {
        this.gHADev = gHADev;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** Other name of isHide(). */
    public boolean getHide() {
        return hide;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isHideInRoom() {
        return hideInRoom;
    }

    public void setHideInRoom(boolean hideInRoom) {
        this.hideInRoom = hideInRoom;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isShowAllSubItems() {
        return showAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        this.showAllSubItems = showAllSubItems;
    }

    public BleOnlineStatus getBleOnlineStatus() {
        return bleOnlineStatus;
    }

    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) {
        this.bleOnlineStatus = bleOnlineStatus;
    }

    public DeviceCardHint getDeviceCardHint() {
        return deviceCardHint;
    }

    public void setDeviceCardHint(DeviceCardHint deviceCardHint) {
        this.deviceCardHint = deviceCardHint;
    }

    public MonitorUIBean getMonitorUIBean() {
        return monitorUIBean;
    }

    public void setMonitorUIBean(MonitorUIBean monitorUIBean) {
        this.monitorUIBean = monitorUIBean;
    }

    public List<SensorUIBean> getSensorUIBeanList() {
        return sensorUIBeanList;
    }

    public void setSensorUIBeanList(List<SensorUIBean> sensorUIBeanList) {
        this.sensorUIBeanList = sensorUIBeanList;
    }

    /**
     * Returns the stored list itself, so adding to it changes this bean's data points without any
     * setter call.
     */
    public List<ClientDpUiBean> getDeviceUiBeanList() {
        return deviceUiBeanList;
    }

    public void setDeviceUiBeanList(List<ClientDpUiBean> deviceUiBeanList) {
        this.deviceUiBeanList = deviceUiBeanList;
    }

    public List<String> getSwitchDpIds() {
        return switchDpIds;
    }

    public void setSwitchDpIds(List<String> switchDpIds) {
        this.switchDpIds = switchDpIds;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public com.calverex.smart.device.list.api.bean.SceneRecommendUIBean getSceneRecommendUIBean() {
        return sceneRecommendUIBean;
    }

    public void setSceneRecommendUIBean(com.calverex.smart.device.list.api.bean.SceneRecommendUIBean sceneRecommendUIBean) {
        this.sceneRecommendUIBean = sceneRecommendUIBean;
    }

    public java.util.ArrayList<Object> getExtras() {
        return extras;
    }

    public void setExtras(java.util.ArrayList<Object> extras) {
        this.extras = extras;
    }

    /** The card's title: the device's or group's name. */
    public String getTitle() {
        // Delegates to getName, so setName is the only way to change the title.
        return getName();
    }
    /** Whether a card showing {@code other} looks the same: name, icon, room, online, switch state, Bluetooth state, data points and sensors. */
    public boolean hasSameContent(HomeItemUIBean other) {
        // id, hide and iconUrl take part too, while defaultIconRes does not. The list checks go
        // element by element in order through List.equals, and the shown ClientDpUiBean and
        // SensorUIBean do not override equals, so their elements match only when they are the same
        // objects. A list rebuilt with fresh beans holding identical values therefore makes this
        // return false.
        return other != null && java.util.Objects.equals(id, other.id) && java.util.Objects.equals(name, other.name)
                && java.util.Objects.equals(iconUrl, other.iconUrl) && java.util.Objects.equals(roomName, other.roomName)
                && online == other.online && switchStatus == other.switchStatus && hide == other.hide
                && bleOnlineStatus == other.bleOnlineStatus
                && java.util.Objects.equals(deviceUiBeanList, other.deviceUiBeanList)
                && java.util.Objects.equals(sensorUIBeanList, other.sensorUIBeanList);
    }

    /** A device card is redrawn whole when it changed (null: no partial change keys). */
    public List<String> diff(HomeItemUIBean other) {
        // Returns null whatever other is, so a caller that reads the keys must handle null before
        // looping over them.
        return null;
    }
}
