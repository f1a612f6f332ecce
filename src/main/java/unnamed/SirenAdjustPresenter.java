package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.ipc.panelmore.model.ICameraSirenAdjustModel;
import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The siren page's presenter (route camera_siren_adjust, the settings' siren row SirenFunc on
 * siren_switch), on its ICameraSirenAdjustModel: the siren's volume and its alarm time in seconds, each a
 * value data point within its schema, a slider shown only when the camera has it. The tree names no code
 * for them: siren_volume and siren_duration are invented here, and the stand-in camera has them. The siren
 * sound row stays hidden: its picker (SirenSoundPresenter) is given no data point either.
 */
public class SirenAdjustPresenter extends BasePanelPresenter {
    private final ICameraLoadView view;
    private final ICameraSirenAdjustModel model;

    public SirenAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        this.view = view;
        model = new Model(context, devId, mHandler);
    }

    public boolean isSirenSoundSupported() { return false; }
    public int getSirenSoundValue() { return 0; }

    public boolean isVolumeSupported() { return model.getSirenVolumeSchema() != null; }
    public int[] getVolumeRange() { return model.getSirenVolumeRange(); }
    public int getVolumeStep() { return CameraDisplayAdjustPresenter.step(model.getSirenVolumeSchema()); }
    public int getVolume() { return model.getSirenVolume(); }
    public String getVolumeUnit() { return CameraDisplayAdjustPresenter.unit(model.getSirenVolumeSchema()); }
    public void setVolume(int volume) { view.showLoading(); model.setSirenVolume(volume); }

    public boolean isDurationSupported() { return model.getSirenDurationSchema() != null; }
    public int[] getDurationRange() { return CameraDisplayAdjustPresenter.range(model.getSirenDurationSchema()); }
    public int getDurationStep() { return CameraDisplayAdjustPresenter.step(model.getSirenDurationSchema()); }
    public int getDuration() { return model.getSirenDuration(); }
    public String getDurationUnit() { return CameraDisplayAdjustPresenter.unit(model.getSirenDurationSchema()); }
    public void setDuration(int seconds) { view.showLoading(); model.setSirenDuration(seconds); }

    @Override
    public boolean handleMessage(Message msg) {
        CameraDisplayAdjustPresenter.onPublished(msg, view);
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    /** The camera's siren; a sent value tells the handler MSG_SAVED, or MSG_FAILED on a refusal. */
    private static final class Model extends BasePanelMoreModel implements ICameraSirenAdjustModel {
        private static final String SIREN = "siren_switch";
        private static final String VOLUME = "siren_volume";
        private static final String DURATION = "siren_duration";

        Model(Context context, String devId, SafeHandler handler) {
            super(context, devId, handler);
        }

        @Override
        public ValueSchemaBean getSirenVolumeSchema() { return valueSchema(VOLUME); }

        @Override
        public ValueSchemaBean getSirenDurationSchema() { return valueSchema(DURATION); }

        @Override
        public int[] getSirenVolumeRange() { return CameraDisplayAdjustPresenter.range(getSirenVolumeSchema()); }

        @Override
        public int getSirenVolume() { return intValue(VOLUME); }

        @Override
        public void setSirenVolume(int volume) { publishValue(VOLUME, volume, CameraDisplayAdjustPresenter.MSG_SAVED, CameraDisplayAdjustPresenter.MSG_FAILED); }

        @Override
        public int getSirenDuration() { return intValue(DURATION); }

        @Override
        public void setSirenDuration(int durationTime) { publishValue(DURATION, durationTime, CameraDisplayAdjustPresenter.MSG_SAVED, CameraDisplayAdjustPresenter.MSG_FAILED); }

        /** The camera has a siren (siren_switch), and it sounds. */
        @Override
        public boolean isSirenEnabled() { return mMQTTCamera.querySupportByDPCode(SIREN); }

        @Override
        public boolean isSirenActive() { return Boolean.TRUE.equals(mMQTTCamera.n3(SIREN, Boolean.class)); }

        // The page shows no level, label, title, subtitle or test, and no line names their data points.
        @Override
        public int[] getSirenLevelRange() { return CameraDisplayAdjustPresenter.range(null); }

        @Override
        public int getSirenLevel() { return 0; }

        @Override
        public int getSirenLevelValue() { return 0; }

        @Override
        public String getSirenLabel() { return null; }

        @Override
        public String getSirenTitle() { return null; }

        @Override
        public String getSirenSubtitle() { return null; }

        @Override
        public boolean isSirenTestable() { return false; }
    }
}
