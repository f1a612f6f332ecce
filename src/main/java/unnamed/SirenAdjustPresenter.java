package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * The siren page's presenter (route camera_siren_adjust, the settings' siren row SirenFunc on
 * siren_switch): the siren's volume and its alarm time in seconds, each a value data point within its
 * schema, a slider shown only when the camera has it. The tree names no code for them: siren_volume and
 * siren_duration are invented here, and the stand-in camera has them. The siren sound row stays hidden:
 * its picker (SirenSoundPresenter) is given no data point either.
 */
public class SirenAdjustPresenter extends BasePresenter2 {
    private static final String VOLUME = "siren_volume";
    private static final String DURATION = "siren_duration";

    private final ICameraLoadView view;
    private final CameraDisplayAdjustPresenter.ValueDpModel model;

    public SirenAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        this.view = view;
        model = new CameraDisplayAdjustPresenter.ValueDpModel(context, devId, mHandler);
    }

    public boolean isSirenSoundSupported() { return false; }
    public int getSirenSoundValue() { return 0; }

    public boolean isVolumeSupported() { return model.supports(VOLUME); }
    public int[] getVolumeRange() { return model.limits(VOLUME); }
    public int getVolumeStep() { return model.step(VOLUME); }
    public int getVolume() { return model.value(VOLUME); }
    public String getVolumeUnit() { return model.unit(VOLUME); }
    public void setVolume(int volume) { send(VOLUME, volume); }

    public boolean isDurationSupported() { return model.supports(DURATION); }
    public int[] getDurationRange() { return model.limits(DURATION); }
    public int getDurationStep() { return model.step(DURATION); }
    public int getDuration() { return model.value(DURATION); }
    public String getDurationUnit() { return model.unit(DURATION); }
    public void setDuration(int seconds) { send(DURATION, seconds); }

    private void send(String dpCode, int value) {
        view.showLoading();
        model.publish(dpCode, value);
    }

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
}
