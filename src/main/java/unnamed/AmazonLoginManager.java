package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAlexaSupport;
import com.calverex.smart.social.auth.manager.api.alexa.IThingAmazonLogin;
import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;
import com.calverex.social.amazon.activity.AmazonBindProcessActivity;

/**
 * The Alexa account link (one for the app). The cloud says how a link starts
 * (thing.m.voice.alexa.link.entrance: through the Alexa app or on a web page) and gives a home's
 * Alexa skill tips (thing.m.voice.alexa.skill.tips, shown as a toast when there is one); the API
 * names are this app's own (the tree names none).
 */
public final class AmazonLoginManager implements IThingAmazonLogin {
    private static final AmazonLoginManager INSTANCE = new AmazonLoginManager();

    private final Business business = new Business();
    private boolean appLinkEnabled;

    private AmazonLoginManager() {
    }

    public static AmazonLoginManager getInstance() {
        return INSTANCE;
    }

    public void bindAccount(String devId, IThingAlexaSupport callback) {
        ThingApiParams params = new ThingApiParams("thing.m.voice.alexa.link.entrance", "1.0");
        params.putPostData("devId", devId);
        business.asyncRequest(params, AlexaBindResultBean.class, new Business.ResultListener<AlexaBindResultBean>() {
            @Override
            public void onSuccess(BusinessResponse response, AlexaBindResultBean result, String apiName) {
                appLinkEnabled = result.isAppAccountLink();
                callback.onAlexaBindResult(result);
            }

            @Override
            public void onFailure(BusinessResponse response, AlexaBindResultBean result, String apiName) {
                callback.onFailure(String.valueOf(response.getErrorCode()), String.valueOf(response.getErrorMsg()));
            }
        });
    }

    /** Whether the cloud's last answer started links through the Alexa app. */
    public boolean isAppLinkEnabled() {
        return appLinkEnabled;
    }

    /**
     * Opens the bind page's start for an app-to-app link (for the device devId, if any); the page
     * asks the cloud for the current addresses when the user authorizes, so url is not kept.
     */
    public void openAppLink(Context context, String url, String devId) {
        Intent intent = new Intent(context, AmazonBindProcessActivity.class);
        intent.putExtra("type", "goto_link");
        if (!TextUtils.isEmpty(devId)) {
            intent.putExtra("devId", devId);
        }
        ActivityNavigator.openActivity(context, intent, 0, false);
    }

    @Override
    public void showSkillTips(Activity activity, long homeId) {
        ThingApiParams params = new ThingApiParams("thing.m.voice.alexa.skill.tips", "1.0");
        params.setGid(homeId);
        business.asyncRequestString(params, new Business.ResultListener<String>() {
            @Override
            public void onSuccess(BusinessResponse response, String tip, String apiName) {
                if (!TextUtils.isEmpty(tip) && !activity.isFinishing()) {
                    ToastUtil.show(activity, tip);
                }
            }

            @Override
            public void onFailure(BusinessResponse response, String tip, String apiName) {
            }
        });
    }
}
