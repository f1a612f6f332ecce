/*
 * Pushes access-control-list updates to Matter devices through the fabric manager of the
 * IThingMatterDevicePlugin taken from PluginManager. Both methods fetch the plugin and then its
 * fabric manager, and return silently if either is null. Outcomes are only logged through
 * ActivatorStartupLogger and never reach the caller. updateAccessControlList picks notify or write
 * from the device's own Matter kind, while writeAcl picks it from the caller's flags.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.bean.DeviceBean;

public class MatterAclHelper {

    /**
     * 更新权限
     */
    public static final void updateAccessControlList(String devId) {
        // The device is resolved from its id first; an unknown id logs and returns before the
        // plugin is consulted.
        DeviceBean deviceBean = HomeContextUtils.getDeviceBean(devId);
        if (deviceBean == null) {
            ActivatorStartupLogger.log("MatterAclHelper", "notifyAccessControlList fail deviceBean is null");
            return;
        }

        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (plugin == null) return;
        IThingMatterFabricManager fabricManager = plugin.getFabricManager();
        if (fabricManager == null) return;

        // isThingMatter is tested first, so a device flagged as both kinds only gets notify; a
        // device of neither kind gets no call and no log.
        if (deviceBean.isThingMatter()) {
            fabricManager.notifyAccessControlList(devId, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ActivatorStartupLogger.log("MatterAclHelper", "notifyAccessControlList success");
                }

                @Override
                public void onError(String s, String s1) {
                    // The code and message are concatenated directly after the labels, without
                    // separators.
                    ActivatorStartupLogger.log("MatterAclHelper", "notifyAccessControlList error: errorCode" + s + "errorMsg:" + s1);
                }
            });
        } else if (deviceBean.isTripartiteMatter()) {
            fabricManager.writeAccessControlList(devId, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ActivatorStartupLogger.log("MatterAclHelper", "writeAccessControlList success");
                }

                @Override
                public void onError(String s, String s1) {
                    ActivatorStartupLogger.log("MatterAclHelper", "writeAccessControlList error: errorCode" + s + "errorMsg:" + s1);
                }
            });
        }
    }

    /**
     * 写权限
     */
    public static final void writeAcl(String devId, boolean write, boolean normalFirstStep) {
        // Null or empty ids stop here; no device lookup is made, so the caller's flags alone
        // choose the operation.
        if (TextUtils.isEmpty(devId)) {
            ActivatorStartupLogger.log("MatterAclHelper", " writeAcl fail devId is null");
            return;
        }

        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (plugin == null) return;
        IThingMatterFabricManager fabricManager = plugin.getFabricManager();
        if (fabricManager == null) return;

        // normalFirstStep takes precedence: when it is true, notify is sent and write is not
        // consulted, and when both flags are false nothing is sent.
        if (normalFirstStep) {
            fabricManager.notifyAccessControlList(devId, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ActivatorStartupLogger.log("MatterAclHelper", "notifyAccessControlList success");
                }

                @Override
                public void onError(String s, String s1) {
                    ActivatorStartupLogger.log("MatterAclHelper", "notifyAccessControlList error: errorCode" + s + "errorMsg:" + s1);
                }
            });
        } else if (write) {
            fabricManager.writeAccessControlList(devId, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ActivatorStartupLogger.log("MatterAclHelper", "writeAccessControlList success");
                }

                @Override
                public void onError(String s, String s1) {
                    ActivatorStartupLogger.log("MatterAclHelper", "writeAccessControlList error: errorCode" + s + "errorMsg:" + s1);
                }
            });
        }
    }
}
