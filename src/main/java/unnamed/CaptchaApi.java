package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.login.captcha.bean.SupportBean;

/**
 * Asks the cloud whether a country's sign-in takes a captcha (thing.m.user.captcha.support, an API
 * name of this app's own: the tree names none).
 */
public class CaptchaApi extends Business {
    public void querySupport(String countryCode, Business.ResultListener<SupportBean> listener) {
        ThingApiParams params = new ThingApiParams("thing.m.user.captcha.support", "1.0");
        params.putPostData("countryCode", countryCode);
        params.setSessionRequire(false);
        asyncRequest(params, SupportBean.class, listener);
    }
}
