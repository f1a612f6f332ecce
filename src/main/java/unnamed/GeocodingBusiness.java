/*
 * Sends an address search to the geocoding search API (version 2.0) and passes the parsed
 * LocationPoi list to the caller's listener asynchronously.
 */
package unnamed;

import android.text.TextUtils;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.map.google.bean.LocationPoi;

import java.util.ArrayList;

public class GeocodingBusiness extends Business {

  public void searchAddress(String address, String proximity, String country, Business.ResultListener<ArrayList<LocationPoi>> resultListener) {
    ThingApiParams thingApiParams = new ApiParams("thing.app.giscenter.geocoding.search", "2.0");
    thingApiParams.putPostData("address", address);
    // Country is sent only together with a non-empty proximity; without one, both are omitted.
    if (!TextUtils.isEmpty(proximity)) {
      thingApiParams.putPostData("proximity", proximity);
      thingApiParams.putPostData("country", country);
    }
    asyncArrayList(thingApiParams, LocationPoi.class, resultListener);
  }
}
