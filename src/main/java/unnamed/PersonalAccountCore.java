package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.core.api.IPersonalAccountCore;
import com.calverex.smart.personal.core.bean.CloudProjectBean;
import com.calverex.smart.personal.core.bean.HomeAssistantBean;
import com.calverex.smart.personal.core.bean.ThirdBindInfo;
import com.calverex.smart.personal.core.bean.TimezoneBean;

import java.util.ArrayList;
import java.util.List;

/** The personal pages' account requests, on the cloud's APIs. */
public class PersonalAccountCore extends Business implements IPersonalAccountCore {

    @Override
    public void requestTimezoneList(Business.ResultListener<List<TimezoneBean>> listener) {
        asyncArrayList(new ThingApiParams("thing.m.timezone.list", "1.0"), TimezoneBean.class, asList(listener));
    }

    /** The account's Home Assistant authorizations (thing.m.homeassistant.info: a name of ours, no first-commit line gives one). */
    @Override
    public void getHomeAssistantInfo(Business.ResultListener<HomeAssistantBean> listener) {
        asyncRequest(new ThingApiParams("thing.m.homeassistant.info", "1.0"), HomeAssistantBean.class, listener);
    }

    /** Withdraws the Home Assistant authorization (thing.m.homeassistant.deauthorize: a name of ours); 1 once withdrawn. */
    @Override
    public void deAuthorizeHomeAssistant(Business.ResultListener<Integer> listener) {
        asyncRequest(new ThingApiParams("thing.m.homeassistant.deauthorize", "1.0"), Integer.class, listener);
    }

    /** The account's cloud projects (thing.m.cloud.project.list: a name of ours, no first-commit line gives one). */
    @Override
    public void getCloudProjectList(Business.ResultListener<List<CloudProjectBean>> listener) {
        asyncArrayList(new ThingApiParams("thing.m.cloud.project.list", "1.0"), CloudProjectBean.class, asList(listener));
    }

    /** Unbinds the account from a cloud project (thing.m.cloud.project.unbind: a name of ours). */
    @Override
    public void unbindCloudProject(String projectId, Business.ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.cloud.project.unbind", "1.0");
        params.putPostData("projectId", projectId);
        asyncRequestBoolean(params, listener);
    }

    /** The account's social platform bindings (thing.m.user.third.bind.list: a name of ours, no first-commit line gives one). */
    @Override
    public void queryThirdBindInfo(String platforms, Business.ResultListener<List<ThirdBindInfo>> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.user.third.bind.list", "1.0");
        params.putPostData("platforms", platforms);
        asyncArrayList(params, ThirdBindInfo.class, asList(listener));
    }

    /** Unbinds the account from a social platform (thing.m.user.third.unbind: a name of ours). */
    @Override
    public void unbindThirdAccount(String platform, Business.ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.user.third.unbind", "1.0");
        params.putPostData("platform", platform);
        asyncRequestBoolean(params, listener);
    }

    /** Hands a list answer (an ArrayList) on to a listener of List. */
    private static <T> Business.ResultListener<ArrayList<T>> asList(final Business.ResultListener<List<T>> listener) {
        return new Business.ResultListener<ArrayList<T>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<T> result, String apiName) {
                listener.onFailure(response, result, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<T> result, String apiName) {
                listener.onSuccess(response, result, apiName);
            }
        };
    }
}
