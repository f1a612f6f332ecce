package com.calverex.smart.ipc.camera.panel.ui.playback;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.widget.AbsVideoViewCallback;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.AnimationUtils;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.CameraFullScreenOperateLayout;
import com.calverex.smart.camera.uiview.view.CameraFullToolBar;
import com.calverex.smart.camera.uiview.view.CameraPlayBackVideoController;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.FlickerImageView;
import com.calverex.smart.camera.uiview.view.MobileNetworkTipLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.playback.adapter.PlayBackDayAdapter;
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlaybackSpeedAssist;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.PlayBackEventFilterBottomSheet;
import com.calverex.smart.ipc.camera.panel.ui.playback.widget.QuickPlayView;
import com.calverex.smart.ipc.panel.api.AbsCameraBizService;
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.bean.DownloadTrackEventOut;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.cloud.CameraCloudPanelManager;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoStatusBean;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;
import com.calverex.smart.ipc.panel.api.playback.service.AbsPlayBackPanelMicroService;
import com.calverex.smart.ipc.panel.api.playback.service.IPlayBackPanelMicroService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.modular.annotation.ThingRequireApi;
import com.calverex.smart.statapi.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.BasePanelActivity;
import unnamed.BooleanCallback;
import unnamed.CameraErrorLogger;
import unnamed.CapacityFormatter;
import unnamed.DefaultPlaybackService;
import unnamed.DelayedTaskScheduler;
import unnamed.DialogManager;
import unnamed.EdgeToEdgeUtils;
import unnamed.CameraLogger;
import unnamed.MediaPathBuilder;
import unnamed.PermissionRequestUtils;
import unnamed.PlaybackDialogs;
import unnamed.RecommendIdGenerator;
import unnamed.ScreenInsetUtils;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.TimeUtils;
import unnamed.IconToastUtils;
import unnamed.ViewResizeAnimator;

/**
 * The activity is the IPlayBackView the presenter talks to, the RXClickUtils click target for most
 * buttons, the child-click listener of the portrait video controller, and a FakeConfigurator whose
 * fakeConfigurationChanged replays an orientation change without a system configuration change.
 */
