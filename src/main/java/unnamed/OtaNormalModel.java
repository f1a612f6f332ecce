/*
 * Builds one device's firmware cloud requests on DeviceOtaBusiness's async helpers, each one
 * tagged with the device id. OtaUseCaseManager creates a fresh instance for every request it
 * makes, and OtaModel creates one to ask for progress. The answers go straight to the listener or
 * parser the caller hands in.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.panel.newota.view.IUpdateInfoParse;

import java.util.ArrayList;

/**
 * The cloud requests of one device's firmware update: its firmware list, starting and cancelling
 * the upgrade, its progress and the auto-upgrade switch. After onDestroy no answer is delivered.
 */
public class OtaNormalModel extends DeviceOtaBusiness {
    private final String devId;

    /**
     * The context is not kept; OtaUseCaseManager passes null here.
     */
    public OtaNormalModel(Context context, String devId) {
        this.devId = devId;
    }

    /**
     * Every request is version 1.0 of the named API with the device id posted as devId; callers
     * may add more post data to the returned params.
     */
    private ThingApiParams params(String api) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    public void requestUpgradeInfo(final IUpdateInfoParse parse) {
        asyncArrayList(params("thing.m.device.upgrade.info"), UpgradeInfoBean.class, new ResultListener<ArrayList<UpgradeInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<UpgradeInfoBean> result, String apiName) {
                // A failure reaches the parser as the response's error code and message; the
                // result argument is ignored.
                parse.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<UpgradeInfoBean> result, String apiName) {
                // The list goes on as the network layer parsed it, without filtering.
                parse.onReceivedInfo(result);
            }
        });
    }

    public void confirmUpgrade(ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("thing.m.device.upgrade.confirm"), listener);
    }

    public void cancelUpgrade(ResultListener<Boolean> listener) {
        asyncRequestBoolean(params("thing.m.device.upgrade.cancel"), listener);
    }

    /** The main module's (type 0) progress: status 2 upgrading, 3 done, 0 none running; progress in percent. */
    public void queryProgress(ResultListener<OTAProgressBean> listener) {
        queryOtaProgress(devId, 0, listener);
    }

    public void switchAutoUpgrade(boolean auto, ResultListener<Boolean> listener) {
        ThingApiParams params = params("thing.m.device.upgrade.auto.switch");
        // The switch state is posted as auto, next to devId.
        params.putPostData("auto", auto);
        asyncRequestBoolean(params, listener);
    }
}
