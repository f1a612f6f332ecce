package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.core.api.IPersonalAccountCore;
import com.calverex.smart.personal.core.bean.TimezoneBean;

import java.util.ArrayList;
import java.util.List;

/** The personal pages' account requests, on the cloud's APIs. */
public class PersonalAccountCore extends Business implements IPersonalAccountCore {

    @Override
    public void requestTimezoneList(final Business.ResultListener<List<TimezoneBean>> listener) {
        asyncArrayList(new ThingApiParams("thing.m.timezone.list", "1.0"), TimezoneBean.class,
                new Business.ResultListener<ArrayList<TimezoneBean>>() {
                    @Override
                    public void onFailure(BusinessResponse response, ArrayList<TimezoneBean> result, String apiName) {
                        listener.onFailure(response, result, apiName);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, ArrayList<TimezoneBean> result, String apiName) {
                        listener.onSuccess(response, result, apiName);
                    }
                });
    }
}
