package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

/**
 * The cloud's deep link that opens this app's account linking in the Google Home app.
 */
public class GoogleDpLinkRequest extends Business {

    public void requestDpLink(Business.ResultListener<GoogleDpLinkBean> listener) {
        asyncRequest(new ThingApiParams("thing.m.google.flip.dplink.get", "1.0"), GoogleDpLinkBean.class, listener);
    }
}
