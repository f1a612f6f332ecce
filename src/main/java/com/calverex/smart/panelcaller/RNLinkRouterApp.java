/*
 * Routes URL requests to panel screens according to the bundle's "type" string: 1 opens a
 * universal panel for a product id, and 2 opens the panel of one device. For type 1, panel info is
 * taken from memory, then local storage, then the network, and passed to
 * AbsPanelCallerService.goUniversalPanel. For type 2, the device is looked up directly when its
 * home is current. Otherwise the home list is fetched and the app switches homes, with
 * HomeListCallback and FamilyShiftDevicePoller carrying the result to DevicePanelCallback. Every
 * step reports through VoidCallback.
 */
package com.calverex.smart.panelcaller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductPanelInfoBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.List;

import unnamed.PanelLogger;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.UrlRouter;

@ThingRouter
public class RNLinkRouterApp extends UrlRouter {

    private static final String TAG = "RNLinkRouterApp";

    /**
     * Two-outcome callback shared by the lookup chain. onSuccess may receive null, which
     * DevicePanelCallback treats as device not found.
     */
    interface VoidCallback<T> {
        void onSuccess(@Nullable T t);
        void onError(String error);
    }

    /**
     * Ignores errors by default, so subclasses that must report failures override onError. As an
     * inner class, every instance is tied to an RNLinkRouterApp.
     */
    abstract class BaseVoidCallback<T> implements VoidCallback<T> {
        @Override
        public void onError(String error) {
        }
    }

    /**
     * Returns null when the device plugin is unavailable; otherwise returns whatever the device
     * manager holds for this id.
     */
    final DeviceBean findDeviceById(String devId) {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) return null;
        return iThingDevicePlugin.getThingSmartDeviceInstance().getDev(devId);
    }

    public static long getCurrentHomeId() {
        return ((AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName())).getCurrentHomeId();
    }

    /**
     * Stops at the first source that yields a bean: the in-memory bean for this version, then the
     * locally stored one, then an asynchronous network request. A network failure is reported as
     * "message(code)".
     */
    private void queryPanelInfo(String productId, String version, VoidCallback<ProductPanelInfoBean> callback) {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            callback.onError("iThingDevicePlugin == null");
            return;
        }
        IThingDeviceListManager deviceListManager = iThingDevicePlugin.getThingSmartDeviceInstance();
        if (deviceListManager == null) {
            callback.onError("deviceListManager == null");
            return;
        }

        ProductPanelInfoBean bean1 = deviceListManager.getDeviceProductPanelInfoBeanByVer(productId, version);
        if (bean1 != null) {
            callback.onSuccess(bean1);
            return;
        }

        ProductPanelInfoBean bean2 = deviceListManager.getDeviceProductPanelInfoBeanLocalByVer(productId, version);
        if (bean2 != null) {
            callback.onSuccess(bean2);
            return;
        }

        deviceListManager.getProductPanelInfoBean(productId, version, new IThingDataCallback<ProductPanelInfoBean>() {
            @Override
            public void onSuccess(ProductPanelInfoBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String errorCode, String error) {
                callback.onError(error + "(" + errorCode + ")");
            }
        });
    }

    @Override
    public void route(Context context, String url, Bundle bundle, int requestCode) {
        PanelLogger.info(TAG, "route,bundle=" + bundle);
        int type;
        try {
            // A missing type makes Integer.parseInt receive null, which also throws
            // NumberFormatException, so the request is logged and dropped just like non-numeric
            // input.
            type = Integer.parseInt(bundle.getString("type"));
        } catch (NumberFormatException numberFormatException) {
            PanelLogger.error(TAG, "type is not Integer");
            return;
        }
        // Both route types need this service, so the request is dropped before any lookup if it is
        // absent.
        AbsPanelCallerService panelCallerService = (AbsPanelCallerService) ServiceLocator.getService(AbsPanelCallerService.class.getName());
        if (panelCallerService == null) {
            PanelLogger.error(TAG, "error: panelCallerService == null");
            return;
        }
        if (type == 1) {
            routeUniversalPanel(context, bundle, panelCallerService);
        } else if (type == 2) {
            routeDevicePanel(context, bundle, panelCallerService);
        } else {
            PanelLogger.error(TAG, "type must 1 or 2");
        }
    }

    private void routeDevicePanel(Context context, Bundle bundle, AbsPanelCallerService panelCallerService) {
        PanelLogger.info(TAG, "routePanel");
        // The current home is the default. A missing or non-numeric homeId keeps it, because
        // Long.parseLong throws NumberFormatException for null as well.
        long chooseHomeId = getCurrentHomeId();
        try {
            String chooseHomeIdStr = bundle.getString("homeId");
            chooseHomeId = Long.parseLong(chooseHomeIdStr);
        } catch (NumberFormatException numberFormatException) {
            PanelLogger.error(TAG, "homeId is not long");
        }
        String devId = bundle.getString("deviceId");
        if (TextUtils.isEmpty(devId)) {
            PanelLogger.error(TAG, "deviceId cannot be empty");
            return;
        }
        findDeviceInHome(devId, chooseHomeId, new DevicePanelCallback(this, context, panelCallerService, bundle));
    }

    private void routeUniversalPanel(Context context, Bundle bundle, AbsPanelCallerService panelCallerService) {
        PanelLogger.info(TAG, "routeUniversal");
        String pid = bundle.getString("pid");
        // The version defaults to "1.0.0" when the bundle has no pidVersion.
        String pidVersion = bundle.getString("pidVersion", "1.0.0");

        queryPanelInfo(pid, pidVersion, new VoidCallback<ProductPanelInfoBean>() {
            @Override
            public void onSuccess(@Nullable ProductPanelInfoBean data) {
                panelCallerService.goUniversalPanel(context, data.getUiInfo(), pid, data.getI18nTime(), bundle, null);
            }

            @Override
            public void onError(String error) {
                PanelLogger.error(TAG, "getProductPanelInfoBean error:" + error);
            }
        });
    }

    private void findDeviceInHome(String cacheDeviceId, long chooseHomeId, VoidCallback<DeviceBean> callback) {
        long currentHomeId = getCurrentHomeId();
        // Same home: the device is looked up synchronously, and the result, even null, goes
        // straight to the callback.
        if (chooseHomeId == currentHomeId) {
            DeviceBean deviceBean1 = findDeviceById(cacheDeviceId);
            callback.onSuccess(deviceBean1);
        } else {
            // The device lives in another home: switch to it first
            queryHomeList2(new HomeListCallback(this, chooseHomeId, callback, cacheDeviceId));
        }
    }

    /**
     * Never calls onError. If the network query fails, the family service's cached home list is
     * passed on instead, so HomeListCallback needs no error handling.
     */
    private void queryHomeList2(VoidCallback<List<HomeBean>> callback) {
        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        absFamilyService.getHomeProxy().getHomeManager().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                callback.onSuccess(homeBeans);
            }

            @Override
            public void onError(String errorCode, String error) {
                // Fall back to the cached home list
                List<HomeBean> homeList = absFamilyService.getHomeList();
                callback.onSuccess(homeList);
            }
        });
    }

    /**
     * Linear search over the string forms of the ids. It returns null for a null id or when
     * nothing matches, and the first match when ids repeat.
     */
    final HomeBean findHomeById(@NonNull List<HomeBean> list, String homeId) {
        HomeBean ret = null;
        if (homeId != null) {
            for (HomeBean homeBean : list) {
                if (homeId.equals(String.valueOf(homeBean.getHomeId()))) {
                    ret = homeBean;
                    break;
                }
            }
        }
        return ret;
    }

}
