/*
 * Sends analytics events to a StatService obtained from ServiceLocator, looking it up afresh on
 * every call and dropping the event without error when the lookup returns null. The string
 * constants are opaque event identifiers handed to the service unchanged. The open-page helpers
 * build a parameter map from a page name and, optionally, a device or group. They then send it as
 * EVENT_CLIENT_OPENPAGE through the map-taking setStatEvent, so all three share one event id and
 * differ only in their keys. The class keeps no state and cannot be instantiated.
 */
package com.calverex.smart.homepage.utils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServiceLocator;

public final class StatUtil {
    /**
     * Event identifiers are used only as keys passed straight to trackEvent or
     * trackEventWithParams; callers pick one and nothing here interprets its value.
     */
    public static final String EVENT_CLICK_HOME_SHOW_POP_OPTIONS = "3cfa25e20fc51de6a614d2dca99441b6";
    public static final String EVENT_CLIENT_OPENPAGE = "thing_qQFGG8jrBS4gwG8fsSPiymk6h5tI166n";
    public static final String EVENT_CLICK_HOME_POP_HOME_MANAGER = "2ec6bf7d398f63b1bab56d5746bf1549";
    public static final String EVENT_APP_CHANGE_LANGUAGE = "4f472f9159e7fb624bc1dc388fe0951f";
    public static final String EVENT_CLICK_HOME_DEVICE_ITEM_SWITCH = "edffd7f343789da1ff93a0e4277aacd8";
    public static final String EVENT_CLICK_HOME_POP_SORT = "3e9c21353d80a01330171d2c63fc1492";
    public static final String EVENT_CLICK_HOME_POP_CELL_TYPE = "3e001bec6c2c38a5f65d04a164af63d9";
    public static final String EVENT_CLICK_HOME_VOICE = "d077b17f40473eecb363881a6404faec";
    public static final String EVENT_CLICK_HOME_UNFOLD_DEVICE_ACTION = "6dfa046915ea3795c8b7c349e0ed380d";

    public static final String EVENT_ID_ADD_DEVICE = "4TJGW9Cbq4CEQfEsUNi1M";
    public static final String EVENT_ID_ROOM_MANAGEMENT = "4rOyhkMP5rJkl9SgraBRw";
    public static final String EVENT_ID_ALL_DEVICE = "4NO8ufDvZKwToThingY2AogA";
    public static final String EVENT_ID_GO_TO_PANEL = "4f3nbUVR1c9H3ofCcpRen";
    public static final String EVENT_ID_FAMILY_NAME = "4hmnKiS7Gkz0RpB9AIpfu";
    public static final String EVENT_ID_SWITCH_CLICK = "4YxsLvpijz4jH03KzlWfg";
    public static final String EVENT_ID_SHIFT_ROOM = "4u8FFj1aelqnwLIfBsDts";
    public static final String EVENT_ID_SPEECH = "44roGFQqs6YEKgldNr01u";
    public static final String EVENT_ID_QUICK_SWITCH = "473ajM1zSfIb4SynsxVOv";
    public static final String EVENT_CLIENT_DEVICESET_CLICK_ONLINESTATUS_TIP = "thing_gFbW1cc01T1CWkNdA1vh3Xq2hNFv1Do9";
    public static final String EVENT_CLIENT_DEVICESET_ADD_LANUNCH = "thing_MA3IAGPYrBUh9u1t9fbRwXk2gUOm3EG9";
    public static final String EVENT_CLIENT_DEVICESET_DELETE_DEVICE = "thing_Cab2Hogjhtk4F9rCykAkahfSzxsndbC2";

    public static final String EVENT_CLIENT_COMMON_FUNCTIONS_DP = "thing_4aI2AmzP2xCwbiqjRJFsFjyX1ncZhJxz";


