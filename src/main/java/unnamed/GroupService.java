/*
 * loadGroup sends one asynchronous request per call. setSessionRequire marks the request as
 * needing a session. The reply is parsed into the shortcut module's GroupBean before it reaches
 * the listener.
 */
package unnamed;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.GroupBean;

/**
 * Asks the cloud which family a device is in (a logged-in session's request).
 */
public class GroupService extends Business {
    private static final String API_GET_FAMILY_BY_DEVICE = "thing.m.device.family.get";
    private static final String API_VERSION = "1.0";

    public void loadGroup(String devId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams(API_GET_FAMILY_BY_DEVICE, API_VERSION);
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        asyncRequest(params, GroupBean.class, listener);
    }
}
