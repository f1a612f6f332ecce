/*
 * Requests the alarm content for one rule and device through the inherited asynchronous network
 * call, and parses the reply into an AlarmContentBean that is handed to the listener.
 */
package unnamed;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.pods.bean.AlarmContentBean;

public class AlarmContentBusiness extends Business {

    public void queryAlarmContent(String ruleId, String devId, ResultListener<AlarmContentBean> listener) {
        ApiParams apiParams = new ApiParams("thing.m.linkage.alarm.content.query", "1.0");
        // Marks the call as needing a logged-in session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("ruleId", ruleId);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, AlarmContentBean.class, listener);
    }

}
