/*
 * Connects the do-not-disturb page's view to NoDisturbScheduleModel. loadData subscribes the view
 * to the model's status text and switch position. refreshData asks the model to reload, and
 * handleMessage takes the model's numbered results: 801 status text, 401 repeating periods, 303
 * and 501 trigger a reload, and 304 and 602 show errors. selectDuration first removes a stored
 * one-time period, then adds a new one for all devices. onDestroy must remove the observers that
 * loadData added with observeForever.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.message.base.view.INoDisturbView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The do-not-disturb page: its status (off, on, or paused until a time), the pause chosen (1, 3,
 * 12 or 24 hours, or none: a period that runs once from now) and the way to the periods (their
 * list when there are some, else a new one).
 */
public class NoDisturbPresenter extends BasePresenter {

    /**
     * The index is the pause position, and 4 (one past the end) means no pause. Example: position
     * 2 gives 12 hours, so the end is the start plus 43,200 seconds.
     */
    private static final int[] PAUSE_HOURS = {1, 3, 12, 24};

    private final INoDisturbView view;
    private final NoDisturbScheduleModel model;
    /**
     * Holds only the repeating periods the model sends with 401, and stays empty until the first
     * 401 arrives.
     */
    private final List<DeviceAlarmNotDisturbVO> periods = new ArrayList<>();
    private final Observer<String> itemTextObserver;
    private final Observer<Integer> positionObserver;

    public NoDisturbPresenter(Context context, INoDisturbView view) {
        super(context);
        this.view = view;
        this.model = new NoDisturbScheduleModel(context, mHandler);
        // Kept in fields so that onDestroy can remove the same observer instances.
        this.itemTextObserver = view::showEndTime;
        this.positionObserver = view::showDuration;
    }

    public void loadData() {
        model.getStatusText().observeForever(itemTextObserver);
        model.getSwitchState().observeForever(positionObserver);
    }

    public void refreshData() {
        model.loadDndDevices();
    }

    /** The periods' list when there are repeating periods, else a new period. */
    public void openSettings() {
        if (periods.isEmpty()) {
            view.showSaveFailure();
        } else {
            view.showSaveSuccess();
        }
    }

    /** Pauses alarms for the chosen hours from now (position 0..3), or ends the pause (4). */
    public void selectDuration(int position) {
        view.showDuration(position);
        // A stored position other than 4, together with a nonzero stored once id, means a one-time
        // pause exists. That pause is removed and the stored position reset before the new one is
        // added. If removal fails, the error is shown and no new pause is made.
        boolean paused = ThingSecurityUserSharePreferenceUtil.getInt("nodisturb_position", 4) != 4;
        long onceId = ThingSecurityUserSharePreferenceUtil.getLong("once_nodisturb_id", 0);
        if (paused && onceId != 0) {
            model.queryDeviceSetting(onceId, new IBooleanCallback() {
                @Override
                public void onSuccess() {
                    ThingSecurityUserSharePreferenceUtil.set("nodisturb_position", 4);
                    pause(position);
                }

                @Override
                public void onError(String code, String error) {
                    ErrorMessageUtils.showError(mContext, code, error);
                }
            });
        } else {
            pause(position);
        }
    }

    private void pause(int position) {
        if (position < 0 || position >= PAUSE_HOURS.length) {
            return;
        }
        // Seconds, matching what the model's getDurationType expects. Example: position 0 with
        // start 1000 gives end 4600.
        long start = System.currentTimeMillis() / 1000;
        long end = start + PAUSE_HOURS[position] * 3600L;
        // The callbacks do nothing, because the outcome also comes back as 303 or 304 through
        // handleMessage.
        model.updateDeviceSetting(String.valueOf(start), String.valueOf(end), "{\"allDevIds\":true}", new IBooleanCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Assumes every message's obj is a Result.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 801:
                String text = (String) result.getObj();
                ThingSecurityUserSharePreferenceUtil.set("home_nodisturb_content", text);
                view.showStartTime(text);
                break;
            case 401:
                periods.clear();
                periods.addAll((List<DeviceAlarmNotDisturbVO>) result.getObj());
                break;
            case 303:
            case 501:
                // After a one-time period is added (303) or removed (501), the status and periods
                // are read again.
                refreshData();
                break;
            case 304:
            case 602:
                ErrorMessageUtils.showError(mContext, result.getErrorCode(), result.getError());
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        // Without these removals, the model's LiveData would keep the view referenced after the
        // page closes.
        model.getStatusText().removeObserver(itemTextObserver);
        model.getSwitchState().removeObserver(positionObserver);
        super.onDestroy();
    }
}
