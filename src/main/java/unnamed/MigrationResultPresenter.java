/*
 * Reads the outcome the loading page put into the intent extras and turns it into the result
 * page's text. retry rebuilds the code page's launch from those extras and closes this page. The
 * context must be an Activity, since retry and onBackClick cast it in order to finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.migration.view.IMigrationResultView;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.example.smarthome.R;

/**
 * The migration's outcome from the loading page's extras: FINISH names the target gateway,
 * FAILED gives the failure code; a retry opens the code page again with the same target chosen.
 */
public class MigrationResultPresenter extends BasePresenter {
    private final Context context;
    private final IMigrationResultView view;
    private final Intent intent;

    public MigrationResultPresenter(Context context, IMigrationResultView view, Intent intent) {
        this.context = context;
        this.view = view;
        this.intent = intent;
    }

    public void loadResult() {
        // Any status other than FINISH, including a missing one, is shown as a failure.
        if (TextUtils.equals("FINISH", intent.getStringExtra("transferStatus"))) {
            String target = intent.getStringExtra("targetGwName");
            // A missing name or code becomes an empty string in the text rather than the word
            // null.
            view.showSuccess(context.getString(R.string.migration_result_success, target == null ? "" : target));
        } else {
            String code = intent.getStringExtra("failedCode");
            view.showFailure(context.getString(R.string.migration_result_failed, code == null ? "" : code));
        }
    }

    public void retry() {
        String sourceGwId = intent.getStringExtra("sourceGwId");
        // The source's name comes from the local device cache; a gateway not in the cache passes a
        // null name.
        DeviceBean source = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(sourceGwId);
        Intent again = new Intent(context, SubDeviceMigrationActivity.class)
                .putExtra("dev_id", sourceGwId)
                .putExtra("dev_name", source == null ? null : source.getName())
                .putExtra("retry", true)
                .putExtra("target_id", intent.getStringExtra("targetGwId"));
        // The new page starts before this one finishes, so the back stack never empties in
        // between.
        context.startActivity(again);
        ((Activity) context).finish();
    }

    public void onBackClick() {
        ((Activity) context).finish();
    }
}
