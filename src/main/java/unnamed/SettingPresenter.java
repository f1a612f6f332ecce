/*
 * Drives a do-not-disturb schedule page. Saving and updating turn the view's switch on before
 * handing the times, loops and device ids to NoDisturbScheduleModel, which answers through
 * mHandler. handleMessage turns the switch off again on the four result codes it handles, then
 * shows either the empty state or the error. The pickers are started with startActivityForResult
 * on the context, so it must be an Activity, and that Activity must forward onActivityResult here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.calverex.smart.message.base.activity.nodisturb.NodisturbDeviceActivity;
import com.calverex.smart.message.base.view.INoDisturbSettingView;

/**
 * A do-not-disturb period's settings page: saves a new period or a change, and picks its days
 * (the days page) and devices (the devices page).
 */
public class SettingPresenter extends BasePresenter {

    /**
     * These request codes tell the two picker results apart in onActivityResult.
     */
    private static final int REQUEST_DAYS = 1;
    private static final int REQUEST_DEVICES = 2;

    private final INoDisturbSettingView view;
    private final NoDisturbScheduleModel model;

    public SettingPresenter(Context context, INoDisturbSettingView view) {
        super(context);
        this.view = view;
        this.model = new NoDisturbScheduleModel(context, mHandler);
    }

    public void saveAlarm(String startTime, String endTime, String devIds, String loops) {
        // The switch shows as on before the save answers; a 302 or 602 message turns it off again.
        view.setSwitchChecked(true);
        model.saveDefaultSchedule(startTime, endTime, loops, devIds);
    }

    public void updateAlarm(long alarmId, String startTime, String endTime, String devIds, String loops) {
        view.setSwitchChecked(true);
        model.saveDeviceSchedule(alarmId, startTime, endTime, loops, devIds);
    }

    public void selectDevices(String[] devIds) {
        Intent intent = new Intent(mContext, NodisturbDeviceActivity.class);
        // A null device list is sent as an empty array, so the devices page always receives an
        // array.
        intent.putExtra("extra_choose_day_mode", devIds == null ? new String[0] : devIds);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_DEVICES);
    }

    public void selectRepeatDays(String loops) {
        Intent intent = new Intent(mContext, NoDisturbTimerOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", loops);
        ((Activity) mContext).startActivityForResult(intent, REQUEST_DAYS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The days result is used only on RESULT_OK with a non-null "extra_choose_day" string. The
        // devices branch ignores resultCode and data and reads NoDisturbCache, so it also runs
        // when the user backs out.
        if (requestCode == REQUEST_DAYS && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("extra_choose_day") != null) {
            view.showError(data.getStringExtra("extra_choose_day"));
        } else if (requestCode == REQUEST_DEVICES) {
            view.showRepeatDays(NoDisturbCache.INSTANCE.getSelectedDevIds());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast runs before the switch, so every message that arrives here must carry a Result
        // or null. Only the 302/602 branch dereferences it.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            // 301 and 601 are handled alike, as are 302 and 602; any other code goes only to the
            // base handler.
            case 301:
            case 601:
                view.setSwitchChecked(false);
                view.showEmptyState();
                break;
            case 302:
            case 602:
                view.setSwitchChecked(false);
                ErrorMessageUtils.showError(mContext, result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }
}
