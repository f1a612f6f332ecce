/*
 * Builds the list of info rows for one device and publishes it in two steps. queryDeviceInfo adds
 * a device id row, reports the list at once with result code 2, and then asks a detail manager for
 * the device's details. Its callback, loadDeviceDetail, appends network, identity, signal,
 * connection and online rows to the same list and reports it again with code 2. Nothing clears the
 * shared items list, so a second query appends after the rows of the first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.device.info.R;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.model.IDevInfoModel;
import com.calverex.smart.device.info.sdk.ThingDeviceInfoKit;
import com.calverex.smart.device.info.sdk.api.IDeviceDetailInfoManager;
import com.calverex.smart.device.info.sdk.bean.ConnectAbility;
import com.calverex.smart.device.info.sdk.bean.DeviceDetailInfo;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Map;

public class DeviceInfoModel extends BaseModel implements IDevInfoModel {

    private final ArrayList<IThingItem> items;

    private IDeviceDetailInfoManager detailInfoManager;

    public DeviceInfoModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        this.items = new ArrayList<>();
    }

    private void addConnectAbilityItem(ConnectAbility connectAbility, DeviceBean deviceBean) {
        // 0 means no text. It stays 0 for any ability other than the three handled cases, and then
        // no row is added.
        int textRes = 0;
        // Only single-BLE devices get this row. Past this check connectAbility must be non-null,
        // because a switch on a null enum throws NullPointerException.
        if (deviceBean == null || !deviceBean.isSingleBle()) {
            return;
        }
        switch (connectAbility) {
            case PHONE_AND_GATEWAY:
                textRes = R.string.x;
                break;
            case GATEWAY:
                textRes = R.string.y;
                break;
            case PHONE:
                textRes = R.string.z;
                break;
        }
        if (textRes > 0) {
            this.items.add(new BaseDeviceInfo("dev_connect_ability", ThingSdk.getApplication().getString(R.string.w), ThingSdk.getApplication().getString(textRes)));
        }
    }

    private void addSignalStrengthItem(DeviceBean deviceBean, Integer rsrp) {
        // Needs the product capability bit with value 8, an online non-virtual device and a
        // reported rsrp; getProductBean must be non-null.
        if ((deviceBean.getProductBean().getCapability() & 8) != 8 || !deviceBean.getIsOnline() || deviceBean.isVirtual() || rsrp == null) {
            return;
        }
        // Bands by rsrp in dBm: -115 and above uses F, -125 to -116 uses E, and below -125 uses G.
        // For example, -120 gives "-120dBm" followed by the E text in parentheses.
        String level = rsrp.intValue() >= -115 ? "(" + mContext.getString(R.string.F) + ")" : rsrp.intValue() >= -125 ? "(" + mContext.getString(R.string.E) + ")" : "(" + mContext.getString(R.string.G) + ")";
        // Uses the same O3 title that updateSignalStrength searches for, so a usable Wi-Fi signal
        // value reported later overwrites this row's subtitle.
        this.items.add(new BaseDeviceInfo("signal_strength_desc", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.O3), rsrp + "dBm" + level));
    }

    private IThingItem buildOnlineItem(DeviceBean deviceBean) {
        String onlineText;
        if (deviceBean == null || deviceBean.isBleMeshWifi()) {
            return null;
        }
        if (!deviceBean.isBeacon() && !deviceBean.isSingleBle() && !deviceBean.isBlueMesh() && !deviceBean.isSigMesh()) {
            return null;
        }
        boolean isBeacon = deviceBean.isBeacon();
        boolean attributeFlagSet = (deviceBean.getAttribute() & 4096) > 0;
        if (deviceBean.getIsOnline()) {
            boolean localOnline = deviceBean.getCommunicationOnline(CommunicationEnum.BLE) || deviceBean.getCommunicationOnline(CommunicationEnum.SIGMESH) || deviceBean.getCommunicationOnline(CommunicationEnum.THING_MESH) || deviceBean.getIsLocalOnline();
            boolean cloudOnline;
            if (deviceBean.isBlueMesh()) {
                cloudOnline = deviceBean.isCloudOnline();
            } else {
                // Cloud reachability goes through the parent gateway
                DeviceBean parentBean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(deviceBean.getParentId());
                cloudOnline = parentBean != null && parentBean.getIsOnline() && deviceBean.isCloudOnline();
            }
            // A single-BLE device reached locally is shown as local only, even when its cloud flag
            // is set.
            if (deviceBean.isSingleBle() && localOnline) {
                cloudOnline = false;
            }
            // Chooses the text in this order: both paths, local only, cloud only, or else the
            // offline text. Beacons use their own strings for the first three. For example, a SIG
            // mesh device with a local channel up and its parent gateway offline shows the
            // local-only text.
            onlineText = (localOnline && cloudOnline) ? ThingSdk.getApplication().getString(isBeacon ? R.string.s : R.string.q) : localOnline ? ThingSdk.getApplication().getString(isBeacon ? R.string.t : com.calverex.smart.base.R.string.Y2) : cloudOnline ? ThingSdk.getApplication().getString(isBeacon ? R.string.r : com.calverex.smart.base.R.string.X2) : ThingSdk.getApplication().getString(R.string.B);
        } else {
            onlineText = ThingSdk.getApplication().getString(R.string.B);
        }
        // Checked after the text is chosen, so a virtual or flagged beacon gets no row whatever
        // its state.
        if (isBeacon && (deviceBean.isVirtual() || attributeFlagSet)) {
            return null;
        }
        if (TextUtils.isEmpty(onlineText)) {
            return null;
        }
        return new BaseDeviceInfo("dev_is_online", ThingSdk.getApplication().getString(R.string.A), onlineText);
    }

    private void loadDeviceDetail(final String devId, final DeviceDetailInfo deviceDetailInfo) {
        final DeviceBean deviceBean = DeviceCacheAccessor.getInstance().getDataManager().getDeviceBean(devId);
        // Returns without publishing when either the detail or the cached device is missing, so
        // the list stays as queryDeviceInfo reported it.
        if (deviceDetailInfo == null || deviceBean == null) {
            return;
        }
        if (!deviceBean.isVirtual()) {
            String iccid = deviceDetailInfo.iccid;
            if (iccid != null) {
                this.items.add(new BaseDeviceInfo("iccid", "ICCID", iccid));
            }
        }
        if (deviceDetailInfo.netStrength != null) {
            this.items.add(new BaseDeviceInfo("wifi_strength", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.w3), deviceDetailInfo.netStrength));
        }
        if (!TextUtils.isEmpty(deviceDetailInfo.lanIp)) {
            // The LAN address takes precedence over ip. The row keeps the formatted text for
            // display and the raw address as an extra value.
            this.items.add(new BaseDeviceInfo("ip_address", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.M2), IpAddressFormatter.format(deviceDetailInfo.lanIp), deviceDetailInfo.lanIp));
        } else if (!TextUtils.isEmpty(deviceDetailInfo.ip)) {
            this.items.add(new BaseDeviceInfo("ip_address", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.M2), IpAddressFormatter.format(deviceDetailInfo.ip), deviceDetailInfo.ip));
        }
        // A non-empty "ipc_show_mac" config value replaces the reported MAC, and it also makes the
        // row appear when no MAC was reported.
        String showMac = DeviceConfigHelper.getConfigValue("ipc_show_mac", deviceBean);
        if (!TextUtils.isEmpty(deviceDetailInfo.mac) || !TextUtils.isEmpty(showMac)) {
            this.items.add(new BaseDeviceInfo("mac_address", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.S2), TextUtils.isEmpty(showMac) ? deviceDetailInfo.mac : showMac));
        }
        if (deviceDetailInfo.timezone != null) {
            this.items.add(new BaseDeviceInfo("timezone_id", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.e3), deviceDetailInfo.timezone));
        }
        addSignalStrengthItem(deviceBean, deviceDetailInfo.rsrp);
        addConnectAbilityItem(deviceDetailInfo.connectAbility, deviceBean);
        // Each call builds a fresh item and reads the parent gateway from the cache again; the
        // item checked here is dropped and a second one is built for the list.
        if (buildOnlineItem(deviceBean) != null) {
            this.items.add(buildOnlineItem(deviceBean));
        }
        if (deviceDetailInfo.channel != null) {
            Map<String, Object> meta = deviceDetailInfo.meta;
            // The capability value must be an Integer, or the cast throws ClassCastException. When
            // its lowest bit is set, the row gets a fourth text argument.
            if (meta == null || meta.get("setChannelCapability") == null || (((Integer) deviceDetailInfo.meta.get("setChannelCapability")).intValue() & 1) != 1) {
                this.items.add(new BaseDeviceInfo("zig_channel_communication", ThingSdk.getApplication().getString(R.string.v), deviceDetailInfo.channel));
            } else {
                this.items.add(new BaseDeviceInfo("zig_channel_communication", ThingSdk.getApplication().getString(R.string.v), deviceDetailInfo.channel, ThingSdk.getApplication().getString(R.string.p)));
            }
        }
        if (deviceDetailInfo.vendorName != null) {
            this.items.add(new BaseDeviceInfo("is_tripartite_matter", ThingSdk.getApplication().getString(R.string.o), deviceDetailInfo.vendorName));
        }
        updateSignalStrength(deviceDetailInfo.wifiSignal, deviceBean);
        if (deviceDetailInfo.matterCode != null) {
            this.items.add(new BaseDeviceInfo("matter_code", ThingSdk.getApplication().getString(R.string.f), deviceDetailInfo.matterCode));
        }
        resultSuccess(2, this.items);
    }

    @Override
    public void queryDeviceInfo(final String devId) {
        this.items.add(new BaseDeviceInfo("virtual_dev_id", ThingSdk.getApplication().getString(R.string.H), devId));
        resultSuccess(2, this.items);
        IDeviceDetailInfoManager newDeviceDetailInfoManager = ThingDeviceInfoKit.getNewDeviceDetailInfoManager();
        this.detailInfoManager = newDeviceDetailInfoManager;
        // The callback can arrive after this method returns, and it then appends to the list the
        // caller has already received.
        newDeviceDetailInfoManager.getDeviceDetailInfo(devId, deviceDetailInfo -> loadDeviceDetail(devId, deviceDetailInfo));
    }

    @Override
    public ArrayList<IThingItem> getItemData() {
        // Returns the live list, not a copy, so rows appended later by the detail callback appear
        // in it.
        return this.items;
    }

    @Override
    public void onDestroy() {
        IDeviceDetailInfoManager manager = this.detailInfoManager;
        if (manager != null) {
            manager.onDestroy();
        }
    }

    public void updateSignalStrength(Integer wifiSignal, DeviceBean deviceBean) {
        String signalText;
        if (wifiSignal == null) {
            return;
        }
        try {
            // 0 or below is read as dBm, 1 to 98 as a percentage, and 99 or above gives no text,
            // so the method returns. For example, -60 gives "-60dBm" and 70 gives "70%".
            signalText = (wifiSignal.intValue() >= 99 || wifiSignal.intValue() <= 0) ? wifiSignal.intValue() <= 0 ? wifiSignal + "dBm" : null : wifiSignal + "%";
        } catch (Exception e) {
            e.printStackTrace();
            signalText = null;
        }
        if (TextUtils.isEmpty(signalText)) {
            return;
        }
        // Finds the first row whose title equals the signal strength title, such as one added by
        // addSignalStrengthItem, and replaces only its subtitle.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof BaseDeviceInfo) {
                BaseDeviceInfo baseDeviceInfo = (BaseDeviceInfo) this.items.get(i);
                if (baseDeviceInfo.getTitle().equals(ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.O3))) {
                    baseDeviceInfo.setSubTitle(signalText);
                    return;
                }
            }
        }
        // A new row is added only when the list already has rows; after queryDeviceInfo it holds
        // at least the device id row.
        if (this.items.size() > 0) {
            // Capability shifted right by 20 equals 1 only for values from 1048576 to 2097151.
            // That, or the lowest capability bit, selects the "signal_strength_desc" key;
            // otherwise the key is "signal_strength".
            if (deviceBean.getProductBean().getCapability() >> 20 == 1 || (deviceBean.getProductBean().getCapability() & 1) == 1) {
                this.items.add(new BaseDeviceInfo("signal_strength_desc", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.O3), signalText));
            } else {
                this.items.add(new BaseDeviceInfo("signal_strength", ThingSdk.getApplication().getString(com.calverex.smart.base.R.string.O3), signalText));
            }
        }
    }
}
