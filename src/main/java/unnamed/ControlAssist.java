package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

/**
 * The storage panel's SD card tab view state (the cloud tab's CloudStorageViewVisibilityAssist twin): the
 * controller's play, record, full screen and speed controls, the day buttons, the loading view and the
 * quick play (fast forward and back by the camera's quick play length, where it has one).
 */
public class ControlAssist extends ViewVisibilityAssistBase {
    private static final String[] SPEED_LABELS = {"0.5x", "1x", "1.5x", "2x", "4x", "8x", "16x", "32x"};

    private final IPlayBackPresenter presenter;

    public ControlAssist(Activity activity, View rootView, @NonNull IStorageListener storageListener,
                         @NonNull ViewClickListener clickListener, IPlayBackPresenter presenter) {
        super(activity, rootView, storageListener, clickListener, "[PLAYBACK]");
        this.presenter = presenter;
        initViews();
        setVerticalFullScreen(false);
        initQuickPlay(presenter.getQuickPlayConfig() != null && presenter.getQuickPlayConfig().isSupport());
        selectUnit(ThingTimelineUnitMode.Mode_600);
        speedText.setVisibility(presenter.isSupportPlaySpeed() ? View.VISIBLE : View.GONE);
    }

    private ICameraStorageCustomListener customListener() {
        return presenter.getCustomListener();
    }

    @Override
    protected void onToolBarVisibilityChanged(boolean isShowToolBar) {
        // The quick play shows with the controls, and stays while paused.
        quickPlayView.setVisibility(isShowToolBar || !isPlaying ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void selectUnit(ThingTimelineUnitMode unit) {
        PlayBackTimebarView timeBar = findView(R.id.I);
        if (timeBar != null) {
            if (timeBar.isSelectTimeArea()) {
                return;
            }
            timeBar.setUnitMode(unit);
        }
        super.selectUnit(unit);
    }

    @Override
    protected boolean isFullScreenSupported() {
        return customListener() == null || customListener().isSupportFullScreen();
    }

    @Override
    protected boolean isPortraitFullScreenSupported() {
        return customListener() == null || customListener().isSupportVerticalFullScreen();
    }

    @Override
    public void updateAovLogoVisibility() {
        if (customListener() == null || customListener().isShowAOVLogo()) {
            super.updateAovLogoVisibility();
        } else {
            setViewsVisible(false, aovLogoView);
        }
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** The video, its AOV mark and the full screen buttons as the play state stands. */
    public void refreshState() {
        setVideoVisible(isPlaying);
        updateAovLogoVisibility();
        resetControls();
    }

    /** The quick play's play/pause icon as the play state stands. */
    public void refreshProgress() {
        setQuickPlayPlaying(isPlaying);
    }

    /** The loading view over the video shown or not. */
    public void setLoading(boolean loading) {
        setViewsVisible(loading, loadingContainer);
    }

    /** The play, mute and speed controls and the quick play. */
    public void setPlayEnabled(boolean enable) {
        setLeftControlsEnabled(enable);
        setQuickPlayEnabled(enable);
    }

    /** The full screen buttons. */
    public void setFullControlsEnabled(boolean enable) {
        setRightControlsEnabled(enable);
    }

    public void setRecordEnabled(boolean enable) {
        videoController.setChildEnabled(enable, R.id.D0);
    }

    /** The day buttons enabled or not, the next day's only while a later day can be chosen. */
    public void setRangeVisible(boolean enable, boolean hasNextDay) {
        setDayButtonsEnabled(enable, !hasNextDay);
    }

    /** The speed the camera plays at, on the speed button. */
    public void setSpeed(PlayVideoSpeed speed) {
        if (speed != null && speed.isSuccess() && speed.getSpeed() != null) {
            speedText.setText(SPEED_LABELS[speed.getSpeed().ordinal()]);
        }
    }
}
