/*
 * Presenter of the do-not-disturb list. Calls into the model start loads and changes, and the
 * model's results come back as handler messages whose what code picks the view update. The model
 * is given this presenter's mHandler, so its results land in handleMessage. Returning from the
 * settings page with request 1001 reloads the periods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbSettingActivity;
import com.calverex.smart.message.base.view.INoDisturbListView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.List;

/** The do-not-disturb periods' page: the main switch and the repeating periods; edit, delete. */
public class ListPresenter extends BasePresenter {

    private final INoDisturbListView view;
    private final NoDisturbScheduleModel model;

    public ListPresenter(Context context, INoDisturbListView view) {
        super(context);
        this.view = view;
        // mHandler comes from BasePresenter; handing it to the model is what routes the model's
        // results into handleMessage below.
        this.model = new NoDisturbScheduleModel(context, mHandler);
    }

    public void loadAlarms() {
        // A full load refreshes the devices before loading the periods; refreshAlarms does only
        // the second step.
        model.refreshDevices();
        model.loadDndDevices();
    }

    public void refreshAlarms() {
        model.loadDndDevices();
    }

    /** Opens the period on the settings page, for a change when edit is set. */
    public void editAlarm(Context context, boolean edit, DeviceAlarmNotDisturbVO alarm) {
        // Stores whether this period covers all devices in preferences before the settings page
        // opens.
        PreferencesUtil.set("nodisturb_select_all", alarm.isAllDevIds());
        Intent intent = new Intent(context, NoDisturbSettingActivity.class);
        intent.putExtra("extra_device_alarm_nodisturb", alarm);
        intent.putExtra("extra_device_alarm_nodisturb_edit", edit);
        // Request code 1001 is what onActivityResult matches to reload; the result code and data
        // are not checked there.
        ActivityNavigator.navigateForResult((Activity) context, intent, 1001, false);
    }

    public void deleteAlarm(long alarmId) {
        model.deleteSchedule(alarmId);
    }

    public void setNoDisturbEnabled(boolean enabled) {
        model.setSwitchEnabled(enabled);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            refreshAlarms();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast to Result for every message, before its code is looked at.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // Both 101 and 701 carry a Boolean switch state in the result object.
            case 101:
            case 701:
                view.showSwitchState((Boolean) result.getObj());
                break;
            case 401:
                view.showAlarmList((List<DeviceAlarmNotDisturbVO>) result.getObj());
                break;
            case 501:
                // 501 reloads the periods instead of updating the view directly.
                refreshAlarms();
                break;
            case 602:
                ErrorMessageUtils.showError(mContext, result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        // Every message, handled here or not, also goes on to the base presenter.
        return super.handleMessage(msg);
    }
}