@ThingRequireApi
@ThingOptionalApi
public class CameraPlayBackPanelActivity extends BasePanelActivity<IPlayBackPresenter>
        implements IPlayBackView, RXClickUtils.IRxCallback, CameraPlayBackVideoController.OnChildClickListener,
        FakeConfigurator {

    /**
     * Tag passed to every CameraLogger call in this activity.
     */
    public String logTag = "CameraPlayBackPanelActivity111";
    /**
     * Set true by playAni when one of its animations starts and false when it ends; while it is
     * true, playAni does not start a new animation on its view.
     */
    public boolean aniRunning = false;


    /**
     * Created lazily in onResume. It is enabled there only when the no-sdcard layout is hidden,
     * disabled in onPause, and toggled by setPlaybackNoSdcardVisibility when that layout appears
     * or goes away.
     */
    private OrientationListener orientationListener;

    /**
     * Releases a locked orientation when the device is physically turned the other way. It acts
     * only when system auto-rotate is on and rotationAllowed still holds. For example, after the
     * landscape switch the requested orientation is SCREEN_ORIENTATION_LANDSCAPE; if the sensor
     * then reports ORIENTATION_PORTRAIT, the request becomes UNSPECIFIED so the system follows the
     * sensor again. Matching pairs, such as a landscape reading while landscape is requested,
     * leave the lock as it is.
     */
    private void onOrientationChanged(int currentOrientation) {
        boolean isWindowFollowSystem = isSystemAutoRotateEnabled();
        CameraLogger.info(logTag, "isSystemAutoRotateEnabled=" + isWindowFollowSystem + " currentOrientation " + currentOrientation);
        if (isWindowFollowSystem && rotationAllowed && (currentOrientation == Configuration.ORIENTATION_PORTRAIT && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == Configuration.ORIENTATION_LANDSCAPE && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
            CameraLogger.info(logTag, "OrientationListener OnChanged");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Read from the intent extra "extra_playback_start_time" (default 0) in initView and handed to
     * mPresenter.initStartTime in initData.
     */
    public int playbackStartTime = 0;
    /**
     * Starts true and is cleared only by onFoldableChanged; nothing in this class sets it back.
     * Once false, onOrientationChanged no longer unlocks the orientation, and the landscape switch
     * shows a toast instead of rotating.
     */
    private boolean rotationAllowed = true;

    private FoldableManager foldableManager;

    /**
     * A foldable report with foldDirection 0 turns rotation off for the rest of the activity and
     * forces portrait. Any other combination changes nothing, so a later report cannot re-enable
     * rotation.
     */
    private void onFoldableChanged(boolean isFoldable, int foldDirection) {
        CameraLogger.info(logTag, "FoldableManager callback foldable " + isFoldable + " foldDirection " + foldDirection);
        if (isFoldable && foldDirection == 0) {
            rotationAllowed = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Posts to the UI thread so that setRequestedOrientation and the rotationAllowed write run
     * there, whichever thread FoldableManager uses for its callback.
     */
    private void dispatchFoldableChange(boolean isFoldable, int foldDirection) {
        runOnUiThread(() -> onFoldableChanged(isFoldable, foldDirection));
    }

    private View toolbarView;
    /**
     * Toggled on every video-view click. The value before the toggle goes to
     * cameraView.setAutoRotation, so the first click passes true, the second false, and so on.
     */
    public boolean autoRotation = true;
    public CameraFullToolBar fullToolBar;

    public LinearLayout controlsLayout;
    /**
     * Degrees from the intent extra "rotateZ" (default 0). It is applied to the renderer in
     * videoViewCallback.onCreated and passed to MediaPathBuilder for snapshots and recordings.
     */
    public int rotateAngle = 0;
    public ThingCameraView cameraView;

    private PlaybackSpeedAssist speedAssist;

    /**
     * Runs delayed tasks keyed by an int. Id 2096 hides the landscape snapshot preview (posted in
     * showPhoto, cancelled in startSnapshotFlicker) and id 1025 polls SD-card format progress.
     * onDestroy clears it so neither runs after the activity is gone.
     */
    public DelayedTaskScheduler taskScheduler = new DelayedTaskScheduler();

    public LoadingImageView loadingView;
    public RelativeLayout videoContainer;
    public ChronometerLayout chronometer;
    public CameraFullScreenOperateLayout fullScreenOperate;

    public ImageView muteButton;

    public TextView speedPortrait;
    public TextView speedLandscape;

    /**
     * Label resource for each playback speed. onPlayBackSpeed falls back to the
     * THING_SPEED_10TIMES label R.string.l for any speed missing from this map.
     */
    private final Map<PlayVideoSpeed.Speed, Integer> speedTextMap = new HashMap<PlayVideoSpeed.Speed, Integer>() {
        {
            put(PlayVideoSpeed.Speed.THING_SPEED_05TIMES, R.string.k);
            put(PlayVideoSpeed.Speed.THING_SPEED_10TIMES, R.string.l);
            put(PlayVideoSpeed.Speed.THING_SPEED_15TIMES, R.string.m);
            put(PlayVideoSpeed.Speed.THING_SPEED_20TIMES, R.string.o);
            put(PlayVideoSpeed.Speed.THING_SPEED_40TIMES, R.string.q);
            put(PlayVideoSpeed.Speed.THING_SPEED_80TIMES, R.string.r);
            put(PlayVideoSpeed.Speed.THING_SPEED_160TIMES, R.string.n);
            put(PlayVideoSpeed.Speed.THING_SPEED_320TIMES, R.string.p);
        }
    };

    private StatService statService;

    /**
     * Set only by hasBuycloudStorage. In the cloud layout it picks the button text and decides
     * whether the help view and the action button open the cloud storage page directly or go
     * through openCloudStorage.
     */
    private boolean hasCloudPurchased = false;

    /**
     * Enables both speed labels together and dims them to alpha 0.5 when disabled. Disabling also
     * closes the portrait speed dialog and the landscape speed container, so no speed can be
     * chosen while controls are off. speedAssist is used without a null check, so this must not
     * run before initView creates it.
     */
    private void updateSpeedTextEnabled(boolean enabled) {
        if (speedPortrait != null) {
            speedPortrait.setEnabled(enabled);
            speedPortrait.setAlpha(enabled ? 1f : 0.5f);
        }
        if (speedLandscape != null) {
            speedLandscape.setEnabled(enabled);
            speedLandscape.setAlpha(enabled ? 1f : 0.5f);
        }
        if (!enabled) {
            speedAssist.dismissDialog();
            speedAssist.hideContainer();
        }
    }

    /**
     * Fills the cloud-storage banner. A null bean only sets the fallback image and leaves the
     * title and description as they were. Otherwise the texts are set and the image is loaded
     * through a Fresco controller that reuses the view's old controller, uses the same fallback
     * image on failure, and trims the description once the image is in place.
     */
    private void updateCloudBanner(CameraCloudBannerBean bean) {
        SimpleDraweeView img = cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.q5);
        if (bean == null) {
            img.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_layer);
            return;
        }
        TextView tvTitle = cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Ia);
        final TextView tvDesc = cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Ha);
        tvTitle.setText(bean.getTitle());
        tvDesc.setText(bean.getDesc());
        GenericDraweeHierarchy hierarchy = img.getHierarchy();
        hierarchy.setFailureImage(com.calverex.smart.ipc.camera.ui.R.drawable.camera_buy_cloud_layer, ScalingUtils.ScaleType.FIT_XY);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        AbstractDraweeController controller = builder.setOldController(img.getController())
                .setControllerListener(new ControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String s, Object o) {
                    }

                    @Override
                    public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                        // Fits the description to the height it already has. For example, a line
                        // height of 40 px and a view height of 130 px gives 130 / 40 = 3 lines by
                        // integer division. A line height of 0 falls back to 20 px, and a view not
                        // yet measured (height 0) keeps its line limit.
                        int height = tvDesc.getLineHeight();
                        if (height == 0) {
                            height = 20;
                        }
                        int totalHeight = tvDesc.getHeight();
                        if (totalHeight > 0) {
                            tvDesc.setMaxLines(totalHeight / height);
                        }

                    }

                    @Override
                    public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
                    }

                    @Override
                    public void onFailure(String s, Throwable throwable) {
                    }

                    @Override
                    public void onRelease(String s) {
                    }

                    @Override
                    public void onIntermediateImageFailed(String s, Throwable throwable) {
                    }
                })
                .setUri(bean.getImageUrl())
                .build();
        img.setHierarchy(hierarchy);
        img.setController(controller);
    }

    /**
     * Ends the three preview timing events. It runs in onPause and before a new "choose date" or
     * "draw" timing starts, so at most one preview timing is open at a time.
     */
    private void removePreviewTrackEvents() {
        if (eventReportService != null) {
            eventReportService.removeTrackEvent("playback choose date Preview outflow time",
                    "playback draw Preview outflow time", "playback Preview outflow time");
        }
    }

    /**
     * Asks the presenter for the cloud storage status; it is called once, from initData.
     */
    private void queryCloudStatus() {
        mPresenter.queryCloudStorageStatus();

    }

    /**
     * Bottom system inset in pixels, or 0 unless the app targets Android 15 edge-to-edge.
     * resetTimerBarView uses it as the ruler container's bottom margin.
     */
    private int getBottomInset() {
        int insetBottom = 0;
        if (EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getContext())) {
            insetBottom = ScreenInsetUtils.bottomInsetOf(this);
        }
        return insetBottom;
    }

    /**
     * Top system inset with the same Android 15 condition. It sizes the status-bar spacer in
     * initToolbar and becomes the video's top margin in portrait.
     */
    private int getTopInset() {
        int insetTop = 0;
        if (EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getContext())) {
            insetTop = ScreenInsetUtils.topInsetOf(this);
        }
        return insetTop;
    }

    /**
     * Only the AOV icon for the current orientation can be shown; the icon for the other
     * orientation is always GONE.
     */
    private void updateAovVisibility(boolean isVisible) {
        if (portrait) {
            aovPortrait.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            aovLandscape.setVisibility(View.GONE);
        } else {
            aovPortrait.setVisibility(View.GONE);
            aovLandscape.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The mute control (muteButton in portrait, the full-screen mic in landscape) is shown only
     * when the camera config supports pickup and the current segment is not AOV; otherwise both
     * are hidden. A null camera SDK instance counts as no pickup support.
     */
    private void updatePickupVisibility(boolean isVisible) {
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        boolean isSupportPickup = false;
        if (cameraInstance != null) {
            isSupportPickup = cameraInstance.getCameraConfig(devId).isSupportPickup();
        }
        ImageView ivFullMic = (ImageView) fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0);

        if (portrait) {
            muteButton.setVisibility(isSupportPickup && !isVisible ? View.VISIBLE : View.GONE);
            ivFullMic.setVisibility(View.GONE);
        } else {
            muteButton.setVisibility(View.GONE);
            ivFullMic.setVisibility(isSupportPickup && !isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Visibility comes only from mPresenter.isSupportPlaySpeed() and the orientation: the label
     * for the current orientation follows support, and the other one is hidden.
     */
    private void updateSpeedVisibility(boolean isVisible) {

        boolean supportPlaySpeed = mPresenter.isSupportPlaySpeed();
        if (portrait) {
            speedPortrait.setVisibility(supportPlaySpeed ? View.VISIBLE : View.GONE);
            speedLandscape.setVisibility(View.GONE);
        } else {
            speedPortrait.setVisibility(View.GONE);
            speedLandscape.setVisibility(supportPlaySpeed ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView aovPortrait;
    public ImageView aovLandscape;

    /**
     * Generates a recommend id and records it as "utm_rtid" on a stat event. It then asks the
     * cloud camera service for the storage URL config for the current home, this device, that id
     * and the app language. On success the web container opens with the returned JSON; on failure
     * a toast shows the error code in parentheses. Without the service, only the stat event is
     * sent.
     */
    private void openCloudStorage() {
        String recommendId = RecommendIdGenerator.generate();
        HashMap<String, String> trackParams = new HashMap<>();
        trackParams.put("utm_rtid", recommendId);
        if (statService != null) {
            statService.trackEventWithParams("thing_BfPAyYgHRNW1ubSFgZr3hzpcbUEXI8jU", trackParams);
        }
        AbsCameraBizService service = (AbsCameraBizService) ServiceLocator.getService(AbsCameraBizService.class.getName());
        if (service != null) {
            service.createCloudCameraInside(devId).getCloudStorageUrlConfig(true, FamilyManagerUtils.getCurrentHomeId() + "", devId, recommendId, ThingUtil.getLang(AppContext.get()), new Business.ResultListener<JSONObject>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                    IconToastUtils.showText(AppContext.get(), AppContext.get().getString(com.calverex.smart.camera.panelimpl.R.string.f) + "(" + bizResponse.getErrorCode() + ")");
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, JSONObject jsonObject, String apiName) {
                    CameraCloudPanelManager.getInstance().jumpToCloudWebContainer(mContext, jsonObject, null);
                }
            });
        }
    }

    private PlayBackEventFilterBottomSheet eventFilterSheet;

    /**
     * Creates the filter sheet once, using the screen size at the first call; later calls reuse it
     * even if the window size has changed. When the sheet reports need == true, playback restarts
     * for the day chosen in the calendar with the selected events as the filter.
     */
    private void initEventFilterSheet() {
        if (eventFilterSheet == null) {
            int windowWidth = getScreenWidth();
            int windowHeight = getScreenHeight();
            eventFilterSheet = new PlayBackEventFilterBottomSheet(this, windowWidth, windowHeight);
            eventFilterSheet.setFilterListener(new PlayBackEventFilterBottomSheet.FilterSheetListener() {
                @Override
                public void onFilterResult(boolean need, List<PlayBackSupportEventBean> eventData) {
                    CameraLogger.info(logTag, "onResult: " + need + " " + eventData);
                    if (need) {
                        String startDate = calendarManager.getChooseDayString();
                        mPresenter.startPlayBackWithEventFilter(startDate, true, eventData);
                    }

                }
            });
        }
    }


    /**
     * Reads the system auto-rotate setting, where 1 means on and an absent value counts as 0. Any
     * exception is logged and treated as off.
     */
    private boolean isSystemAutoRotateEnabled() {
        try {
            return Settings.System.getInt(ServiceLocator.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        } catch (Exception e) {
            CameraLogger.debug(logTag, "isSystemAutoRotateEnabled exception");
            e.printStackTrace();
        }
        return false;
    }

    public ImageView quickPlayIcon;
    public QuickPlayView quickPlayPortrait;
    public QuickPlayView quickPlayLandscape;


    /**
     * Same action as the quick-play view's play button: the presenter checks the play status and
     * decides whether to play or pause.
     */
    private void onQuickPlayIconClick(View view) {
        mPresenter.checkPlayStatus();
    }

    /**
     * A reconnecting presenter shows the connecting state and a busy camera shows the busy state,
     * in that order. Only otherwise does the error text appear, and its retry child is then bound
     * to rxOnClick, where it calls retryPlay.
     */
    private void showErrorState(String errorMsg, String reasonMsg) {
        if (mPresenter.isReconnect()) {
            showConnecting();
        } else if (mPresenter.isInBusy()) {
            errorCameraInBusy();
        } else {
            loadingView.setErrorState(errorMsg, reasonMsg);
            RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
        }

    }

    /**
     * Applies the same reconnect-then-busy precedence as showErrorState. When showCapture is true,
     * code 3 binds the na child and code 0 binds the xb child to rxOnClick; other codes bind
     * nothing.
     */
    private void showState(int code, String msg, boolean showCapture) {
        if (mPresenter.isReconnect()) {
            showConnecting();
        } else if (mPresenter.isInBusy()) {
            errorCameraInBusy();
        } else {
            loadingView.setState(code, msg);
            if (showCapture) {
                if (code == 3) {
                    RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
                } else if (code == 0) {
                    RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.xb), this);
                }
            }
        }
    }

    /**
     * Both quick-play views share one click listener. Play checks the play status, and
     * previous/next move the time bar backwards or forwards by the quick-play length from the
     * presenter config. Only the portrait view is given the separate quick-play icon.
     */
    public void initQuickPlay() {
        quickPlayIcon = findViewById(R.id.N0);

        quickPlayPortrait = findViewById(R.id.F1);
        quickPlayPortrait.setPortraitMode(mPresenter.getQuickPlayConfig().isSupport(), quickPlayIcon);
        QuickPlayView.ClickListener clickListener = new QuickPlayView.ClickListener() {
            @Override
            public void onPlayClick() {
                mPresenter.checkPlayStatus();
            }

            @Override
            public void onPrevClick() {
                timeBarView.quickJumpTime(true, mPresenter.getQuickPlayConfig().getLength());
            }

            @Override
            public void onNextClick() {
                timeBarView.quickJumpTime(false, mPresenter.getQuickPlayConfig().getLength());
            }
        };
        quickPlayIcon.setOnClickListener(this::onQuickPlayIconClick);
        quickPlayPortrait.setListener(clickListener);

        quickPlayLandscape = findViewById(R.id.c1);
        quickPlayLandscape.setSupportQuick(mPresenter.getQuickPlayConfig().isSupport());
        quickPlayLandscape.setListener(clickListener);
    }

    /**
     * Shows or hides the landscape overlay, each view with its own enter or exit animation. The
     * speed, AOV and scale views take part only when the presenter reports support (or an AOV
     * segment), so unsupported buttons never appear through this path.
     */
    public void screenToolBarShow(boolean isShow) {
        CameraLogger.info(logTag, "screenToolBarShow: " + isShow);
        if (isShow) {
            playAni(fullToolBar, com.calverex.smart.ipc.camera.ui.R.anim.g, View.VISIBLE);
            playAni(quickPlayLandscape, com.calverex.smart.ipc.camera.ui.R.anim.i, View.VISIBLE);

            playAni(fullScreenOperate, com.calverex.smart.ipc.camera.ui.R.anim.f, View.VISIBLE);

            if (mPresenter.isSupportPlaySpeed()) {
                playAni(speedLandscape, com.calverex.smart.ipc.camera.ui.R.anim.f, View.VISIBLE);
            }
            if (mPresenter.isAovOfCurrentTimePieceBean()) {
                playAni(aovLandscape, com.calverex.smart.ipc.camera.ui.R.anim.f, View.VISIBLE);
            }
            playAni(timeBarView, com.calverex.smart.ipc.camera.ui.R.anim.a, View.VISIBLE);
            if (mPresenter.isSupportScaleButton()) {
                playAni(scaleButtonLandscape, com.calverex.smart.ipc.camera.ui.R.anim.i, View.VISIBLE);
            }
        } else {
            playAni(fullToolBar, com.calverex.smart.ipc.camera.ui.R.anim.k, View.GONE);
            playAni(quickPlayLandscape, com.calverex.smart.ipc.camera.ui.R.anim.j, View.GONE);

            playAni(fullScreenOperate, com.calverex.smart.ipc.camera.ui.R.anim.e, View.GONE);

            if (mPresenter.isSupportPlaySpeed()) {
                playAni(speedLandscape, com.calverex.smart.ipc.camera.ui.R.anim.e, View.GONE);
            }
            if (mPresenter.isAovOfCurrentTimePieceBean()) {
                playAni(aovLandscape, com.calverex.smart.ipc.camera.ui.R.anim.e, View.GONE);
            }
            playAni(timeBarView, com.calverex.smart.ipc.camera.ui.R.anim.h, View.GONE);
            if (mPresenter.isSupportScaleButton()) {
                playAni(scaleButtonLandscape, com.calverex.smart.ipc.camera.ui.R.anim.j, View.GONE);
            }
        }
    }

    public TextView titleView;

    public RelativeLayout bottomContainer;


    public RelativeLayout cloudStorageLayout;

    public CameraCloudVideoOpera cloudVideoOpera;

    public LinearLayout blinkView;

    public FlickerImageView snapshotFlicker;
    public PhotoLayout photoLayout;
    public MobileNetworkTipLayout mobileTipLayout;
    private LinearLayout loadingContainer;


    /**
     * Kept in a field so that the OrientationListener created in onResume always receives the same
     * callback instance.
     */
    private final OrientationListener.OnChangedListener orientationChangedListener = orientation -> onOrientationChanged(orientation);

    /**
     * After the provider check, the "playback Preview outflow time" timing starts;
     * removePreviewTrackEvents ends it later. The FoldableManager created here is used in onStart
     * and onStop, so those would fail if the provider check had returned early and the activity
     * still reached them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Provider 1 is rejected. The method warns, reports, finishes and returns before the stat
        // service, event reporting and fold tracking are set up.
        if (mPresenter.getSdkProvider() == 1) {
            IconToastUtils.showWarning(this, R.string.j1);
            CameraErrorLogger.report();
            finish();
            return;
        }
        statService = (StatService) ServiceLocator.getManager().getService(StatService.class.getName());
        eventReportService = (AbsCameraEventReportService) ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
        if (eventReportService != null) {
            eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "playback Preview outflow time"));
        }
        foldableManager = new FoldableManager();
        foldableManager.initWindowInfoTracker(this, (isFoldable, foldDirection) -> dispatchFoldableChange(isFoldable, foldDirection));

    }

    /**
     * Ensures the mobile-network tip is shown at most once per activity instance.
     */
    public boolean mobileTipShown;
    /**
     * Intent extra "destroyCamera", forwarded to mPresenter.initStartTime together with
     * playbackStartTime.
     */
    public boolean destroyCamera;
    /**
     * Intent extra "extra_low_power_device", forwarded to the presenter as soon as it is read.
     */
    public boolean lowPowerDevice;

    /**
     * 标题
     */
    @Override
    protected String getPageName() {
        // A non-empty "ipc_album_nav_title" intent extra overrides the default title string.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ipc_album_nav_title"))) {
            return getIntent().getStringExtra("ipc_album_nav_title");
        }
        return getString(R.string.H1);
    }

    @Override
    @NonNull
    public IBasePresenter initPresenter() {
        // The presenter comes from the playback microservice for this devId, with
        // DefaultPlaybackService used when no other implementation is registered.
        return (IBasePresenter) MicroServiceHelper.create(AbsPlayBackPanelMicroService.class)
                .setDefaultServiceImpl(DefaultPlaybackService.class)
                .getService(IPlayBackPanelMicroService.class)
                .getPresenter(devId)
                .getResult();
    }

    @Override
    protected void initToolbar() {
        // Sets a black status bar, the page title and a white back arrow. When the toolbar is
        // present, it also makes the black spacer view exactly as tall as the top inset, which is
        // 0 unless the Android 15 condition holds.
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        toolbarView = findViewById(R.id.a);
        View topInsetView = findViewById(com.calverex.smart.ipc.camera.ui.R.id.Cb);
        TextView textView = findViewById(R.id.r2);
        titleView = textView;
        textView.setText(getPageName());
        setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back_white, null);
        if (toolbarView != null) {
            int topInset = getTopInset();
            topInsetView.setBackgroundColor(Color.BLACK);
            ViewGroup.LayoutParams insetParams = topInsetView.getLayoutParams();
            insetParams.height = topInset;
            topInsetView.setLayoutParams(insetParams);
        }
    }

    /**
     * Height in dp of the time-ruler container in landscape, applied in resetTimerBarView.
     */
    public final int timerHeightDp = 46;
    public LinearLayout noSdcardLayout;

    /**
     * Intent extra "defaultShowTabs"; initData copies it into videoFullScreen as the starting
     * portrait layout.
     */
    public boolean defaultShowTabs;
    public CameraPlayBackVideoController videoController;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Dialogs and speedAssist are created first because later steps in this method, such as
        // updateSpeedVisibility, and any early callback may use them.
        playbackDialogs = new PlaybackDialogs(this, mPresenter);
        speedAssist = new PlaybackSpeedAssist(this, mPresenter, new PlaybackSpeedAssist.PlaybackSpeedListener() {
            @Override
            public void onSpeedSelected(PlayVideoSpeed.Speed speed) {
                mPresenter.setPlayBackSpeed(speed);
            }
        });

        // finish() only schedules closing, so the rest of initView still runs when the camera is
        // not initialised.
        if (!mPresenter.isCameraInit()) {
            finish();
        }

        AbsCameraDoorLockService lockService = (AbsCameraDoorLockService) ServiceManager.getInstance().getService(AbsCameraDoorLockService.class.getName());
        if (lockService != null) {
            lockService.onInit(devId);
        }

        if (getIntent() != null) {
            // Extras are read before the toolbar and views are set up; missing extras fall back to
            // 0 or false.
            rotateAngle = getIntent().getIntExtra("rotateZ", 0);
            defaultShowTabs = getIntent().getBooleanExtra("defaultShowTabs", false);
            playbackStartTime = getIntent().getIntExtra("extra_playback_start_time", 0);
            destroyCamera = getIntent().getBooleanExtra("destroyCamera", false);
            lowPowerDevice = getIntent().getBooleanExtra("extra_low_power_device", false);
            mPresenter.setLowPowerDevice(lowPowerDevice);
        }

        initToolbar();
        initCalendar();
        initDayList();
        initQuickPlay();

        bottomContainer = findViewById(R.id.T1);
        noSdcardLayout = findViewById(R.id.D1);
        cloudStorageLayout = findViewById(com.calverex.smart.ipc.camera.ui.R.id.v7);

        calendarButton = findViewById(R.id.O0);
        eventFilterButton = findViewById(R.id.G0);
        // The event filter button is revealed only when the presenter supports filtering, but its
        // click is bound in every case.
        if (mPresenter.isSupportEventFilter()) {
            eventFilterButton.setVisibility(View.VISIBLE);
        }
        RXClickUtils.bindClick(eventFilterButton, this);
        RXClickUtils.bindClick(calendarButton, this);
        initCameraFulltoolBar();
        loadingView = (LoadingImageView) findViewById(R.id.y);
        videoContainer = findViewById(R.id.U1);
        chronometer = findViewById(R.id.H);
        snapshotFlicker = findViewById(R.id.x);
        photoLayout = findViewById(R.id.C);
        mobileTipLayout = findViewById(R.id.z);
        RXClickUtils.bindClick(photoLayout.getPhotoBtn(), this);
        muteButton = findViewById(R.id.p0);

        RXClickUtils.bindClick(muteButton, this);
        speedPortrait = findViewById(R.id.x2);
        RXClickUtils.bindClick(speedPortrait, this);
        speedLandscape = findViewById(R.id.y2);
        RXClickUtils.bindClick(speedLandscape, this);
        updateSpeedVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        aovPortrait = findViewById(R.id.l0);
        aovLandscape = findViewById(R.id.n0);
        updateAovVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        controlsLayout = findViewById(R.id.D);
        cameraView = findViewById(R.id.G);

        // The callback is set before createVideoView so that videoViewCallback is already in place
        // when the view is created; its onCreated hands the render object to the presenter.
        cameraView.setViewCallback(videoViewCallback);
        cameraView.createVideoView(mPresenter.getSdkProvider());
        // Pinch zoom on the video keeps both scale buttons showing the current zoom ratio.
        cameraView.setZoomListener(new OnRenderZoomListener() {
            @Override
            public void onZoomFree(float factor, float currentZoomRatio) {
                updateScaleButtonText(currentZoomRatio);
            }
        });

        osdView = findViewById(R.id.B2);
        timeBarView = findViewById(R.id.R);
        // The ruler uses Mode_600 units and the device's time zone. Drag results go to a
        // TimebarMoveListener that holds this activity only weakly.
        timeBarView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        timeBarView.setOnBarMoveListener(new TimebarMoveListener(this));
        timeBarView.setTimeZone(TimeUtils.getTimeZone(devId));
        timeBarView.setOnSelectedTimeListener(new PlayBackTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
                // The dragged selection is stored here and later passed to the download confirm
                // dialog in rxOnClick.
                selectStartTime = startTime;
                selectEndTime = endTime;
            }
        });
        timeBarView.setSupportAov(mPresenter.isSupportAov());
        videoController = findViewById(R.id.l);
        cloudVideoOpera = findViewById(R.id.n);

        initController();
        startBlinkAnimation();
        timerRulerContainer = findViewById(R.id.Z);
        fullScreenOperate = findViewById(R.id.u);

        initCameraFullOperate();

        scaleButtonPortrait = findViewById(R.id.E);
        scaleButtonLandscape = findViewById(R.id.F);
        // Both scale buttons share one callback that sets an exact zoom factor on the video, so
        // they always act on the same render.
        ScaleButtonView.ClickCallback clickCallback = new ScaleButtonView.ClickCallback() {
            @Override
            public void onScale(float factor) {
                cameraView.setExactScaleFactor(factor);
            }
        };
        scaleButtonPortrait.setClickCallback(clickCallback);
        scaleButtonLandscape.setClickCallback(clickCallback);

        loadingContainer = findViewById(R.id.r1);

        // Runs last because it needs fullScreenOperate and muteButton, both found earlier in this
        // method.
        updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
    }

    /**
     * Called from the zoom listener so both buttons display the factor the renderer reports.
     */
    public void updateScaleButtonText(float factor) {
        scaleButtonPortrait.updateCurrentScaleFactor(factor);
        scaleButtonLandscape.updateCurrentScaleFactor(factor);
    }

    public CalendarManager calendarManager;


    public ImageView eventFilterButton;

    public TextView osdView;
    /**
     * Bounds of the time range chosen for download; showTimeBarSelectView(false) resets both to 0.
     */
    public long selectStartTime;
    public long selectEndTime;

    /**
     * The calendar uses the device time zone and starts on today. In onSingleChoose, preMonthDays
     * == 0 is taken as isPreMonthDay, and a day is ignored only when it is overdue and that is
     * false. Examples: overdue with preMonthDays 0 plays the day and closes the calendar; overdue
     * with preMonthDays 3 does nothing; not overdue with preMonthDays 3 plays the day but leaves
     * the calendar open.
     */
    public void initCalendar() {
        calendarManager = new CalendarManager(mContext, getScreenWidth());
        calendarManager.setTimeZone(TimeUtils.getTimeZone(devId));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isOverDue, int preMonthDays, int nextMonthDays) {
                CameraLogger.debug(logTag, "onSingleChoose year:" + year + " month" + month + " day " + day + " overdue " + isOverDue);
                boolean isPreMonthDay = preMonthDays == 0;
                boolean noClick = isOverDue && !isPreMonthDay;
                if (!noClick) {
                    // The previous preview timing is ended before the "choose date" timing starts,
                    // so the two never overlap.
                    removePreviewTrackEvents();
                    if (eventReportService != null) {
                        eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "playback choose date Preview outflow time"));
                    }
                    // The selection is stored first because updateDayText and startPlayBackOnDay
                    // both read the chosen day from calendarManager.
                    calendarManager.setCurrentSelectedDay(year, month, day);
                    updateDayText(calendarManager.getChooseDayString2());
                    startPlayBackOnDay(calendarManager.getChooseDayString());
                    if (isPreMonthDay) {
                        calendarManager.dismiss();
                    }
                }
            }
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                // Paging a month marks the calendar as querying and asks the presenter for that
                // month's days; the reply arrives in onPlayBackCalendarDataFromMonth.
                calendarManager.setQuery(true);
                queryCalendarMonth(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendarMonth(year, month);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void onTodayClick() {
                // Today uses the today strings instead of the selected-day strings, so it works
                // even before setCurrentSelectedDay has been called.
                calendarManager.setQuery(true);
                updateDayText(calendarManager.getTodayString2());
                startPlayBackOnDay(calendarManager.getTodayString());
            }
        });
    }

    @Override
    public void noShareControl() {
        // Shown when the presenter reports that the user may not share control of the device.
        playbackDialogs.showExitDialog();

    }

    public void queryCalendarMonth(int year, int month) {
        // The leading true is passed to the presenter; LOADING_STREAM passes false when it
        // re-queries.
        mPresenter.getPlayBackCalendarDataFromMonth(true, year, month);
    }


    public RecyclerView dayRecyclerView;

    /**
     * A horizontal strip of days. A click parses the bean's year, month and day with
     * Integer.valueOf, which throws NumberFormatException for non-numeric text. It then follows
     * the same steps as a calendar choice: restart timing, select the day, update the texts, start
     * playback.
     */
    public void initDayList() {
        dayRecyclerView = findViewById(R.id.b2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayRecyclerView.setLayoutManager(layoutManager);
        dayRecyclerView.setContentDescription("thing_ipc_playback_date");
        dayAdapter = new PlayBackDayAdapter(this, new PlayBackDayAdapter.OnItemClickListener() {
            @Override
            public void onDateClick(PlayBackDateBean dateBean) {
                removePreviewTrackEvents();
                if (eventReportService != null) {
                    eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "playback choose date Preview outflow time"));
                }
                calendarManager.setCurrentSelectedDay(Integer.valueOf(dateBean.getYear()), Integer.valueOf(dateBean.getMonth()), Integer.valueOf(dateBean.getDay()));
                updateDayText(calendarManager.getChooseDayString2());
                startPlayBackOnDay(calendarManager.getChooseDayString());
            }
        });
        dayRecyclerView.setAdapter(dayAdapter);

    }

    /**
     * 控件信息更新
     */
    public void updatePlayUIStatus(boolean isPlaying) {
        // Both quick-play views switch their play icon first, whatever the permission state.
        quickPlayPortrait.updatePlayIcon(isPlaying);
        quickPlayLandscape.updatePlayIcon(isPlaying);
        boolean controlPermission = mPresenter.hasControlPermission();
        // While playing, the record button follows the control permission, mute is usable at full
        // alpha, and the time bar stops querying new video data. When not playing, record and mute
        // are both disabled and dimmed.
        if (isPlaying) {
            videoController.setChildEnabled(controlPermission, R.id.D0);
            muteButton.setEnabled(true);
            muteButton.setAlpha(1f);
            timeBarView.setQueryNewVideoData(false);
        } else {
            videoController.setChildEnabled(false, R.id.D0);
            muteButton.setEnabled(false);
            muteButton.setAlpha(0.5f);
        }


        fullScreenOperate.allControllerEnableByPlayState(isPlaying, controlPermission);
        // With control permission, the full-screen snapshot button is forced back on after
        // allControllerEnableByPlayState, even when nothing is playing.
        if (controlPermission) {
            fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.s0).setEnabled(true);
            fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.s0).setAlpha(1f);
        }
        updateAovVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
    }


    public void allControllerBtnEnableState(boolean isPlaying) {
        // The portrait control row is shown only while playing in portrait; otherwise the row and
        // the mute button are hidden.
        if (isPlaying && isPortrait()) {
            controlsLayout.setVisibility(View.VISIBLE);
            updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        } else {
            controlsLayout.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
        }
        boolean controlPermission = mPresenter.hasControlPermission();
        // Snapshot, record, delete and download need both playing and control permission. The
        // orientation switch H0 needs only playing, so a user without control can still go full
        // screen.
        boolean enable = isPlaying && controlPermission;
        videoController.setChildEnabled(enable, R.id.F0, R.id.D0, R.id.w0, R.id.x0);
        videoController.setChildEnabled(isPlaying, R.id.H0);
        fullScreenOperate.allControllerEnableByPlayState(isPlaying, controlPermission);
        quickPlayLandscape.setControlsEnabled(isPlaying);
        updateSpeedTextEnabled(isPlaying);

        if (!isPlaying) {
            // Stopping the chronometer when playback stops keeps the record timer from running
            // without video.
            chronometer.stopRecordRefresh();
        }
        scaleButtonLandscape.setEnabled(isPlaying);
    }


    @Override
    protected void initData() {
        // The presenter chooses the start day from the intent time. An empty result shows the
        // calendar's selected day instead.
        String startTime = mPresenter.initStartTime(playbackStartTime, destroyCamera);
        updateDayText(TextUtils.isEmpty(startTime) ? calendarManager.getChooseDayString2() : startTime);
        // Full-screen portrait mode starts from the intent. The layout is applied without
        // animation, and all controls stay disabled until a PLAY status enables them.
        videoFullScreen = defaultShowTabs;
        videoController.setVFullScreenClicked(videoFullScreen);
        updateVideoLayout(isPortrait(), false);
        allControllerBtnEnableState(false);
        queryCloudStatus();
        mPresenter.queryBannerInfo(devId);
    }


    public PlayBackDayAdapter dayAdapter;

    @Override
    public void onBackPressed() {
        // Once confirmStopRecording reports onStop, a back press first closes an open time-range
        // selection and leaves only when none is open. The qualified
        // CameraPlayBackPanelActivity.super is needed inside the anonymous callback to reach the
        // activity's superclass; the plain super.onStop() is RecordCallback's own method.
        playbackDialogs.confirmStopRecording(new RecordCallback() {
            @Override
            public void onStop() {
                super.onStop();
                if (timeBarView != null && timeBarView.isSelectTimeArea()) {
                    showTimeBarSelectView(false);
                } else {
                    CameraPlayBackPanelActivity.super.onBackPressed();
                }
            }
        });

    }

    @Override
    public void onBannerInfoFail(CameraCloudBannerBean bean) {
        // A failed banner query falls back to the default cloud image.
        updateCloudBanner(null);
    }

    @Override
    public void onBannerInfoSuccess(CameraCloudBannerBean bean) {
        updateCloudBanner(bean);
    }

    /**
     * Binds the full-screen snapshot, record and mic buttons to rxOnClick. The mic gets themed
     * background and image resources and is hidden when the camera config lacks pickup; a null SDK
     * instance leaves its visibility unchanged.
     */
    public void initCameraFullOperate() {
        RXClickUtils.bindClick(fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.s0), this);
        RXClickUtils.bindClick(fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.p0), this);
        ImageView ivFullMic = (ImageView) fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0);
        ivFullMic.setBackgroundResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.q).resourceId);
        ivFullMic.setImageResource(ThemeUtils.getTypedValueByAttribute(this, com.calverex.smart.ipc.camera.ui.R.attr.n).resourceId);
        RXClickUtils.bindClick(fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0), this);
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            boolean isSupportPickup = cameraInstance.getCameraConfig(devId).isSupportPickup();
            ivFullMic.setVisibility(isSupportPickup ? View.VISIBLE : View.GONE);
        }
    }

    public void initCameraFulltoolBar() {
        // The t1 child is bound to rxOnClick, which switches back to portrait; the m0 and l0
        // children are always hidden on this toolbar.
        fullToolBar = findViewById(R.id.v);
        RXClickUtils.bindClick(fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t1), this);
        fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.m0).setVisibility(View.GONE);
        fullToolBar.getChildView(com.calverex.smart.ipc.camera.ui.R.id.l0).setVisibility(View.GONE);
    }


    public void initController() {

        // Download and delete are hidden when unsupported; P2P_CONNECTED re-evaluates both later
        // and can show them again.
        if (!mPresenter.isSupportDownload()) {
            videoController.setChildGone(R.id.x0);
        }
        if (!mPresenter.isSupportDeleteByDay()) {
            videoController.setChildGone(R.id.w0);
        }
        videoController.setOnChildClickListener(this);
        videoController.getChildView(R.id.F0).setContentDescription("thing_ipc_playback_play");
        videoController.getChildView(R.id.F0).setContentDescription("thing_ipc_playback_snap");
        videoController.getChildView(R.id.D0).setContentDescription("thing_ipc_playback_record_on");
        // The Y5 child of the cloud-video panel is bound to rxOnClick, which opens the download
        // confirm dialog.
        RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5), this);
    }


    @Override
    protected void onDestroy() {
        // The blink animation and every scheduled task are stopped before super.onDestroy, so
        // neither the snapshot hide nor the format poll runs on a destroyed activity.
        if (blinkView != null) {
            blinkView.clearAnimation();
        }
        if (taskScheduler != null) {
            taskScheduler.clear();
        }
        speedAssist.hideContainer();
        super.onDestroy();
    }

    /**
     * operate time can't use
     */
    public void controlTimeBar(boolean error) {
        if (timeBarView != null) {
            timeBarView.setNotTouch(error);
        }
    }

    /**
     * A reason of 0 means no second line. Going through showErrorMessage disables the calendar and
     * filter buttons, unlike the one-argument overload, which enables them.
     */
    public void errorCameraPlaybackUI(int errorMsg, int reason) {
        showErrorMessage(getString(errorMsg), reason == 0 ? "" : getString(reason));
    }

    public void errorCameraPlaybackUI(int errorMsg) {
        // Hides the no-sdcard layout, keeps date and filter choices usable so another day can be
        // tried, and shows the error with the D0 reason line.
        setPlaybackNoSdcardVisibility(false);
        calendarButton.setEnabled(true);
        eventFilterButton.setEnabled(true);
        showErrorState(getString(errorMsg), getString(R.string.D0));
        allControllerBtnEnableState(false);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the busy text directly into loadingView instead of calling showErrorState.
     * showErrorState calls this method when the camera is busy, so going back through it would
     * loop.
     */
    public void errorCameraInBusy() {
        setPlaybackNoSdcardVisibility(false);
        loadingView.setErrorState(getString(R.string.b1), getString(R.string.B0));
        RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
        allControllerBtnEnableState(false);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the no-sdcard or cloud layout and disables date and filter selection, since no
     * recordings can be listed; the controller buttons are left as they are.
     */
    public void errorByNoSdcardCameraPlaybackUI() {
        setPlaybackNoSdcardVisibility(true);
        calendarButton.setEnabled(false);
        eventFilterButton.setEnabled(false);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }

    public void errorBySdcardCameraPlaybackUI(int errorMsg) {
        setPlaybackNoSdcardVisibility(false);
        calendarButton.setEnabled(true);
        eventFilterButton.setEnabled(true);
        // State 4 is shown without any click binding because showCapture is false.
        showState(4, getString(errorMsg), false);
        allControllerBtnEnableState(false);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }


    /**
     * Fades the hint from alpha 1 to 0.2 over 1500 ms and reverses on each repeat. A repeat count
     * of 4 gives five passes, 7500 ms in all, ending at 0.2; the view is then hidden and its
     * animation cleared.
     */
    public void startBlinkAnimation() {
        blinkView = findViewById(R.id.t2);
        blinkView.clearAnimation();
        blinkView.setVisibility(View.VISIBLE);

        AlphaAnimation blinkAnim = new AlphaAnimation(1f, 0.2f);
        blinkAnim.setDuration(1500);
        blinkAnim.setFillAfter(true);
        blinkAnim.setRepeatMode(Animation.REVERSE);
        blinkAnim.setRepeatCount(4);

        blinkView.startAnimation(blinkAnim);

        blinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                blinkView.setVisibility(View.GONE);
                blinkView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    public void startSnapshotFlicker(@IdRes int id) {
        // The flying thumbnail is used only in landscape; portrait shows the result in photoLayout
        // instead.
        if (isPortrait()) return;
        // Cancels a pending hide (id 2096) from an earlier capture so it cannot hide the new
        // preview early.
        taskScheduler.cancel(2096);
        // Computes the translation from the K1 view, scaled to 0.17 by 0.2, towards the button
        // that triggered the capture; the animation then runs for 1000 ms.
        int[] points = AnimationUtils.calculateTranslationForSnapshotAnimation(findViewById(R.id.K1), 0.17f, 0.2f, findViewById(id));
        snapshotFlicker.setFlickerAnimation(0.17f, 0.2f, points[0], points[1], 1000, true);
    }

    public void hideSnapshotFlicker(){
        snapshotFlicker.setVisibility(View.GONE);
    }

    @Override
    public void rxOnClick(View view) {
        // Ids from the panel R and the shared ui R are checked in this order and the first match
        // wins. The snapshot preview itself (R.id.x) opens the local album.
        if (R.id.p0 == view.getId() || com.calverex.smart.ipc.camera.ui.R.id.t0 == view.getId()) {
            mPresenter.switchMute();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.t1 == view.getId()) {
            switchToPortrait();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.p0 == view.getId()) {
            toggleRecord();
        } else if (R.id.O0 == view.getId()) {
            refreshCalendarData();
        } else if (R.id.G0 == view.getId()) {
            mPresenter.queryEventInfo();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.s0 == view.getId()) {
            startSnapshot();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.na == view.getId()) {//网络连接失败，点击加载监听
            mPresenter.retryPlay();
        } else if (com.calverex.smart.ipc.camera.ui.R.id.u1 == view.getId() || R.id.x == view.getId()) {
            UrlRouterUtils.gotoLocalVideoPhoto(this, devId, CameraUIThemeUtils.getCurrentThemeId());
        } else if (com.calverex.smart.ipc.camera.ui.R.id.Y5 == view.getId()) {
            // The dialog downloads the dragged range. Dismissing it in any way closes the
            // selection and resumes playback.
            playbackDialogs.showDownloadConfirmDialog(selectStartTime, selectEndTime, new BooleanCallback() {
                @Override
                public boolean onDismiss(Object o) {
                    showTimeBarSelectView(false);
                    return super.onDismiss(o);
                }
            });
        } else if (R.id.x2 == view.getId() || R.id.y2 == view.getId()) {
            {
                // In portrait the speed button toggles a dialog. In landscape it toggles an inline
                // container and hides the overlay toolbar first so the two do not overlap.
                if (portrait) {
                    if (speedAssist.isContainerVisible()) {
                        speedAssist.dismissDialog();
                    } else {
                        speedAssist.showDialog();
                    }
                } else {
                    if (speedAssist.isContainerVisible()) {
                        speedAssist.hideContainer();
                    } else {
                        if (!portrait) {
                            screenToolBarShow(false);
                        }
                        speedAssist.showContainer();

                    }


                }
            }
        }
    }

    /**
     * At the end of the animation the view takes the requested visibility, except the time bar
     * (R.id.R), which always ends VISIBLE in portrait. Nothing starts while another playAni
     * animation is running or when the view is null.
     */
    public void playAni(View view, int anim, int visibility) {
        Animation animation = android.view.animation.AnimationUtils.loadAnimation(this, anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                aniRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getId() == R.id.R && isPortrait()) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(visibility);
                }
                aniRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (!aniRunning && view != null) {
            view.startAnimation(animation);
        }

    }

    public void setPlaybackNoSdcardVisibility(boolean isVisibility) {
        // The orientation listener is touched only on a real change of the flag. Becoming visible
        // disables the listener and locks portrait; becoming hidden re-enables the listener.
        if (this.noSdcardVisible != isVisibility) {
            if (isVisibility) {
                if (orientationListener != null) {
                    orientationListener.disable();
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (orientationListener != null) {
                    orientationListener.enable();
                }
            }
        }
        this.noSdcardVisible = isVisibility;


        // A device with cloud storage support shows the cloud layout, and the plain no-sdcard
        // layout is hidden; without that support the plain layout is shown. A null cloud SDK
        // counts as no support.
        if (isVisibility) {
            boolean isSupportCloud = false;
            IThingIPCCloud cloud = ThingIPCSdk.getCloud();
            if (cloud != null) {
                isSupportCloud = cloud.isSupportCloudStorage(devId);
            }
            if (isSupportCloud) {
                noSdcardLayout.setVisibility(View.GONE);
                cloudStorageLayout.setVisibility(View.VISIBLE);
                if (statService != null) {
                    statService.trackEvent("thing_zMGBw4HUFg0CqsIbi8O3wbQTk3PIkIrs");
                }
            } else {
                noSdcardLayout.setVisibility(View.VISIBLE);
                cloudStorageLayout.setVisibility(View.GONE);
            }

            // Header texts are set for an NVR sub-device first, then for cloud support, then for
            // the plain case.
            if (DeviceInfoUtils.isNvrSubDevice(devId)) {

                ImageView componentHeaderIcon = noSdcardLayout.findViewById(R.id.I0);
                TextView componentHeaderTitle = noSdcardLayout.findViewById(R.id.m3);
                TextView componentHeaderDescription = noSdcardLayout.findViewById(R.id.H2);
                componentHeaderIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(CameraPlayBackPanelActivity.this, com.calverex.smart.ipc.camera.ui.R.attr.y).resourceId);
                componentHeaderTitle.setText(getString(R.string.E1));
                componentHeaderDescription.setText(getString(R.string.F1));

            } else if (isSupportCloud) {
                ImageView componentHeaderIcon = cloudStorageLayout.findViewById(R.id.I0);
                TextView componentHeaderTitle = cloudStorageLayout.findViewById(R.id.m3);
                TextView componentHeaderDescription = cloudStorageLayout.findViewById(R.id.H2);
                componentHeaderIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(CameraPlayBackPanelActivity.this, com.calverex.smart.ipc.camera.ui.R.attr.x).resourceId);
                componentHeaderTitle.setText(getString(R.string.T0));
                componentHeaderDescription.setText(getString(R.string.U0));
                // The button text depends on whether cloud storage is already purchased.
                TextView mBuyCloudStorage = (Button) cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.F);
                if (hasCloudPurchased) {
                    mBuyCloudStorage.setText(getString(R.string.X0));
                } else {
                    mBuyCloudStorage.setText(getString(R.string.S0));
                }
                View cameraOpenCloudHelp = cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.E1);
                // The help view and the action button route the same way: a purchased plan opens
                // the storage page, otherwise openCloudStorage fetches the purchase page.
                cameraOpenCloudHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasCloudPurchased) {
                            UrlRouterUtils.gotoCameraCloudStorageActivity(mContext, devId, -1, false);
                        } else {
                            openCloudStorage();
                        }
                    }
                });
                View cloudAction = cloudStorageLayout.findViewById(com.calverex.smart.ipc.camera.ui.R.id.F);
                cloudAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasCloudPurchased) {
                            UrlRouterUtils.gotoCameraCloudStorageActivity(mContext, devId, -1, false);
                        } else {
                            openCloudStorage();
                        }
                    }
                });
            } else {
                ImageView componentHeaderIcon = noSdcardLayout.findViewById(R.id.I0);
                TextView componentHeaderTitle = noSdcardLayout.findViewById(R.id.m3);
                TextView componentHeaderDescription = noSdcardLayout.findViewById(R.id.H2);
                componentHeaderIcon.setImageResource(ThemeUtils.getTypedValueByAttribute(CameraPlayBackPanelActivity.this, com.calverex.smart.ipc.camera.ui.R.attr.x).resourceId);
                componentHeaderTitle.setText(getString(R.string.V0));
                componentHeaderDescription.setText(getString(R.string.W0));
                // the toolbar style is left unchanged in this case
                return;
            }
        } else {
            noSdcardLayout.setVisibility(View.GONE);
            cloudStorageLayout.setVisibility(View.GONE);
        }
        // Only a visible layout under theme style k gets the dark back arrow, a white toolbar and
        // black title. Every other case restores the white arrow, a transparent toolbar and a
        // white title.
        if (isVisibility == true && CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k) {
            setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back, null);
            if (mToolBar != null) {

                mToolBar.setBackgroundColor(Color.WHITE);
            }
            titleView.setTextColor(Color.BLACK);
        } else {
            setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back_white, null);
            if (mToolBar != null) {

                mToolBar.setBackgroundColor(Color.TRANSPARENT);
            }
            titleView.setTextColor(Color.WHITE);
        }
    }


    private AbsCameraEventReportService eventReportService;

    private PlaybackDialogs playbackDialogs;

    @Override
    protected void onPause() {
        // The video view is paused first.
        if (cameraView != null) {
            cameraView.onPause();
        }
        // A running download keeps its time-range selection. Otherwise the selection closes
        // without resuming playback, since the activity is leaving the foreground.
        if (!mPresenter.isDownloading()) {
            showTimeBarSelectView(false, false);
        }

        playbackDialogs.dismissAllDialogs();
        super.onPause();
        removePreviewTrackEvents();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void onResume() {
        if (cameraView != null) {
            // The monitor is rebuilt from the created view before the view resumes, so the
            // presenter renders into the current surface.
            mPresenter.generateMonitor(cameraView.createdView());
            cameraView.onResume();
        }
        super.onResume();
        if (orientationListener == null) {
            orientationListener = new OrientationListener(this, orientationChangedListener);
        }
        // While the no-sdcard layout is up, portrait is locked and the listener stays off. Because
        // noSdcardVisible starts true, the first resume locks portrait until a status callback
        // hides that layout.
        if (!noSdcardVisible) {
            orientationListener.enable();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any floating video window for the camera is closed while this panel is visible, and the
        // fold listener lives between onStart and onStop.
        AbsCameraFloatWindowService floatWindowService = (AbsCameraFloatWindowService) ServiceManager.getInstance().getService(AbsCameraFloatWindowService.class.getName());
        if (floatWindowService != null) {
            floatWindowService.closeFloatWindow();
        }
        foldableManager.addWindowLayoutInfoListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        foldableManager.removeWindowLayoutInfoListener();
    }

    @Override
    public void onRecordStatus(PlayBackRecordStatus recordStatus) {
        // A finished recording dismisses the loading shown by toggleRecord and stops the record
        // UI. Other controls come back unless playback has reached OVER. On success, getMsg holds
        // the saved file path, which is shown with the record tip and the thumbnail flying from
        // the record button.
        if (!recordStatus.isRecord()) {
            DialogManager.getInstance().dismissLoading();
            stopRecordRefresh();
            if (recordStatus.getStatus() != VideoPlayStatus.PlayStatus.OVER) {
                otherControllerBtnEableLiveState(true);
                setDeleteAndDownloadEnabled(true);
            }
            if (recordStatus.isSuccess()) {
                String path = recordStatus.getMsg();
                startSnapshotFlicker(com.calverex.smart.ipc.camera.ui.R.id.p0);
                showPhoto(path, mContext.getResources().getString(R.string.C1));
            } else {
                showToast(R.string.v0, 1);
            }
        } else {

            // A started recording locks out the other controls, delete and download. A failed
            // start with a negative error code only shows a toast and changes no state; any other
            // failure stops the record UI and re-enables everything.
            if (recordStatus.isSuccess()) {
                startRecordRefresh();
                otherControllerBtnEableLiveState(false);
                setDeleteAndDownloadEnabled(false);
            } else {
                if (recordStatus.getErrCode() < 0) {
                    showToast(R.string.F0, 1);
                } else {
                    stopRecordRefresh();
                    showToast(R.string.v, 1);
                    otherControllerBtnEableLiveState(true);
                    setDeleteAndDownloadEnabled(true);
                }
            }
        }
    }

    public void startSnapshot() {
        // Runs only if storage write permission is already granted; otherwise checkPermission
        // handles it with request code 10 and nothing is captured now.
        if (PermissionRequestUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            String filePath = CapacityFormatter.getSnapshotPath(devId);
            mPresenter.snapshot(this, MediaPathBuilder.build(rotateAngle, devId), filePath);
        }
    }

    public void toggleRecord() {
        if (PermissionRequestUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            // Stopping shows a blocking loading dialog that onRecordStatus dismisses. Starting
            // names the recording with the current time in milliseconds.
            if (mPresenter.isRecording()) {
                DialogManager.getInstance().showLoading(this, "", false);
                mPresenter.stopRecordVideo(true);
            } else {
                String filePath = CapacityFormatter.getRecordPath(devId);
                mPresenter.startVideoRecord(getApplicationContext(), MediaPathBuilder.build(rotateAngle, devId), filePath, String.valueOf(System.currentTimeMillis()));
            }

        }
    }

    /**
     * Turns the non-record controls on or off around a recording: snapshot, full-screen controls,
     * quick play, landscape scale, speed and mute.
     */
    public void otherControllerBtnEableLiveState(boolean canUse) {
        videoController.setChildEnabled(canUse, R.id.F0);
        fullScreenOperate.otherControllerEnableByRecordState(canUse);
        quickPlayLandscape.setControlsEnabled(canUse);
        scaleButtonLandscape.setEnabled(canUse);
        updateSpeedTextEnabled(canUse);
        muteButton.setEnabled(canUse);
        muteButton.setAlpha(canUse ? 1f : 0.5f);
    }


    public void refreshCalendarData() {
        // Re-queries the month currently shown in the calendar once confirmStopRecording reports
        // onStop.
        confirmStopRecordingThen(new RecordCallback() {
            @Override
            public void onStop() {
                mPresenter.getPlayBackCalendarDataFromMonth(true, calendarManager.getCurYear(), calendarManager.getCurMonth());
            }
        });
    }

    @Override
    public void onPlayBackCalendarDataFromMonth(final Map<String, List<String>> dataMap) {

        // An empty or null month keeps the calendar in querying state; otherwise the returned days
        // are marked usable and querying ends.
        if (dataMap == null || dataMap.size() == 0) {
            calendarManager.setQuery(true);
        } else {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(dataMap);
        }

    }

    @Override
    public void onPlayBackDateList(List<PlayBackDateBean> dateList) {
        // The strip is fully rebound on every update.
        dayAdapter.updateData(dateList);
        dayAdapter.notifyDataSetChanged();
    }

    public void confirmStopRecordingThen(RecordCallback callback) {
        // Wraps the caller's callback. Choosing to continue also stops the time bar from querying
        // new data before the callback runs, and a null callback is allowed for both outcomes.
        playbackDialogs.confirmStopRecording(new RecordCallback() {
            @Override
            public void onContinue() {

                timeBarView.setQueryNewVideoData(false);
                if (callback != null) {
                    callback.onContinue();
                }
            }

            @Override
            public void onStop() {
                if (callback != null) {
                    callback.onStop();
                }
            }
        });
    }

    /**
     * Starts true so that the first setPlaybackNoSdcardVisibility(false) counts as a change and
     * enables the orientation listener.
     */
    private boolean noSdcardVisible = true;

    @Override
    public int getThemeResId() {
        return CameraUIThemeUtils.getCurrentThemeResId();
    }

    @Override
    public void onDevSleepStatus(boolean sleepStatus) {
        // The time bar is locked while the device sleeps and unlocked when it wakes; only sleep
        // shows an error.
        controlTimeBar(sleepStatus);
        if (sleepStatus) {
            errorCameraPlaybackUI(R.string.s0, R.string.E0);
        }
    }

    @Override
    public void onWakeUpDev(boolean isSuccess) {
        // A failed wake-up shows a toast; a successful one shows the loading state while the
        // stream comes up.
        if (!isSuccess) {
            showToast(R.string.p0, 2);
        } else {
            showVideoLoading(1, R.string.c1);
        }
    }

    public PlayBackTimebarView timeBarView;

    /**
     * 更新时间轴
     */
    public void updateTimeRuler(final List<TimePieceBean> dataClipsList, final TimePieceBean currentTimePieceBean, long timeInMillisecond) {
        CameraLogger.info(logTag, "updateTimerRuler: " + dataClipsList + " " + currentTimePieceBean);
        // Callers pass null lists to clear the ruler after empty days, deletes and failed loads.
        timeBarView.setRecordDataExistTimeClipsList(dataClipsList, currentTimePieceBean);
    }

    /**
     * 启用或禁用删除和下载按钮
     */
    public void setDeleteAndDownloadEnabled(boolean operateEnable) {
        // Delete and download are toggled together.
        videoController.setChildEnabled(operateEnable, R.id.w0, R.id.x0);
    }

    public void showTimeBarSelectView(boolean show) {
        // Closing through this overload always resumes playback.
        showTimeBarSelectView(show, true);
    }

    /**
     * 下载时不可操作其他
     */
    public void showTimeBarSelectView(boolean show, boolean resume) {
        // Opening a selection pauses playback. Closing hides the cloud-video panel, resets the
        // range to 0..0, hides the ruler area and resumes only when resume is true. In both cases
        // full screen, speed, calendar and filter are disabled while a selection is open.
        if (show) {
            mPresenter.playBackPauseOrResume(true);
        } else {
            cloudVideoOpera.setVisibility(View.GONE);
            selectStartTime = 0;
            selectEndTime = 0;
            timeBarView.showSelectTimeArea(false);
            if (resume) {
                mPresenter.playBackPauseOrResume(false);
            }
        }
        videoController.setHFullScreenEnable(!show);
        updateSpeedTextEnabled(!show);
        calendarButton.setEnabled(!show);
        calendarButton.setAlpha(!show ? 1f : 0.5f);
        eventFilterButton.setEnabled(!show);
        eventFilterButton.setAlpha(!show ? 1f : 0.5f);
    }

    @Override
    public void onPlayBackSpeed(PlayVideoSpeed playVideoSpeed) {
        // Only a successful result with a speed changes the labels; both labels always show the
        // same text.
        if (playVideoSpeed != null && playVideoSpeed.isSuccess() && playVideoSpeed.getSpeed() != null) {
            Integer speedValue = speedTextMap.get(playVideoSpeed.getSpeed());
            int textResId = speedValue != null ? speedValue : R.string.l;
            speedPortrait.setText(getString(textResId));
            speedLandscape.setText(getString(textResId));

        }
    }

    public void setCurrentTimeInMillisecond(long time) {
        timeBarView.setCurrentTimeInMillisecond(time);
    }

    @Override
    public void onDownLoadResult(PlayBackDownLoadStatus downLoadStatus) {
        // START with success resets the progress to 0, and a failed START with error code -1 shows
        // no result dialog. FINISH shows the outcome, closes the selection with resume and reports
        // the object's text to the event service. STOP closes the selection and the progress
        // dialog. Status objects are unboxed with an int cast, so anything other than an Integer
        // throws ClassCastException.
        switch (downLoadStatus.getStatus()) {
            case START:
                if (downLoadStatus.isSuccess()) {
                    playbackDialogs.updateDownloadProgress(0);
                } else {
                    int errorCode = (int) downLoadStatus.getObject();
                    if (errorCode != -1) {
                        playbackDialogs.showDownloadResult(false, devId, errorCode, null);
                    }
                }
                break;
            case PROGRESS:
                int progress = (int) downLoadStatus.getObject();
                playbackDialogs.updateDownloadProgress(progress);

                break;
            case FINISH:
                if (downLoadStatus.isSuccess()) {
                    playbackDialogs.showDownloadResult(true, devId, 0, null);
                } else {
                    int errorCode = (int) downLoadStatus.getObject();
                    playbackDialogs.showDownloadResult(false, devId, errorCode, null);
                }
                showTimeBarSelectView(false);
                if (eventReportService != null) {
                    eventReportService.trackEventOut(new DownloadTrackEventOut(devId, downLoadStatus.getObject().toString(), Boolean.FALSE, "video download rate"));
                }
                break;
            case STOP:
                showTimeBarSelectView(false);
                playbackDialogs.dismissDownloadDialog();
                break;
            default:
                break;
        }
    }


    public void stopRecordRefresh() {
        // Hides the timer, re-enables mute and sets both record buttons back to the idle state.
        chronometer.stopRecordRefresh();
        muteButton.setEnabled(true);
        chronometer.setVisibility(View.GONE);
        fullScreenOperate.recordState(false);
        videoController.recordState(false);
        videoController.getChildView(R.id.D0).setContentDescription("thing_ipc_playback_recode_off");
    }

    public void startRecordRefresh() {
        // Mute is disabled for the length of the recording.
        chronometer.startRecordRefresh(this);
        muteButton.setEnabled(false);
        fullScreenOperate.recordState(true);
        videoController.recordState(true);
        videoController.getChildView(R.id.D0).setContentDescription("thing_ipc_playback_record_on");
    }

    @Override
    public void hasBuycloudStorage(boolean hasStorage) {
        // Acts only on a change. It reapplies the current layout flag so the button text and click
        // routes reflect the purchase, and because the flag itself does not change, the
        // orientation listener is not touched.
        if (this.hasCloudPurchased != hasStorage) {
            this.hasCloudPurchased = hasStorage;
            setPlaybackNoSdcardVisibility(noSdcardVisible);
        }

    }

    public ImageView calendarButton;

    /**
     * These dp heights set how much room portrait full-screen mode leaves below the video in
     * updateVideoLayout.
     */
    public final int fullHeightDp = 134;

    public final int speedHeightDp = 44;
    public final int quickHeightDp = 52;

    /**
     * Its isRunning check stops the full-screen toggle from starting a second resize during the
     * 150 ms animation.
     */
    public ViewResizeAnimator resizeAnimator = new ViewResizeAnimator();
    public boolean videoFullScreen = false;

    /**
     * Changed only by applyConfiguration; the visibility helpers read it to choose between
     * portrait and landscape views.
     */
    private boolean portrait = true;

    public AbsVideoViewCallback videoViewCallback = new AbsVideoViewCallback() {
        @Override
        public void onCreated(Object o) {
            // The presenter gets the render object as soon as it exists, and the fixed view
            // template, mode, render type and rotation are applied to it right away.
            mPresenter.generateMonitor(o);
            cameraView.setEapilViewTemple(devId, 4);
            cameraView.setEapilViewMode(0);
            cameraView.setEapilRenderType(0);
            cameraView.setRotateAngle(rotateAngle);
        }

        @Override
        public void videoViewClick() {
            cameraView.setAutoRotation(autoRotation);
            autoRotation = !autoRotation;
            // The presenter decides what the click means and replies with the current video
            // status, handled below.
            mPresenter.videoViewClick(isPortrait(), bean -> handleVideoViewClick(bean));
        }

        private void handleVideoViewClick(VideoStatusBean videoStatusBean) {
            CameraLogger.info(logTag, "videoViewClick: " + videoStatusBean + " " + isPortrait() + " " + mPresenter.getPlayStatus() + " " + mPresenter.getQuickPlayConfig());
            // In portrait a tap reveals the quick-play controls with a play icon matching the
            // reply. In landscape it closes the speed container and flips the overlay.
            if (isPortrait()) {
                quickPlayPortrait.showControls(true, false);
                boolean isPlaying = videoStatusBean.getStatus() == VideoPlayStatus.PlayStatus.PLAY;
                quickPlayPortrait.updatePlayIcon(isPlaying);
            } else {
                speedAssist.hideContainer();
                screenToolBarShow(!isScreenOperatorVisible());
            }
        }
    };

    /**
     * The full-screen operate bar stands for the whole landscape overlay when deciding to show or
     * hide it.
     */
    public boolean isScreenOperatorVisible() {
        return fullScreenOperate.getVisibility() == View.VISIBLE;
    }

    public FrameLayout timerRulerContainer;

    /**
     * The true flag is passed as-is to the presenter.
     */
    public void startPlayBackOnDay(String day) {
        mPresenter.startPlayBack(day, true);
    }

    public void updateVideoLayout(boolean isPortrait, boolean isNeedAnim) {

        if (videoContainer == null) return;
        RelativeLayout.LayoutParams params = getLayoutParamsForVideoView(isPortrait);
        if (isPortrait) {
            params.topMargin = getTopInset();
            timeBarView.setHFullScreen(true);
            if (videoFullScreen) {
                // In portrait full screen the video takes the screen minus room for the controls.
                // At density 3 on a 2400 px screen, reserved = (134 + 44 + 52) × 3 = 690, which
                // exceeds 2400 / 4 = 600, so the smaller (67 + 44 + 52) × 3 = 489 is used, leaving
                // a 1911 px video. On a 3200 px screen 690 fits under 800 and the video is 2510
                // px.
                int reservedHeight = DensityUtil.dip2px(fullHeightDp) + DensityUtil.dip2px(speedHeightDp) + DensityUtil.dip2px(quickHeightDp);
                int maxVideoHeight = getScreenHeight() / 4;
                if (reservedHeight > maxVideoHeight) {
                    int small = DensityUtil.dip2px(67) + DensityUtil.dip2px(speedHeightDp) + DensityUtil.dip2px(quickHeightDp);
                    reservedHeight = small;
                }
                reservedHeight = Math.min(reservedHeight, maxVideoHeight);
                int videoHeight = getScreenHeight() - reservedHeight;
                params.height = videoHeight;
            }
            videoController.setAlpha(0.5f);
            if (isNeedAnim) {
                int startH = videoContainer.getLayoutParams().height;
                // The height animates over 150 ms. Shrinking resets the ruler at the start so it
                // fills the freed space; growing resets it at the end, after the video has taken
                // its room.
                resizeAnimator.animate(videoContainer, params, startH, params.height, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (!videoFullScreen) {
                            resetTimerBarView(isPortrait);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (videoFullScreen) {
                            resetTimerBarView(isPortrait);
                        }
                    }
                }, 150);

            } else {
                videoContainer.setLayoutParams(params);
                resetTimerBarView(isPortrait);
            }
        } else {
            timeBarView.setHFullScreen(false);
            // Landscape is applied at once, without animation, and the camera view is asked to
            // relayout for the new size.
            videoContainer.setLayoutParams(params);
            cameraView.requestLayout();
            resetTimerBarView(isPortrait);
        }

        // The portrait scale button appears only when supported. In landscape the blink hint and
        // the portrait scale button are hidden.
        if (isPortrait) {
            if (mPresenter.isSupportScaleButton()) {
                scaleButtonPortrait.setVisibility(View.VISIBLE);
            }
        } else {
            if (blinkView != null) {
                blinkView.setVisibility(View.GONE);
            }
            scaleButtonPortrait.setVisibility(View.GONE);
        }
    }

    public void resetTimerBarView(boolean isPortrait) {
        int insetBottom = getBottomInset();
        if (isPortrait) {
            // Lays out whichever of the ruler container or its parent sits in a RelativeLayout; if
            // neither does, nothing changes.
            ViewGroup parent = (ViewGroup) timerRulerContainer.getParent();
            View container = null;
            if (timerRulerContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                container = timerRulerContainer;
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                container = parent;
            }

            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Portrait full screen fills from below the bottom container (T1) down to the screen
            // edge. Otherwise the ruler is 200 dp tall below T1; addRule with anchor 0 removes
            // ALIGN_PARENT_BOTTOM.
            if (videoFullScreen) {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParams.addRule(RelativeLayout.BELOW, R.id.T1);
            } else {
                containerParams.height = DensityUtil.dip2px(200);
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                containerParams.addRule(RelativeLayout.BELOW, R.id.T1);

            }
            if (container != null) {
                containerParams.bottomMargin = insetBottom;
                container.setLayoutParams(containerParams);
            }

        } else {
            ViewGroup parent = (ViewGroup) timerRulerContainer.getParent();
            View container = null;
            if (timerRulerContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                container = timerRulerContainer;
            } else if (parent.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                container = parent;
            }
            // Landscape pins a 46 dp strip to the bottom and clears the BELOW rule. Both
            // orientations keep the bottom inset as margin.
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (container != null) {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                containerParams.addRule(RelativeLayout.BELOW, 0);
                containerParams.height = DensityUtil.dip2px(timerHeightDp);
                containerParams.bottomMargin = insetBottom;
                container.setLayoutParams(containerParams);

            }

        }
    }


    /**
     * 同时需要处理底部虚拟按键的区域，添加对应的margin属性值
     */
    public void fullScreen() {

        // The content root stops fitting system windows, so the video can use the whole screen;
        // the window fullscreen flag is added only when the base class allows it.
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.getChildAt(0).setFitsSystemWindows(false);
        if (operateWindowFullScreenFlag()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (findViewById(R.id.a) != null) {
            findViewById(R.id.a).setVisibility(View.GONE);
        }
        updateVideoLayout(false, false);
        // Returns if initView has not yet found these views, so the layout still switches but no
        // controls are touched.
        if (videoController == null || controlsLayout == null || muteButton == null || timerRulerContainer == null)
            return;

        controlsLayout.setVisibility(View.GONE);
        videoController.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        quickPlayPortrait.showControls(false, false);
        // Coming from portrait the overlay is GONE, so this shows it. The portrait speed dialog is
        // closed because the landscape container replaces it.
        screenToolBarShow(!isScreenOperatorVisible());
        speedAssist.dismissDialog();

        updateAovVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        updateSpeedVisibility(mPresenter.isAovOfCurrentTimePieceBean());

    }

    public void applyConfiguration(Configuration configuration) {
        // The flag is set before anything else because every helper called below reads it.
        portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (timeBarView != null) {
            timeBarView.setChangeOrientation(true, configuration.orientation);
        }
        if (portrait) {
            // Returning to portrait while paused shows the quick controls with the paused icon, so
            // playback can be resumed.
            if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                quickPlayPortrait.updatePlayIcon(false);
                quickPlayPortrait.showControls(true, false);
            }
            applyPortraitLayout(false);
        } else {
            fullScreen();
        }
        // A pending snapshot or recording preview is hidden in both orientations, since its
        // placement depends on the orientation.
        if (photoLayout != null) {
            photoLayout.setVisibility(View.GONE);
        }
        if (snapshotFlicker != null) {
            snapshotFlicker.setVisibility(View.GONE);
        }
    }

    public void applyPortraitLayout(boolean isNeedAnim) {
        // Undoes fullScreen: clears the fullscreen flag when allowed, shows the toolbar again and
        // switches the layout to portrait, animated only when requested.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (findViewById(R.id.a) != null) {
            findViewById(R.id.a).setVisibility(View.VISIBLE);
        }
        updateVideoLayout(true, isNeedAnim);
        // Returns if initView has not yet found these views.
        if (videoController == null || fullScreenOperate == null || controlsLayout == null || muteButton == null
                || quickPlayLandscape == null || fullToolBar == null || timerRulerContainer == null)
            return;

        // Portrait controls come back and every landscape overlay piece is hidden, including the
        // speed container.
        videoController.setVisibility(View.VISIBLE);
        fullScreenOperate.setVisibility(View.GONE);
        controlsLayout.setVisibility(View.VISIBLE);

        quickPlayLandscape.setVisibility(View.GONE);
        fullToolBar.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.VISIBLE);
        scaleButtonLandscape.setVisibility(View.GONE);
        speedAssist.hideContainer();

        updateAovVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
        updateSpeedVisibility(mPresenter.isAovOfCurrentTimePieceBean());
    }

    public ScaleButtonView scaleButtonPortrait;
    public ScaleButtonView scaleButtonLandscape;


    @Override
    public void isAOVRecord(boolean isaov) {
        // In landscape with the overlay hidden, the AOV, pickup and speed buttons are left alone
        // so they do not appear outside the overlay; portrait always refreshes them.
        if (!isPortrait() && !isScreenOperatorVisible()) {
            return;
        }
        updateAovVisibility(isaov);
        updatePickupVisibility(isaov);
        updateSpeedVisibility(isaov);
    }

    public void showCameraPlaybackUI() {
        // State 2 is shown without click bindings. The mobile-network tip appears once, only when
        // the connection type is "gprs".
        showState(2, null, false);
        allControllerBtnEnableState(true);
        if (!mobileTipShown && "gprs".equals(NetworkUtil.getNetConnType(AppContext.get()))) {
            mobileTipLayout.show();
            mobileTipShown = true;
        }
    }

    public void showVideoOsd(String text) {
        if (osdView != null) {
            osdView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) osdView.getLayoutParams();
            // Text sizes are in sp. Portrait uses 10 sp with a 10 dp left margin; landscape uses
            // 14 sp with a 64 dp left margin, clear of the landscape controls. The top margin is
            // 10 dp in both.
            layoutParams.topMargin = DensityUtil.dip2px(10);
            if (isPortrait()) {
                osdView.setTextSize(10);
                layoutParams.leftMargin = DensityUtil.dip2px(10);
            } else {
                osdView.setTextSize(14);
                layoutParams.leftMargin = DensityUtil.dip2px(64);
            }
            osdView.setLayoutParams(layoutParams);
            osdView.setText(text);
        }
    }

    @Override
    public void fakeConfigurationChanged(boolean isLandscapeMode) {
        // Only the orientation field is filled in; applyConfiguration reads nothing else.
        Configuration configuration = new Configuration();
        configuration.orientation = isLandscapeMode ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        applyConfiguration(configuration);
    }

    @Override
    public boolean isActivityFinishing() {
        return isFinishing();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        // The activity handles rotation itself through applyConfiguration instead of being
        // recreated, so the playback view survives the change.
        super.onConfigurationChanged(configuration);
        applyConfiguration(configuration);
        CameraLogger.debug(logTag, "onConfigurationChanged");
    }


    @Override
    public void onCameraVideoControllerChildClick(int id) {
        if (id == R.id.F0) { // 拍照
            startSnapshot();
        } else if (id == R.id.D0) {// 录像
            toggleRecord();
        } else if (id == R.id.w0) {// 删除
            // Delete first opens the selection, which pauses playback. Cancelling the dialog
            // closes it and resumes.
            showTimeBarSelectView(true);
            playbackDialogs.showDeleteDataConfirmDialog(new BooleanCallback() {
                @Override
                public boolean onCancel(Object o) {
                    showTimeBarSelectView(false);
                    return super.onCancel(o);
                }

            });
        } else if (id == R.id.x0) {// 下载
            // Download opens a selectable range limited to 10..600 ruler units, shows the download
            // panel, then pauses through showTimeBarSelectView.
            timeBarView.showSelectTimeArea(true);
            timeBarView.setSelectTimeAreaRange(10, 600);
            cloudVideoOpera.setVisibility(View.VISIBLE);
            cloudVideoOpera.showDownloadView();
            showTimeBarSelectView(true);
        } else if (id == R.id.H0) {//横竖屏幕切换
            // With rotation disabled by the fold state, the landscape switch only shows a toast.
            if (!rotationAllowed) {
                IconToastUtils.showToast(this, R.string.z0);
            } else {
                switchToLandscape();
            }

        } else if (id == com.calverex.smart.ipc.camera.ui.R.id.J5) {
            // Ignored while the resize animation runs; otherwise it flips portrait full screen and
            // animates to the new layout.
            if (!resizeAnimator.isRunning()) {
                videoFullScreen = !videoFullScreen;
                videoController.setVFullScreenClicked(videoFullScreen);
                applyPortraitLayout(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        // The activity's own loading container follows the base loading indicator in both
        // directions.
        loadingContainer.setVisibility(View.GONE);
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        super.showLoading();
    }

    @Override
    public boolean isPortrait() {
        return portrait;
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }


    @Override
    public void onDeviceOnlineStatus(CameraDevOnlineStatus devOnlineStatus) {
        // OFFLINE sets state 4 directly, so the reconnect and busy checks of showState are
        // skipped.
        switch (devOnlineStatus) {
            case BUS:
                errorCameraInBusy();
                break;
            case OFFLINE:
                loadingView.setState(4, getString(R.string.u));
                allControllerBtnEnableState(false);
                break;
            case SLEEP:
                errorCameraPlaybackUI(R.string.s0, R.string.E0);
                break;
            default:
                break;
        }
    }

    public void showVideoLoading(int code, int msg) {
        // Used for loading and progress text. It hides the no-sdcard layout, re-enables date and
        // filter choices and binds the capture click for codes 3 and 0.
        setPlaybackNoSdcardVisibility(false);
        calendarButton.setEnabled(true);
        eventFilterButton.setEnabled(true);
        showState(code, getString(msg), true);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }

    public void showConnecting() {
        setPlaybackNoSdcardVisibility(false);
        calendarButton.setEnabled(true);
        // Sets state 1 directly because showErrorState and showState call this while reconnecting;
        // the filter button is left as it is.
        loadingView.setState(1, getString(R.string.w0));
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayVideoStatus(VideoPlayStatus videoStatus) {
        int errorCode;
        switch (videoStatus.getStatus()) {
            // On an XVR sub-device the info dialog's confirm closes the panel. Otherwise
            // confirming the format shows state 4 while formatting, and progress then arrives
            // through onSdcardFormat and onSdcardFormatPercent.
            case SDCARD_ERROR:
                errorBySdcardCameraPlaybackUI(R.string.e1);
                if (mPresenter.isXvrSubDevice()) {
                    playbackDialogs.showFormatSdInfoDialog(new BooleanCallback() {
                        @Override
                        public boolean onConfirm(Object o) {
                            finish();
                            return true;
                        }
                    });
                } else {
                    playbackDialogs.showFormatSdConfirmDialog(new BooleanCallback() {
                        @Override
                        public boolean onConfirm(Object o) {
                            showVideoLoading(4, R.string.P0);
                            return super.onConfirm(o);
                        }
                    });

                }
                break;
            case NO_SDCARD:
                errorByNoSdcardCameraPlaybackUI();
                break;
            case SDCARD_FORMAT:
                errorBySdcardCameraPlaybackUI(R.string.f1);
                break;
            // At the end of the recordings the controls lock, full screen is disabled, and the
            // ruler moves to the current piece's end, converted from seconds to milliseconds (3600
            // becomes 3600000).
            case OVER:
                if (videoStatus.getObject() != null) {
                    PlayBackBean playBackBean = (PlayBackBean) videoStatus.getObject();
                    showVideoLoading(4, R.string.B1);
                    updatePlayUIStatus(false);
                    otherControllerBtnEableLiveState(false);
                    if (videoController != null) {
                        videoController.setHFullScreenEnable(false);
                    }
                    if (playBackBean.getCurrentTimePieceBean() != null) {
                        setCurrentTimeInMillisecond(playBackBean.getCurrentTimePieceBean()
                                .getEndTime() * 1000L);
                    }
                } else {
                    showVideoLoading(4, R.string.B1);
                }
                break;
            // Loading is hidden and the ruler unlocked first. While recording, the enabled-state
            // refresh is skipped so the locked controls stay locked.
            case PLAY:
                hideLoading();
                controlTimeBar(false);
                if (videoStatus.isSuccess()) {
                    if (!mPresenter.isRecording()) {
                        showCameraPlaybackUI();
                        updatePlayUIStatus(true);
                    }
                    if (videoStatus.getObject() != null) {
                        PlayBackBean playBackBean = (PlayBackBean) videoStatus.getObject();
                        if (playBackBean.getCurrentTimePieceBean() != null) {
                            updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());
                            updateSpeedVisibility(mPresenter.isAovOfCurrentTimePieceBean());
                            updateAovVisibility(mPresenter.isAovOfCurrentTimePieceBean());
                        }

                        // The ruler is redrawn only when both the segment list and the current
                        // piece are present.
                        if (playBackBean.getCurrentTimePieceBean() != null
                                && playBackBean.getTimePieceBeans() != null) {
                            updateTimeRuler(playBackBean.getTimePieceBeans(), playBackBean.getCurrentTimePieceBean(),
                                    playBackBean.getCurrentTimePieceBean().getStartTimeInMillisecond());
                        }

                    }

                } else {
                    // Only a negative Integer is treated as an error code. For example, -7 appends
                    // "(-7)" to the message, while 5 or a non-Integer gives code 0 and the generic
                    // error.
                    if (videoStatus.getObject() != null && videoStatus.getObject() instanceof Integer && (int) videoStatus.getObject() < 0) {
                        errorCode = (int) videoStatus.getObject();
                    } else {
                        errorCode = 0;
                    }
                    if (errorCode < 0) {
                        showErrorMessage(getString(R.string.h1) + "(" + errorCode + ")", getString(R.string.D0));
                    } else {
                        errorCameraPlaybackUI(R.string.h1);
                    }
                }
                break;
            // A preview only redraws the ruler; play state and controls are not changed.
            case PREVIEW_PLAY:
                if (videoStatus.getObject() != null) {
                    PlayBackBean playBackBean = (PlayBackBean) videoStatus.getObject();
                    if (playBackBean.getCurrentTimePieceBean() != null
                            && playBackBean.getTimePieceBeans() != null) {
                        updateTimeRuler(playBackBean.getTimePieceBeans(), playBackBean.getCurrentTimePieceBean(),
                                playBackBean.getCurrentTimePieceBean().getStartTimeInMillisecond());
                    }
                }
                break;
            case RECORD_EMPTY:
                // An empty day shows the no-recording state through the sdcard error path and
                // clears the ruler.
                hideLoading();
                errorBySdcardCameraPlaybackUI(R.string.G0);
                updateTimeRuler(null, null, 0);
                break;
            case CONNECTING:
                if (videoStatus.isSuccess()) {
                    showVideoLoading(1, R.string.w0);
                    allControllerBtnEnableState(false);
                    break;
                }
                // A negative code looks up a string named "ipc_error_" plus its absolute value, so
                // -3 looks for "ipc_error_3", falling back to x0. Codes -115 and -60000 show no
                // reason line; others add the D0 reason.
                if (videoStatus.getObject() != null && videoStatus.getObject() instanceof Integer && (int) videoStatus.getObject() < 0) {
                    errorCode = (int) videoStatus.getObject();
                    int resId = getResources().getIdentifier("ipc_error_" + Math.abs(errorCode), "string", getPackageName());
                    if (resId == 0) {
                        resId = R.string.x0;
                    }
                    if (errorCode == -115 || errorCode == -60000) {
                        String error = getString(resId) + "(" + errorCode + ")";
                        showErrorMessage(error, "");
                    } else {
                        showErrorMessage(getString(resId) + "(" + errorCode + ")", getString(R.string.D0));
                    }

                } else {
                    errorCameraPlaybackUI(R.string.x0);
                }


                break;
            case LOADING_STREAM:
                if (videoStatus.isSuccess()) {
                    showVideoLoading(1, R.string.g1);
                    allControllerBtnEnableState(false);
                    // If the day strip has no data yet, the month is queried again with the false
                    // flag, after the AOV setting is reapplied.
                    if (dayAdapter != null && dayAdapter.isDataEmpty()) {
                        //如果回调过来为空 再次调用query
                        mPresenter.setSupportAov(mPresenter.isSupportAov());
                        mPresenter.getPlayBackCalendarDataFromMonth(false, calendarManager.getCurYear(), calendarManager.getCurMonth());
                    }
                    // A Boolean false object clears the ruler, which keeps the time bar from
                    // showing old segments.
                    if (videoStatus.getObject() != null) {
                        Boolean isRecentData = (boolean) videoStatus.getObject();
                        if (!isRecentData) {
                            updateTimeRuler(null, null, 0);
                        }
                    }

                }

                break;
            case P2P_CONNECTED:
                // Each connection resets both speed labels to the THING_SPEED_10TIMES entry when
                // speed is supported.
                if (mPresenter.isSupportPlaySpeed()) {
                    PlayVideoSpeed playVideoSpeed = new PlayVideoSpeed(true, PlayVideoSpeed.Speed.THING_SPEED_10TIMES);

                    onPlayBackSpeed(playVideoSpeed);
                }
                updateSpeedVisibility(mPresenter.isAovOfCurrentTimePieceBean());
                updatePickupVisibility(mPresenter.isAovOfCurrentTimePieceBean());

                // Download and delete are re-evaluated on every connection, so they can become
                // visible again after initController hid them.
                if (!mPresenter.isSupportDownload()) {
                    videoController.setChildGone(R.id.x0);
                } else {
                    videoController.setChildVisible(R.id.x0);
                }
                if (!mPresenter.isSupportDeleteByDay()) {
                    videoController.setChildGone(R.id.w0);
                } else {
                    videoController.setChildVisible(R.id.w0);
                }
                break;
            case RECORD_LOADING:
                // Only a failed record load reacts: loading is hidden, the error shown and the
                // ruler cleared.
                if (!videoStatus.isSuccess()) {
                    hideLoading();
                    errorCameraPlaybackUI(R.string.y0, R.string.D0);
                    updateTimeRuler(null, null, 0);
                }
                break;
            case PAUSE:
                if (isPortrait()) {
                    quickPlayPortrait.showControls(true, false);
                }
                // In portrait a pause also reveals the quick-play controls so playback can be
                // resumed from them.
                updatePlayUIStatus(false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onRecVideoFirstFrame() {

    }

    @Override
    public void onRecVideoFrameInfo(boolean showOsd, long timeInSecond) {
        // The frame time arrives in seconds and the ruler takes milliseconds. Formatting errors
        // for the on-screen time are only printed, so a bad time never stops the ruler update.
        long timeInMillisecond = timeInSecond * 1000L;
        setCurrentTimeInMillisecond(timeInMillisecond);
        if (showOsd) {
            try {
                showVideoOsd(TimeUtils.formatTime(timeInMillisecond, devId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSdcardFormat(boolean isSuccess, String message) {
        if (isSuccess) {
            // A started format begins polling progress after 1000 ms; a failed start shows the
            // message only if one was given.
            queryFormatPercentDelayed(1000L);
        } else if (!TextUtils.isEmpty(message)) {
            if (playbackDialogs != null) {
                playbackDialogs.showToast(mContext, message, false);
            }
        }
    }

    @Override
    public void onSdcardFormatPercent(boolean isSuccess, int percent) {
        if (isSuccess) {
            if (playbackDialogs != null) {
                playbackDialogs.showProgress(percent, mContext.getString(R.string.J1), 150L);
                // Progress 0..99 polls again after 1000 ms, exactly 100 reports success and
                // returns to state 4, and any other value counts as failure. A failed progress
                // query retries after 6000 ms. The success branch polls only while playbackDialogs
                // exists.
                if (percent >= 0 && percent < 100) {
                    queryFormatPercentDelayed(1000L);
                } else if (percent == 100) {
                    showToast(R.string.I1, 0);
                    showVideoLoading(4, R.string.I1);
                } else {
                    showToast(R.string.v, 1);
                }
            }
        } else {
            queryFormatPercentDelayed(6000L);
        }
    }

    public void queryFormatPercentDelayed(long delay) {
        // Every poll uses task id 1025, so onDestroy's clear also stops polling.
        taskScheduler.postDelayed(1025, new Runnable() {
            @Override
            public void run() {
                if (mPresenter != null) {
                    CameraLogger.info(logTag, "querySdCardFormatPercent");
                    mPresenter.requestSDFormatPercent();
                }
            }
        }, delay);
    }

    @Override
    public void onSupportEventInfo(boolean isSuccess, ArrayList<PlayBackSupportEventBean> eventList) {
        // The sheet is created lazily before use. On failure a toast appears and the sheet is not
        // shown.
        initEventFilterSheet();
        if (isSuccess) {
            eventFilterSheet.setEvents(eventList);
            eventFilterSheet.show(getSupportFragmentManager());
        } else {
            IconToastUtils.showToast(this, R.string.t0);
        }
    }

    @Override
    public void onMaxScaleFactor(float maxScaleFactor) {
        // Non-positive factors are ignored. A valid limit goes to both scale buttons and the
        // renderer, so they clamp to the same maximum.
        if (maxScaleFactor > 0f) {
            scaleButtonPortrait.setMaxScaleFactor(maxScaleFactor);
            scaleButtonLandscape.setMaxScaleFactor(maxScaleFactor);
            cameraView.setMaxScaleFactor(maxScaleFactor);
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so the time bar listener does
     * not keep a finished activity reachable. Every call checks the reference before use.
     */
    public static class TimebarMoveListener implements PlayBackTimebarView.OnBarMoveListener {
        private WeakReference<CameraPlayBackPanelActivity> weakActivity;

        public TimebarMoveListener(CameraPlayBackPanelActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onBarMove(long startTime, long playTime, long endTime) {

        }

        @Override
        public void onBarActionDown() {
        }

        @Override
        public void onBarMoveFinish(long startTime, long endTime, long playTime, long type, boolean isEvent, int videoType) {
            if (null != weakActivity && weakActivity.get() != null) {
                // All three values at -1 means no usable position; the time bar is only allowed to
                // query again.
                if (-1 == startTime && -1 == endTime && -1 == playTime) {
                    weakActivity.get().timeBarView.setCanQueryData();
                    return;
                }
                weakActivity.get().confirmStopRecordingThen(new RecordCallback() {
                    @Override
                    public void onContinue() {
                        weakActivity.get().timeBarView.setCanQueryData();
                    }

                    @Override
                    public void onStop() {
                        // The seek target is rebuilt from the ruler values. Start, play and end
                        // are narrowed from long to int. The bean goes to seekPlayVideo, and a
                        // fresh "draw" timing replaces the preview timings.
                        TimePieceBean timePieceBean = new TimePieceBean();
                        timePieceBean.setStartTime((int) startTime);
                        timePieceBean.setPlayTime((int) playTime);
                        timePieceBean.setEndTime((int) endTime);
                        timePieceBean.setType(type);
                        timePieceBean.setEvent(isEvent);
                        timePieceBean.setVideoType(videoType);
                        weakActivity.get().mPresenter.seekPlayVideo(timePieceBean);
                        weakActivity.get().timeBarView.setCanQueryData();
                        weakActivity.get().removePreviewTrackEvents();
                        AbsCameraEventReportService reportService = weakActivity.get().eventReportService;
                        if (reportService != null) {
                            reportService.trackEventIn(TimeTrackEventIn.create(weakActivity.get().devId, "playback draw Preview outflow time"));
                        }

                    }
                });

            }
        }

    }

    public void showPhoto(String path, String tip) {
        if (snapshotFlicker == null || photoLayout == null) {
            return;
        }

        // Portrait shows the saved file with its tip in photoLayout. Landscape loads it into the
        // flying preview, hides that after 3000 ms under task id 2096, and makes the preview
        // clickable so rxOnClick opens the local album.
        if (isPortrait()) {
            photoLayout.loadImage(path, tip);
        } else {
            snapshotFlicker.loadImage(path);
            taskScheduler.postDelayed(2096, new Runnable() {
                @Override
                public void run() {
                    hideSnapshotFlicker();
                }
            }, 3 * 1000L);
            RXClickUtils.bindClick(snapshotFlicker, this);
        }
    }


    public void updateDayText(String text) {
        // The day text marks the selected day in the strip and is parsed as yyyy-MM-dd in the
        // device time zone to place the ruler on that day.
        dayAdapter.setSelectedYmd(text);
        timeBarView.setCurrentTimeConfig(TimeUtils.parseTime(text, "yyyy-MM-dd", TimeUtils.getTimeZone(devId)));
    }

    @Override
    protected boolean isSystemBarsPadding() {
        return false;
    }


    @Override
    public void onMuteStatus(boolean isSupport, boolean isMute) {
        // Only supported mute updates the icons: muteButton uses fixed drawables and the
        // full-screen mic uses themed attributes. Unsupported mute shows a toast.
        if (isSupport) {
            ImageView ivFullMic = (ImageView) fullScreenOperate.getChildView(com.calverex.smart.ipc.camera.ui.R.id.t0);
            if (!isMute) {
                muteButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_unmute);
                ivFullMic.setImageResource(ThemeUtils.getTypedValueByAttribute(CameraPlayBackPanelActivity.this, com.calverex.smart.ipc.camera.ui.R.attr.M).resourceId);

            } else {
                muteButton.setImageResource(com.calverex.smart.ipc.camera.ui.R.drawable.camera_mute);
                ivFullMic.setImageResource(ThemeUtils.getTypedValueByAttribute(CameraPlayBackPanelActivity.this, com.calverex.smart.ipc.camera.ui.R.attr.n).resourceId);
            }
        } else {
            showToast(R.string.v, 1);
        }
    }

    @Override
    public void onSnapShootResult(boolean isSuccess, String photoPath) {
        // A saved snapshot flies from the snapshot button and shows with its tip; a failure shows
        // a toast.
        if (isSuccess) {
            startSnapshotFlicker(com.calverex.smart.ipc.camera.ui.R.id.s0);
            showPhoto(photoPath, mContext.getResources().getString(R.string.L0));

        } else
            showToast(R.string.v, 1);
    }

    @Override
    public void onHasWatchPermission(boolean has) {

    }

    @Override
    public void onHasControlPermission(boolean has) {

    }

    public void showErrorMessage(String errorMsg, String subErrorMsg) {
        // A visible no-sdcard or cloud layout stays up under the error. If it is already hidden,
        // calling with false hides both layouts again and resets the toolbar style.
        if (!noSdcardVisible) {
            setPlaybackNoSdcardVisibility(false);
        }
        calendarButton.setEnabled(false);
        eventFilterButton.setEnabled(false);
        showErrorState(errorMsg, subErrorMsg);
        allControllerBtnEnableState(false);
        if (osdView != null) {
            osdView.setVisibility(View.GONE);
        }
    }

    public void showToast(int messages, int type) {
        // The toast goes through playbackDialogs, and nothing is shown when that is null.
        if (playbackDialogs != null) {
            playbackDialogs.showToast(this, getResources().getString(messages), true);
        }
    }

    @Override
    public String onDeleteDataResult(boolean isSuccess) {
        // A successful delete closes the selection without resuming and clears the ruler. The
        // chosen day string is returned on success and an empty string on failure.
        if (isSuccess) {
            showTimeBarSelectView(false, false);
            updateTimeRuler(null, null, 0);
        }
        playbackDialogs.showDeleteResult(isSuccess);
        return isSuccess ? calendarManager.getChooseDayString() : "";
    }
}
