/*
 * Runs as a startup pipeline step that keeps a background service running only while the account
 * has a product flagged for Bluetooth keep-alive. run skips users of type 8, then registers a
 * listener on the homepage trigger service. Three seconds after devices are ready, the listener
 * checks the product configuration. It then either starts KeepAliverService and schedules
 * KeepAliveJobSchedulerService, or stops the service. isServiceRunning keeps an already running
 * service from being started again.
 */
package com.calverex.smart.push.keeplive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.home.sdk.bean.ProductRefBean;
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.calverex.smart.homepage.trigger.api.listener.DevicesListener;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.push.keeplive.service.KeepAliveJobSchedulerService;
import com.calverex.smart.push.keeplive.service.KeepAliverService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.ServiceManager;

public class KeepAlivePipleLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {

        // With no user plugin or no current user, setup goes ahead; only user type 8 returns
        // early.
        IThingUserAggregationPlugin userAggregationPlugin = PluginManager.service(IThingUserAggregationPlugin.class);
        if (userAggregationPlugin != null) {
            User user = userAggregationPlugin.getUserCoreManager().getUser();
            if (user != null) {
                if (8 == user.getUserType()) {
                    return;
                }
            }
        }
        startKeepAliveWhenReady();
    }

    /**
     * Returns true on the first product reference whose config metadata maps
     * "blueTooth_keep_alive" to the String "1"; a missing plugin, an empty map, null entries or
     * any other value give false.
     */
    private boolean hasBluetoothKeepAliveProduct() {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            HashMap<String, ProductRefBean> productRefList = devicePlugin.getThingSmartDeviceInstance().getProductRefList();
            if (productRefList != null && productRefList.size() > 0) {
                for (String ccode : productRefList.keySet()) {
                    Map<String, Object> configMetas = null;
                    if (productRefList.get(ccode) != null) {
                        configMetas = productRefList.get(ccode).getConfigMetas();
                    }
                    if (configMetas != null && configMetas.containsKey("blueTooth_keep_alive")
                            && "1".equals(configMetas.get("blueTooth_keep_alive"))) {
                        new StringBuilder().append(ccode).append(" SUPPORT_BLUETOOTH_KEEP_ALIVE");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressLint("HandlerCheck")
    private void startKeepAliveWhenReady() {
        AbsHomepageTriggerService service = (AbsHomepageTriggerService) ServiceManager.getInstance()
                .getService(AbsHomepageTriggerService.class.getName());
        // Without the homepage trigger service nothing is registered, so the keep-alive service is
        // neither started nor stopped.
        if (service != null) {
            service.registerDevicesListener(new DevicesListener() {
                @Override
                public void onDevicesReady(@NotNull final Activity activity) {
                    // The Handler uses the Looper of the thread that delivers onDevicesReady, and
                    // the product scan runs 3000 ms later, inside the posted task.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, KeepAliverService.class);
                            if(hasBluetoothKeepAliveProduct()) {
                                // Starting is skipped when the service already appears in the
                                // running list, so repeated ready callbacks do not start it again.
                                if(!isServiceRunning(activity, KeepAliverService.class.getName())) {
                                    int SDK_INT = Build.VERSION.SDK_INT;
                                    // API 34 and up calls plain startService. API 31 to 33 calls
                                    // startForegroundService inside a try, and an exception ends
                                    // the attempt before the job is scheduled. API 26 to 30 calls
                                    // it directly. Below 26 nothing is started or scheduled.
                                    if (SDK_INT >= 34) {
                                        activity.startService(intent);
                                        KeepAliveJobSchedulerService.schedule(activity);
                                    } else if (SDK_INT > 30) {
                                        try {
                                            activity.startForegroundService(intent);
                                            KeepAliveJobSchedulerService.schedule(activity);
                                        } catch (Exception e) {
                                            e.getMessage();
                                        }
                                    } else if (SDK_INT >= 26) {
                                        activity.startForegroundService(intent);
                                        KeepAliveJobSchedulerService.schedule(activity);
                                    }
                                }
                            } else {
                                // With no qualifying product, the service is stopped whether or
                                // not it is running.
                                isServiceRunning(activity, KeepAliverService.class.getName());
                                activity.stopService(intent);
                            }
                        }
                    }, 3000L);
                }
            });
        }
    }


    /**
     * True only if a service with exactly this class name is among the first 30 entries the
     * ActivityManager returns; an empty name or empty list gives false, and the loop stops at the
     * first match.
     */
    boolean isServiceRunning(Context mContext, String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }

        //获取ActivityManager
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        //获取正在运行的服务列表，最多返回30个服务
        List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(30);
        if (serviceList.isEmpty()) {
            return false;
        }

        boolean isRunning = false;

        //遍历服务列表
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            //判断服务类名是否相同
            if (info.service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
