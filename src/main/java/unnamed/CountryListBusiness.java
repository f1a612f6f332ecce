/*
 * Requests country lists from the backend. Each method builds ApiParams from an API name and
 * version and clears the session requirement, so the call goes out without a user session. It then
 * hands the params to asyncArrayList, which parses an array of CountryDataRespBean and delivers it
 * asynchronously to the listener.
 */
package unnamed;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.country.select.api.bean.CountryDataRespBean;

import java.util.ArrayList;

public class CountryListBusiness extends Business {

    public void getCountryList(String id,
                               ResultListener<ArrayList<CountryDataRespBean>> listener) {
        // This is the only request that passes the id to ApiParams, together with version 3.0,
        // unlike the others, which use 1.0.
        ThingApiParams apiParams = new ApiParams("thing.m.country.list", "3.0", id);
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }

    @Override
    public void onDestroy() {
        // Nothing is added to the base cleanup.
        super.onDestroy();
    }

    /**
     * The China and international variants take no arguments; only the API name differs between
     * them.
     */
    public void getChinaCountryList(ResultListener<ArrayList<CountryDataRespBean>> listener) {
        ThingApiParams apiParams = new ApiParams("thing.m.country.list.china", "1.0");
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }

    public void getInternationalCountryList(ResultListener<ArrayList<CountryDataRespBean>> listener) {
        ThingApiParams apiParams = new ApiParams("thing.m.country.list.international", "1.0");
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }

    public void getLifeCountryList(String id,
                                   ResultListener<ArrayList<CountryDataRespBean>> listener) {
        // The life variants use a separate API-name family from the thing.m ones, but with the
        // same response type.
        ThingApiParams apiParams = new ApiParams("m.life.country.list", "1.0");
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }

    public void getLifeInternationalCountryList(ResultListener<ArrayList<CountryDataRespBean>> listener) {
        ThingApiParams apiParams = new ApiParams("m.life.country.list.international", "1.0");
        apiParams.setSessionRequire(false);
        asyncArrayList(apiParams, CountryDataRespBean.class, listener);
    }
}
