/*
 * Asks the cloud once for the user's earlier rating of one device and, when the reply comes back,
 * picks which of the two pages to open. The constructor stores the context and devId, and nothing
 * changes them afterwards. start() sends the request. Its callback either shows a toast or calls
 * open(), which builds the Intent and starts the page.
 */
package com.calverex.evaluation.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.evaluation.activity.LastEvaluationActivity;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;

import unnamed.TipToast;
import unnamed.ToastType;

/**
 * Opens a device's rating: the user's last rating when the cloud holds one (LastEvaluationActivity),
 * else the rating page (EvaluationDeviceActivity). Both pages take the device id ("devId"); the last
 * rating travels as JSON ("evaluation").
 */
public class EvaluationManager {
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_EVALUATION = "evaluation";
    public static final String API_GET = "thing.m.device.evaluation.get";

    private final Context context;
    private final String devId;

    public EvaluationManager(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    public void start() {
        // A null or empty devId means no request is sent, so neither page opens and no toast
        // appears.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        ApiParams params = new ApiParams(API_GET, "1.0");
        params.putPostData("devId", devId);
        new Business().asyncRequest(params, UserEvaluationBean.class, new Business.ResultListener<UserEvaluationBean>() {
            @Override
            public void onFailure(BusinessResponse response, UserEvaluationBean bean, String api) {
                // On failure no page opens; the user sees only the server's error message, shown
                // as an alarm toast.
                TipToast.builder.create(context).type(ToastType.ALARM).message(response.errorMsg).show();
            }

            @Override
            public void onSuccess(BusinessResponse response, UserEvaluationBean bean, String api) {
                // A missing bean or a score of 0 or less counts as no earlier rating. For example,
                // a score of 0 opens the rating page without the "evaluation" extra.
                if (bean != null && bean.getScore() > 0) {
                    open(LastEvaluationActivity.class, bean);
                } else {
                    open(EvaluationDeviceActivity.class, null);
                }
            }
        });
    }

    private void open(Class<? extends Activity> page, UserEvaluationBean last) {
        Intent intent = new Intent(context, page);
        intent.putExtra(EXTRA_DEV_ID, devId);
        if (last != null) {
            // The bean goes into the Intent as a fastjson string, not as a Parcelable object.
            intent.putExtra(EXTRA_EVALUATION, JSON.toJSONString(last));
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
