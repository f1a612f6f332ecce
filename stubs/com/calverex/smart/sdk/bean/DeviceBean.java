// Stand-in for the IoT platform SDK bean DeviceBean: a device as the cloud lists it, with its data points.
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBean implements java.io.Serializable {
    public String devId;
    public String name;
    public String iconUrl;
    public String productId;
    public String productVer = "1.0.0";
    public String category;
    public String categoryCode;
    public String uuid;
    public String mac;
    public String localKey;
    public String nodeId;
    public String meshId;
    public String parentId;
    public String parentDevId;
    public String timezoneId;
    public String ip;
    public String verSw = "1.0.0";
    public String pv = "2.2";
    public String schema;
    public java.util.Map<String, String> dpName;
    public String uiName;
    public String uiType;
    public String ui;
    public String deviceCategory;
    public String communicationId;
    public String quickOpDps;
    public boolean isOnline = true;
    public boolean isLocalOnline;
    public boolean isShare;
    public boolean isVirtual;
    public boolean cloudOnline = true;
    public boolean supportGroup;
    public boolean supportAutoUpgrade;
    public long time;
    public long homeId;
    public long roomId;
    public long i18nTime;
    public long attribute;
    public long baseAttribute;
    public long devAttribute;
    public int ability;
    public int protocolAttribute;
    public int switchDp = 1;
    public int wifiEnableState;
    public int accessType;
    public Map<String, Object> dps = new HashMap<>();
    public Map<String, Long> dpsTime = new HashMap<>();
    public Map<String, SchemaBean> schemaMap = new HashMap<>();
    public Map<String, Object> meta = new HashMap<>();
    public ProductBean productBean;
    public DeviceBizPropBean deviceBizPropBean;
    public HgwBean hgwBean;
    public List<String> otaUpgradeModes = new ArrayList<>();

    public String getDevId() { return devId; }
    public void setDevId(String v) { devId = v; }
    public String getName() { return name; }
    /** The device's gateway type ("v" for a virtual device); the stand-in devices are plain Wi-Fi devices ("s"). */
    public String gwType = "s";
    /** The cloud environment the device runs in; the stand-in devices run in production. */
    public String runtimeEnv = "prod";
    public void setName(String v) { name = v; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public String getProductId() { return productId; }
    public void setProductId(String v) { productId = v; }
    public String getProductVer() { return productVer; }
    public void setProductVer(String v) { productVer = v; }
    public String getCategory() { return category; }
    public void setCategory(String v) { category = v; }
    public String getCategoryCode() { return categoryCode; }
    public void setCategoryCode(String v) { categoryCode = v; }
    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public String getMac() { return mac; }
    public void setMac(String v) { mac = v; }
    public String getLocalKey() { return localKey; }
    public void setLocalKey(String v) { localKey = v; }
    public String getNodeId() { return nodeId; }
    public void setNodeId(String v) { nodeId = v; }
    public String getMeshId() { return meshId; }
    public void setMeshId(String v) { meshId = v; }
    public String getParentId() { return parentId; }
    public void setParentId(String v) { parentId = v; }
    public String getParentDevId() { return parentDevId; }
    public void setParentDevId(String v) { parentDevId = v; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String v) { timezoneId = v; }
    public String getIp() { return ip; }
    public void setIp(String v) { ip = v; }
    public String getVerSw() { return verSw; }
    public void setVerSw(String v) { verSw = v; }
    public String getPv() { return pv; }
    public void setPv(String v) { pv = v; }
    public String getSchema() { return schema; }
    public void setSchema(String v) { schema = v; }
    public java.util.Map<String, String> getDpName() { return dpName; }
    public void setDpName(java.util.Map<String, String> v) { dpName = v; }
    public String getUiName() { return uiName; }
    public void setUiName(String v) { uiName = v; }
    public String getUiType() { return uiType; }
    public void setUiType(String v) { uiType = v; }
    public String getUi() { return ui; }
    public void setUi(String v) { ui = v; }
    public String getDeviceCategory() { return deviceCategory; }
    public void setDeviceCategory(String v) { deviceCategory = v; }
    public String getCommunicationId() { return communicationId; }
    public void setCommunicationId(String v) { communicationId = v; }
    public String getQuickOpDps() { return quickOpDps; }
    public void setQuickOpDps(String v) { quickOpDps = v; }
    public boolean isOnline() { return isOnline; }
    public boolean getIsOnline() { return isOnline; }
    public void setIsOnline(boolean v) { isOnline = v; }
    public void setOnline(boolean v) { isOnline = v; }
    /** Online on the phone's network: an offline device is on no network. */
    public boolean isLocalOnline() { return isLocalOnline && isOnline; }
    public boolean getIsLocalOnline() { return isLocalOnline && isOnline; }
    public void setIsLocalOnline(boolean v) { isLocalOnline = v; }
    public void setLocalOnline(boolean v) { isLocalOnline = v; }
    public boolean isShare() { return isShare; }
    public boolean getIsShare() { return isShare; }
    public void setIsShare(boolean v) { isShare = v; }
    public void setShare(boolean v) { isShare = v; }
    public boolean isVirtual() { return isVirtual; }
    public boolean getIsVirtual() { return isVirtual; }
    /** A virtual device is the one a user tries the app with (an experience device). */
    public boolean isVirtualExperience() { return isVirtual; }
    public void setIsVirtual(boolean v) { isVirtual = v; }
    public void setVirtual(boolean v) { isVirtual = v; }
    public boolean isCloudOnline() { return cloudOnline; }
    public boolean getCloudOnline() { return cloudOnline; }
    public void setCloudOnline(boolean v) { cloudOnline = v; }
    public boolean isSupportGroup() { return supportGroup; }
    public boolean getSupportGroup() { return supportGroup; }
    public void setSupportGroup(boolean v) { supportGroup = v; }
    public boolean isSupportAutoUpgrade() { return supportAutoUpgrade; }
    public boolean getSupportAutoUpgrade() { return supportAutoUpgrade; }
    public void setSupportAutoUpgrade(boolean v) { supportAutoUpgrade = v; }
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
    public long getHomeId() { return homeId; }
    /** The id of the home that owns the device, as text. */
    public String getOwnerId() { return homeId == 0 ? null : String.valueOf(homeId); }
    public void setHomeId(long v) { homeId = v; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long v) { roomId = v; }
    public long getI18nTime() { return i18nTime; }
    public void setI18nTime(long v) { i18nTime = v; }
    public long getAttribute() { return attribute; }
    public void setAttribute(long v) { attribute = v; }
    public long getBaseAttribute() { return baseAttribute; }
    public void setBaseAttribute(long v) { baseAttribute = v; }
    public long getDevAttribute() { return devAttribute; }
    public void setDevAttribute(long v) { devAttribute = v; }
    public int getAbility() { return ability; }
    public void setAbility(int v) { ability = v; }
    public int getProtocolAttribute() { return protocolAttribute; }
    public void setProtocolAttribute(int v) { protocolAttribute = v; }
    public int getSwitchDp() { return switchDp; }
    public void setSwitchDp(int v) { switchDp = v; }
    public int getWifiEnableState() { return wifiEnableState; }
    public void setWifiEnableState(int v) { wifiEnableState = v; }
    public int getAccessType() { return accessType; }
    public void setAccessType(int v) { accessType = v; }
    public Map<String, Object> getDps() { return dps; }
    public void setDps(Map<String, Object> v) { dps = v; }
    public Map<String, Long> getDpsTime() { return dpsTime; }
    public void setDpsTime(Map<String, Long> v) { dpsTime = v; }
    public Map<String, SchemaBean> getSchemaMap() { return schemaMap; }
    public void setSchemaMap(Map<String, SchemaBean> v) { schemaMap = v; }
    public Map<String, Object> getMeta() { return meta; }
    public void setMeta(Map<String, Object> v) { meta = v; }
    public ProductBean getProductBean() { return productBean; }
    public void setProductBean(ProductBean v) { productBean = v; }
    public DeviceBizPropBean getDeviceBizPropBean() { return deviceBizPropBean; }
    public void setDeviceBizPropBean(DeviceBizPropBean v) { deviceBizPropBean = v; }
    public HgwBean getHgwBean() { return hgwBean; }
    public void setHgwBean(HgwBean v) { hgwBean = v; }
    public List<String> getOtaUpgradeModes() { return otaUpgradeModes; }
    public void setOtaUpgradeModes(List<String> v) { otaUpgradeModes = v; }
    public boolean getCommunicationOnline(CommunicationEnum type) { return type == CommunicationEnum.MQTT ? cloudOnline : (type == CommunicationEnum.LAN && isLocalOnline); }
    public boolean isBeacon() { return false; }
    public boolean isSingleBle() { return false; }
    public boolean isBlueMesh() { return false; }
    public boolean isBleMesh() { return false; }
    public boolean isBleMeshWifi() { return false; }
    public boolean isBlueMeshWifi() { return false; }
    public boolean isSigMesh() { return false; }
    public boolean isSigMeshWifi() { return false; }
    public boolean isBluetooth() { return false; }
    /**
     * Fixed at false in this stub, as are the Matter checks below it, while the SDK's bean sets
     * them per device.
     */
    public boolean isMatter() { return false; }
    /** A device behind a Matter bridge: none here, as no Matter device exists. */
    public boolean isMatterBridgeSubDevice() { return false; }
    public boolean isThingMatter() { return false; }
    public boolean isTripartiteMatter() { return false; }
    public boolean isInfraredSubDev() { return false; }
    public boolean isInfraredWifi() { return false; }
    /**
     * Fixed at true in this stub, so every device counts as Wi-Fi whatever its fields hold, while
     * the SDK's bean decides this per device.
     */
    public boolean isWifiDevice() { return true; }
    /**
     * Fixed at false in this stub, as is the Zigbee sub-device check below, so hasConfigZigbee
     * also always gives false.
     */
    public boolean isZigBeeWifi() { return false; }
    /** A 433 MHz gateway reached over Wi-Fi: none of the stand-in devices. */
    public boolean is433Wifi() { return false; }
    /** A gateway that pairs Zigbee sub-devices. */
    public boolean hasConfigZigbee() { return isZigBeeWifi(); }
    /** A gateway that pairs 433 MHz sub-devices. */
    public boolean hasConfigSubpieces() { return is433Wifi(); }
    public boolean isZigBeeSubDev() { return false; }
    /** A device reached on the local network only, not bound in the cloud. */
    public boolean isLocalDevice;
    /** Order of the device in its home's and in its room's list. */
    public int homeDisplayOrder;
    public int displayOrder;
    public boolean isLocalDevice() { return isLocalDevice; }
    public int getHomeDisplayOrder() { return homeDisplayOrder; }
    public int getDisplayOrder() { return displayOrder; }
}
