package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.old.panelmore.model.ICameraChimeModel;

/**
 * The old chime page's model, on the same store as the current chime page (BellTypePresenter): the chime
 * fitted is kept on the phone for the camera ("chime_mode"), a digital chime's level is the camera's ring
 * tune chime_ring_tune, 1 to 10, where it has one. A level sent to the camera is told with 101 once the
 * camera takes it; save keeps the chosen chime and tells 103 (arg1 0).
 */
public class ChimeModelImpl implements ICameraChimeModel {
    private static final String KEY_MODE = "chime_mode";
    private static final String DP_RING_TUNE = "chime_ring_tune";
    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 10;

    private final Handler handler;
    private final CameraPrefs prefs;
    private final IThingMqttCameraDeviceManager camera;
    private ChimeMode mode = ChimeMode.NONE;
    private int level = MIN_LEVEL;

    public ChimeModelImpl(Context context, Handler handler, String devId) {
        this.handler = handler;
        this.prefs = new CameraPrefs(context, devId);
        this.camera = new CameraDeviceManager(devId, null);
    }

    @Override
    public void init() {
        mode = ChimeMode.values()[prefs.getInt(KEY_MODE, ChimeMode.NONE.ordinal())];
        Object value = camera.getDpValue(DP_RING_TUNE, Object.class);
        if (value != null) {
            try {
                level = Math.max(MIN_LEVEL, Math.min(MAX_LEVEL, Integer.parseInt(String.valueOf(value))));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    @Override
    public ChimeMode getChimeMode() {
        return mode;
    }

    @Override
    public void setChimeMode(ChimeMode mode) {
        this.mode = mode;
    }

    @Override
    public boolean isChimeLevelSupported() {
        return camera.querySupportByDPCode(DP_RING_TUNE);
    }

    @Override
    public int getChimeLevel() {
        return level;
    }

    @Override
    public void setChimeLevel(final int level) {
        camera.publishDps(DP_RING_TUNE, String.valueOf(level), new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                ChimeModelImpl.this.level = level;
                handler.sendEmptyMessage(101);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    public int getMinChimeLevel() {
        return MIN_LEVEL;
    }

    @Override
    public int getMaxChimeLevel() {
        return MAX_LEVEL;
    }

    @Override
    public void save() {
        prefs.putInt(KEY_MODE, mode.ordinal());
        handler.sendMessage(MessageFactory.getMessage(103, 0));
    }

    @Override
    public void onDestroy() {
        camera.onDestroy();
    }
}
