package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.dashboard.bean.UnitBean;
import com.calverex.smart.dashboard.contract.IWeatherModel;

/**
 * The weather detail page's cloud calls: the order of the dashboard entries of the current home,
 * and the units one weather field can be shown in.
 */
public class WeatherModelImpl extends Business implements IWeatherModel {

    static final String API_SORT = "thing.m.dashboard.sort";
    static final String API_UNIT_LIST = "thing.m.dashboard.unit.list";

    @Override
    public void sortWeatherInfo(JSONArray jsonArray, ResultListener<String> listener) {
        ThingApiParams params = new ApiParams(API_SORT, "1.0");
        params.setGid(WeatherManager.currentHomeId());
        params.putPostData("ids", jsonArray);
        asyncRequestString(params, listener);
    }

    @Override
    public void fetchUnit(String fieldName, ResultListener<UnitBean> listener) {
        ThingApiParams params = new ApiParams(API_UNIT_LIST, "1.0");
        params.putPostData("fieldName", fieldName);
        asyncRequest(params, UnitBean.class, listener);
    }
}
