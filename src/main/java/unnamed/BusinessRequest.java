/*
 * Issues the two icon font cloud calls through the Business base's async helpers. The version call
 * answers a plain string. The info call posts the icon name and parses the answer into a
 * CssTtfBean.
 */
package unnamed;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.commonbiz.iconfont.bean.CssTtfBean;

/**
 * Cloud requests of the icon font: the current font version, and where to fetch the font.
 */
public class BusinessRequest extends Business {
    private static final String API_TTF_VERSION = "thing.m.app.iconfont.version";
    private static final String API_TTF_INFO = "thing.m.app.iconfont.get";

    public void requestTtfVersion(ResultListener<String> listener) {
        asyncRequestString(new ThingApiParams(API_TTF_VERSION, "1.0"), listener);
    }

    public void requestTtfInfo(String iconName, ResultListener<CssTtfBean> listener) {
        ThingApiParams params = new ThingApiParams(API_TTF_INFO, "1.0");
        // The font is looked up by this name in the post body.
        params.putPostData("name", iconName);
        asyncRequest(params, CssTtfBean.class, listener);
    }
}
