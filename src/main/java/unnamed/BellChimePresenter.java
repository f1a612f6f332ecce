package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.view.ICameraSettingBellChimeView;
import com.example.smarthome.R;

import java.util.List;

/**
 * The doorbell chime pages' presenter. The chime choice page (view, devId) lists nothing: no line of the
 * tree gives its data point. The chime settings page (route camera_bell_settings; devId, view) shows how
 * long the chime rings, chime_runtime in seconds (the code is ours: no line names it), while the camera has
 * it; its row opens the picker, the picked value is sent to the camera and the picker closes when the
 * camera answers.
 */
public class BellChimePresenter extends SettingListPresenter {

    static final String DP_CHIME_RUNTIME = "chime_runtime";

    private ICameraSettingBellChimeView chimeView;

    public BellChimePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public BellChimePresenter(Context context, String devId, ICameraSettingBellChimeView view) {
        super(context, view, devId, ChimeRuntimeFunc::new);
        chimeView = view;
    }

    public void applyChecked(String id, boolean status) {
        operate(id, ICameraFunc.OPERATE_TYPE.CHECK, status);
    }

    public void onClick(String id) {
        if (DP_CHIME_RUNTIME.equals(id) && chimeView != null) chimeView.showChimeList();
    }

    public int getChimeRuntime() {
        return model.intValue(DP_CHIME_RUNTIME);
    }

    public void setChimeRuntime(int seconds) {
        publish(DP_CHIME_RUNTIME, seconds);
    }

    public void onProgressChanged(String key, int progress) {
        publish(key, progress);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1203 && chimeView != null) chimeView.updateChimeState();
        return super.handleMessage(msg);
    }

    /** The chime settings page's row: how long the chime rings, while the camera has chime_runtime. */
    static class ChimeRuntimeFunc extends DevFunc {
        private final IThingMqttCameraDeviceManager camera;

        ChimeRuntimeFunc(IThingMqttCameraDeviceManager camera) {
            super(0);
            this.camera = camera;
        }

        @Override
        public String dynamicTypeName() {
            return DP_CHIME_RUNTIME;
        }

        @Override
        public int getNameResId() {
            return R.string.camera_chime_runtime;
        }

        @Override
        public boolean isSupport() {
            return supports(camera, DP_CHIME_RUNTIME);
        }

        @Override
        public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
            return clickRow(context, context.getString(R.string.camera_chime_runtime_value, camera.n3(DP_CHIME_RUNTIME, Integer.class)));
        }
    }
}