    public static final String EVENT_DEVICE_LIST_ITEM_SCENE_RECOMMENDATION_CLICK = "thing_pejppfnnjqp8y6ldznpcz35jig0s8iv8";
    public static final String EVENT_DEVICE_LIST_ITEM_SCENE_RECOMMENDATION_EXPOSURE = "thing_zkluj4aqrsmq4iw9z6yugm0s1gcs9vsi";


    public static final String EVENT_CLIENT_SHOW_SCENE_RECOMMENDATION = "thing_XqASjt30E3V18x8YxDOQ6B8NaGhPj0XB";

    public static final String EVENT_CLIENT_DEVICE_CARD_CLICKEVNET = "thing_ARuKZSoF6ffydaiNC12jGZNhbwh6fI5G";
    public static final String EVENT_CLIENT_DEVICE_CARD_EXPOSURE = "thing_Xrf4tlmgZLLfbejUMTbAZ8LYDcZEsSd9";


    /**
     * Private constructor keeps this a static-only helper.
     */
    private StatUtil() {
    }

    /**
     * Switches the stat service's debug mode when a service is registered; otherwise the call has
     * no effect.
     */
    public static void setDebug(boolean debug) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.setDebug(debug);
        }
    }

    /**
     * Fires an event with no parameters; like its siblings it does not cache the service, so each
     * call repeats the lookup and a null result silently discards the event.
     */
    public static void setStatEvent(String eventId) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.trackEvent(eventId);
        }
    }

    /**
     * Simplest open-page form: the map carries only page_name, so no device or group keys are
     * reported.
     */
    public static void setStatOpenPageEvent(String pageName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", pageName);
        setStatEvent(EVENT_CLIENT_OPENPAGE, map);
    }

    /**
     * The caller's map is forwarded as is, with no copy made here, so later changes by the caller
     * are not guarded against.
     */
    public static void setStatEvent(String eventId, Map<String, String> map) {
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.trackEventWithParams(eventId, map);
        }
    }

    /**
     * A null device drops the whole event rather than falling back to a page_name-only report. For
     * a shared, non-virtual device with a product bean the map gets seven keys, for example
     * is_share "1" and is_simulation_device "0".
     */
    public static void setStatOpenPageEvent(String pageName, DeviceBean deviceBean) {
        if (null == deviceBean) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page_name", pageName);
        map.put("subId", deviceBean.getDevId());
        map.put("pid", deviceBean.getProductId());
        // Category keys are added only when the device has a product bean; without one the event
        // still goes out with the other five keys.
        ProductBean productBean = deviceBean.getProductBean();
        if (productBean != null) {
            map.put("category", productBean.getCategory());
            map.put("category_code", productBean.getCategoryCode());
        }
        map.put("is_share", deviceBean.isShare ? "1" : "0");
        map.put("is_simulation_device", deviceBean.isVirtual() ? "1" : "0");
        setStatEvent(EVENT_CLIENT_OPENPAGE, map);
    }

    /**
     * Group variant: a null group drops the event, the id key is device_group_id instead of subId,
     * and no is_simulation_device key is sent.
     */
    public static void setStatOpenPageEvent(String pageName, GroupBean groupBean) {
        if (null == groupBean) {
            return;
        }
        // Raw map: the group id is not a String value
        HashMap map = new HashMap<>();
        map.put("page_name", pageName);
        map.put("device_group_id", groupBean.getId());
        map.put("pid", groupBean.getProductId());

        // The product bean is resolved through the device plugin by the group's product id. When
        // the plugin or the bean is missing, only the category keys are left out and the event is
        // still sent.
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            ProductBean productBean = devicePlugin.getThingSmartDeviceInstance()
                    .getProductBean(groupBean.getProductId());
            if (productBean != null) {
                map.put("category", productBean.getCategory());
                map.put("category_code", productBean.getCategoryCode());
            }
        }
        map.put("is_share", groupBean.isShare() ? "1" : "0");
        setStatEvent(EVENT_CLIENT_OPENPAGE, map);
    }

}
