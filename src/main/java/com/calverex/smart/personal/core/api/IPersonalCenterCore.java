package com.calverex.smart.personal.core.api;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.personal.core.bean.IntelResult;
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean;

import java.util.List;

/** The personal centre's requests: the third-party services offered, a home's intelligence services, the user's time zone setting and the centre's config. */
public interface IPersonalCenterCore {

    void requestThirdIntegrations(Business.ResultListener<List<ThirdIntegrationBean>> listener);

    void getTimezoneSetting(Business.ResultListener<Boolean> listener);

    /** The personal centre's config of user {@code uid}, as the cloud's JSON text. */
    void getPersonalConfig(long uid, Business.ResultListener<String> listener);

    /** The intelligence services the cloud offers home {@code homeId}. */
    void requestIntelResult(long homeId, Business.ResultListener<IntelResult> listener);

    /** Cancels the requests still running. */
    void onDestroy();
}
