/*
 * Routes a reverse-geocode request for a list of points to a map service that ServiceManager looks
 * up by class name. Foreign accounts go to the Huawei service when the is_huawei_pkg switch is on,
 * and to the Google service otherwise; other accounts use the Amap service. When no Amap service
 * is registered, the method answers the listener itself with one placeholder address. If the
 * Huawei or Google service is missing, nothing is called and the listener gets no answer.
 */
package unnamed;

import android.app.Activity;

import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.map.bean.ThingLatLonAddress;
import com.calverex.smart.map.bean.ThingLatLonPoint;
import com.calverex.smart.map.callback.OnThingGeocodeSearchListener;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.ArrayList;
import java.util.List;

public class MapServiceRouter {

    private void geocodeHuawei(Activity activity, List<ThingLatLonPoint> list, OnThingGeocodeSearchListener listener) {
        AbsHWmapService serviceImpl = (AbsHWmapService) ServiceManager.getInstance().getService(AbsHWmapService.class.getName());

        if (serviceImpl != null) {
            serviceImpl.geocodeAddress(activity, list, listener);
        }
    }

    public void geocodeGoogle(Activity activity, List<ThingLatLonPoint> list, OnThingGeocodeSearchListener listener) {
        AbsGoogleMapService serviceImpl = (AbsGoogleMapService) ServiceManager
                .getInstance()
                .getService(AbsGoogleMapService.class.getName());
        if (serviceImpl != null) {
            serviceImpl.geocodeAddress(activity, list, listener);
        }
    }

    public void geocodeAddress(Activity activity, List<ThingLatLonPoint> list, OnThingGeocodeSearchListener listener) {
        ServiceManager manager = ServiceManager.getInstance();
        AbsAmapService serviceImpl = (AbsAmapService) manager.getService(AbsAmapService.class.getName());
        // The account check comes before the Amap lookup result is used, so foreign accounts never
        // reach the Amap service or the placeholder reply.
        if (ThingBaseSdk.isForeignAccount()) {
            if (FeatureSwitch.getBoolean("is_huawei_pkg", false)) {
                geocodeHuawei(activity, list, listener);
            } else {
                geocodeGoogle(activity, list, listener);
            }
        } else if (serviceImpl != null) {
            serviceImpl.geocodeAddress(activity, list, listener);
        } else {
            // This fallback still calls back: a single entry with empty address strings and the
            // first point's coordinates. For example, points (31.2, 121.5) and (39.9, 116.4) give
            // one entry at (31.2, 121.5). The listener must be non-null here because it is called
            // directly.
            List<ThingLatLonAddress> addressList = new ArrayList<>();
            ThingLatLonAddress addressInfo = new ThingLatLonAddress();
            addressInfo.address = "";
            addressInfo.subAddress = "";
            // A null or empty list gives coordinates 0.0, 0.0 rather than failing on get(0).
            if (list != null && list.size() > 0) {
                addressInfo.latitude = list.get(0).latitude;
                addressInfo.longitude = list.get(0).longitude;
            } else {
                addressInfo.latitude = 0.0;
                addressInfo.longitude = 0.0;
            }
            addressList.add(addressInfo);
            listener.onGeocodeSearched(addressList);
        }
    }

}
