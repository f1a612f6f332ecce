/*
 * Builds data and actions for a device-detail page: a JSON list read from an app asset, a list of
 * feature keys that depends on which optional services are registered, integer category codes for
 * a device or a group, and navigation to an alarm page through the router. Service registration is
 * checked on every call to the feature-key method, so its result can change as services are
 * registered. Both category methods read the Bundle's "share" flag first, and when it is set the
 * bean's properties do not matter. All methods are static and no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONReader;
import com.calverex.device.base.info.api.AbsDevEditService;
import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService;
import com.calverex.group_ui_api.GroupManagerService;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.device.utils.ThingBleUtil;
import com.calverex.smart.control.plug.api.IPluginControlService;
import com.calverex.smart.device.evaluation.plug.api.AbsDeviceEvaluationService;
import com.calverex.smart.device.info.api.AbsDeviceInfoService;
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService;
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.location.api.IPluginLocationManagerService;
import com.calverex.smart.manage_accessories_api.IPluginManageAccessoriesService;
import com.calverex.smart.migration.api.AbsMigrationGWService;
import com.calverex.smart.netdiagnosis.api.NetDiagnosisService;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sharedevice.api.AbsDeviceShareService;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;
import com.calverex.smart.sim.api.AbsIotCardFlowService;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DeviceDetailHelper {

    /**
     * Starts from an empty list and keeps it when there is no asset manager or when opening,
     * reading or parsing the asset throws. The exception is printed and not rethrown, so callers
     * never see a failure and cannot tell a missing file from an empty array.
     */
    public static List<Object> loadCustomDeviceConfig() {
        List<Object> objects = new ArrayList();
        AssetManager assetManager = ServiceLocator.getContext().getAssets();
        if (assetManager != null) {
            // try-with-resources closes the reader and the asset stream even when parsing throws.
            try (InputStream open = assetManager.open("customDeviceDetailConfig.json");
                 JSONReader reader = new JSONReader(new InputStreamReader(open, "utf-8"))) {
                objects = JSON.parseArray(reader.readString(), Object.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objects;
    }

    /**
     * The first eight keys are added on every call. Each later key is added only when its service
     * lookup returns non-null, and the keys follow the fixed order of these checks. For example,
     * with no optional service registered and no infrared manager instance, the result is exactly
     * the eight base keys.
     */
    public static List<String> getDetailFeatureKeys() {
        List<String> arrayList = new ArrayList();
        arrayList.add("scene_and_automation");
        arrayList.add("help_and_feedback");
        arrayList.add("device_from");
        arrayList.add("recommend_products");
        arrayList.add("third_party_control");
        arrayList.add("off_line_warn");
        arrayList.add("product_instruction");
        arrayList.add("remote_reboot");
        if (ServiceManager.getInstance().getService(AbsDevTinyBusinessService.class.getName()) != null) {
            arrayList.add("add_icon_to_home_screen");
            arrayList.add("connect_cloud_activation");
        }
        if (ServiceManager.getInstance().getService(AbsDevEditService.class.getName()) != null) {
            arrayList.add("device_edit");
        }
        if (ServiceManager.getInstance().getService(AbsDeviceInfoService.class.getName()) != null) {
            arrayList.add("device_info");
        }
        if (ServiceManager.getInstance().getService(AbsDeviceShareService.class.getName()) != null) {
            arrayList.add("panel_share_device");
            arrayList.add("panel_share_group");
        }
        if (ServiceManager.getInstance().getService(GroupManagerService.class.getName()) != null) {
            arrayList.add("group_edit_devices");
            arrayList.add("group_create");
        }
        if (ServiceManager.getInstance().getService(NetDiagnosisService.class.getName()) != null) {
            arrayList.add("check_device_network");
        }
        if (ServiceManager.getInstance().getService(AbsOtaCallerService.class.getName()) != null) {
            arrayList.add("check_firmware_update");
        }
        // This service is looked up by a literal class-name string rather than a class reference,
        // so renaming that class would not be caught at compile time.
        if (ServiceManager.getInstance().getService("com.calverex.smart.device.net.AbsNetSettingService") != null) {
            arrayList.add("net_setting");
        }
        if (ServiceManager.getInstance().getService(AbsDeviceRemoveService.class.getName()) != null) {
            arrayList.add("device_remove");
        }
        if (ServiceManager.getInstance().getService(AbsIotCardFlowService.class.getName()) != null) {
            arrayList.add("iot_card_recharge");
        }
        if (ServiceManager.getInstance().getService(AbsDeviceEvaluationService.class.getName()) != null) {
            arrayList.add("device_evaluation");
        }
        if (ServiceManager.getInstance().getService(IPluginControlService.class.getName()) != null) {
            arrayList.add("bind_multi_control_link");
            arrayList.add("sync_control");
            arrayList.add("link_device");
        }
        if (ServiceManager.getInstance().getService(AbsMatterDeviceShareService.class.getName()) != null) {
            arrayList.add("matter_bridge_service");
        }
        // This is the same share-service lookup as above, so "matter_service" is added in exactly
        // the calls that add the two panel share keys.
        if (ServiceManager.getInstance().getService(AbsDeviceShareService.class.getName()) != null) {
            arrayList.add("matter_service");
        }
        if (ServiceManager.getInstance().getService(IPluginLocationManagerService.class.getName()) != null) {
            arrayList.add("location_manage");
        }
        if (ServiceManager.getInstance().getService(IPluginManageAccessoriesService.class.getName()) != null) {
            arrayList.add("accessory_manage");
        }
        if (ServiceManager.getInstance().getService(AbsMigrationGWService.class.getName()) != null) {
            arrayList.add("sub_device_migrate");
        }
        // Unlike the keys above, this key depends on the infrared manager singleton being
        // non-null, not on a ServiceManager lookup.
        if (InfraredSubDevDisplayManagerImpl.getInstance() != null) {
            arrayList.add("show_infrared_gateway_sub_device");
        }
        return arrayList;
    }

    /**
     * Share mode returns 4 before the bean is examined. Any device that is not BLE mesh, or lacks
     * a mesh id or a node id, gets 2 or 1 depending on group support. Only a BLE mesh device that
     * has both ids reaches 6 or 8. Example: a BLE mesh device with group support, a mesh id and an
     * empty node id returns 2, not 6.
     */
    public static int getDeviceType(@NonNull  Bundle bundle, @NonNull  DeviceBean deviceBean) {
        if (isShareMode(bundle)) {
            return 4;
        }
        if (!deviceBean.isBleMesh() || TextUtils.isEmpty(deviceBean.getMeshId()) || TextUtils.isEmpty(deviceBean.getNodeId())) {
            return deviceBean.isSupportGroup() ? 2 : 1;
        }
        if (deviceBean.isSupportGroup()) {
            return 6;
        }
        return 8;
    }

    /**
     * Share mode returns 5. A group gets 7 only if it has a mesh id and is either group type 1 or
     * a type-3 group that is not standard, and 3 otherwise. Example: a group with a mesh id, type
     * 3 and isStandard true returns 3.
     */
    public static int getGroupCategory(@NonNull Bundle bundle, @NonNull GroupBean groupBean) {
        if (isShareMode(bundle)) {
            return 5;
        }
        if (groupBean == null || TextUtils.isEmpty(groupBean.getMeshId()) || (groupBean.getGroupType() != 1 && !isNonStandardGroup(groupBean))) {
            return 3;
        }
        return 7;
    }

    public static void openAlarmPage(Context context, String gwid, Long groupId, String dp, String title, int repeatMode, String color) {
        int alarmTitleBackgroundColor = 0;
        // A null or empty color leaves the background value at 0. Any other string goes to
        // Color.parseColor, which throws IllegalArgumentException for text it cannot parse.
        if (!TextUtils.isEmpty(color)) {
            alarmTitleBackgroundColor = Color.parseColor(color);
        }
        int type = MeshTypeResolver.resolve(groupId, gwid);
        // types 1 and 2 are handled by the mesh alarm page
        String uri = isBleDevice(gwid) ? "bleAlarm" : (2 != type && 1 != type) ? "newAlarm" : "meshAlarm";
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", gwid);
        // The same gwid is stored under both the gateway key and the device key, so the alarm page
        // gets one id for both.
        bundle.putString("extra_devid", gwid);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", title);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putLong("extra_group_id", groupId);
        bundle.putInt("extra_title_background_color", alarmTitleBackgroundColor);
        Router.open(Router.buildUrl(context, uri, bundle));
    }

    private static boolean isShareMode(Bundle bundle) {
        return bundle.getBoolean("share", false);
    }

    private static boolean isNonStandardGroup(GroupBean groupBean) {
        return groupBean.getGroupType() == 3 && !groupBean.isStandard();
    }

    /**
     * Returns false when the plugin service, the cached device or its business properties are
     * missing. Otherwise the result comes from the BLE utility parsing the device's bluetooth
     * capability with the fixed argument 5.
     */
    private static boolean isBleDevice(String str) {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin != null) {
            // The id is looked up only in the device list cache, so a device that is not cached
            // counts as non-BLE here.
            DeviceBean dev = iThingDevicePlugin.getDevListCacheManager().getDev(str);
            if (dev != null) {
                DeviceBizPropBean deviceBizPropBean = dev.getDeviceBizPropBean();
                if (deviceBizPropBean != null) {
                    return ThingBleUtil.parseBleDeviceCapability(deviceBizPropBean.getBluetoothCapability(), 5);
                }
            }
        }
        return false;
    }
}
