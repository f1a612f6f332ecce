/*
 * Reads a device id and an earlier rating, as JSON text, from the launching intent, then shows the
 * device with that rating. On done it opens the rating page with both extras passed on. start must
 * run for the view to get anything; onDoneClicked needs only what the constructor read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.evaluation.activity.EvaluationDeviceActivity;
import com.calverex.evaluation.manager.EvaluationManager;
import com.calverex.evaluation.view.ILastEvaluationView;
import com.calverex.smart.device.evaluation.bean.UserEvaluationBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;

/**
 * The user's last rating of a device (extra "evaluation"); its button opens the rating page to
 * change it.
 */
public class LastEvaluationPresenter {
    private final Context context;
    private final ILastEvaluationView view;
    private final String devId;
    private final String lastJson;

    public LastEvaluationPresenter(Context context, ILastEvaluationView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.devId = intent.getStringExtra(EvaluationManager.EXTRA_DEV_ID);
        this.lastJson = intent.getStringExtra(EvaluationManager.EXTRA_EVALUATION);
    }

    public void start() {
        // A missing or empty extra skips parsing and hands the view null as the last rating.
        UserEvaluationBean last = TextUtils.isEmpty(lastJson) ? null : JSON.parseObject(lastJson, UserEvaluationBean.class);
        view.showLastEvaluation(ThingHomeSdk.getDataInstance().getDeviceBean(devId), last);
    }

    public void onDoneClicked() {
        Intent intent = new Intent(context, EvaluationDeviceActivity.class);
        intent.putExtra(EvaluationManager.EXTRA_DEV_ID, devId);
        // The raw JSON text is forwarded, not the parsed bean.
        intent.putExtra(EvaluationManager.EXTRA_EVALUATION, lastJson);
        context.startActivity(intent);
    }

    public void onDestroy() {
    }
}
