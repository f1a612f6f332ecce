package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

/**
 * The local alarm page's presenter: the camera's own alarm, on or off (local_alarm_switch), and while on the
 * hours it sounds, "start-end" (local_alarm_time, all day until set); no line names their data points, so the
 * codes and the form are ours, after ICameraAlarmOpenTimeModel's members. A range that starts where it ends is
 * refused; the page closes once the camera took the setting.
 */
public class LocalAlarmOpenTimePresenter extends BasePanelPresenter {

    static final String DP_SWITCH = "local_alarm_switch";
    static final String DP_TIME = "local_alarm_time";

    private final ILocalAlarmOpenTimeView view;
    private final IThingMqttCameraDeviceManager camera;
    private String range;

    public LocalAlarmOpenTimePresenter(Context context, ILocalAlarmOpenTimeView view, String devId) {
        super(context);
        this.view = view;
        camera = new CameraDeviceManager(devId, null);
        String time = camera.getDpValue(DP_TIME, String.class);
        String[] times = time == null ? new String[0] : time.split("-");
        view.showTimeOptions(times.length == 2 ? times : new String[]{"00:00", "23:59"});
        view.setAlarmOpenState(getInitialSwitchState());
    }

    public boolean getInitialSwitchState() {
        return Boolean.TRUE.equals(camera.getDpValue(DP_SWITCH, Boolean.class));
    }

    /** A range that starts where it ends is refused (the page says so); a valid one is what save sends. */
    public boolean isValidTime(String start, String end) {
        if (start == null || start.equals(end)) {
            view.refreshTime();
            return false;
        }
        range = start + "-" + end;
        return true;
    }

    /** The switch, and while on the range last found valid, sent to the camera; the page closes once it took them. */
    public void save(boolean on) {
        if (on && range != null) camera.publishDps(DP_TIME, range, null);
        camera.publishDps(DP_SWITCH, on, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.post(view::finishActivity);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.post(() -> IconToastUtils.showToast(mContext, com.calverex.smart.ipc.camera.ui.R.string.T));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.onDestroy();
    }
}
