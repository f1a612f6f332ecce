/*
 * Drives the cloud-recording playback screen for one device. It gets a presenter and a model from
 * the cloud pane micro service, builds the assists that each own part of the layout, and turns
 * presenter callbacks into view state. The lifecycle sets the order: onAttach takes the device id
 * and listeners from the host, onViewCreated builds the presenter before the views that need it,
 * and the first onResume starts the data requests. User input arrives through onAction and the
 * timeline listener. Most playback-changing actions pass through runAfterRecordCheck first, so an
 * active local recording can be confirmed and stopped. Timeline select mode, held by
 * timeBarAssist, blocks navigation until exitSelectMode clears it.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudCalenderAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudDialogAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudIdentifyBirdAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudRecyclerViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudRightMenuAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudVideoViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.AITagAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.CloudStorageViewVisibilityAssist;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.cloud.service.AbsCloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.storage.AbsStorageCustomPanelMicroService;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;
import com.calverex.smart.modular.annotation.ThingOptionalApi;

import java.util.List;

import unnamed.DaySelectAssist;
import unnamed.CloudPaneMicroServiceImpl;
import unnamed.DefaultCustomListener;
import unnamed.DelayedTaskScheduler;
import unnamed.BundleUtils;
import unnamed.CloudTimebarAssist;
import unnamed.DoorLockAssist;
import unnamed.PlaybackSpeedPanel;
import unnamed.TimeUtils;
import unnamed.ServiceManager;
import unnamed.PermissionRequestUtils;
import unnamed.CameraLogger;

@ThingOptionalApi
public class CloudStorageFragment extends Fragment implements ICloudStorage, ICameraCloudView, ViewVisibilityAssistBase.ViewClickListener, CloudRecyclerViewAssist.CloudRecyclerViewAssistListener, CloudIdentifyBirdAssist.OnBirdIdentityListener {

    /**
     * Device id taken from the host IStorageListener in onAttach. PickupSupportRunnable reads it
     * directly from the same package.
     */
    String devId;
    /**
     * 云存储业务 Presenter
     */
    protected ICameraCloudPresenter presenter;
    /**
     * PickupSupportRunnable also reads this directly, to update the mute icon from the UI-thread
     * callback.
     */
    CloudStorageViewVisibilityAssist viewVisibilityAssist;
    private CloudTimebarAssist timeBarAssist;
    private CloudVideoViewAssist videoViewAssist;
    private DaySelectAssist daySelectAssist;
    private CloudCalenderAssist calenderAssist;
    private CloudDialogAssist dialogAssist;
    private CloudRecyclerViewAssist recyclerViewAssist;
    private PlaybackSpeedPanel speedAssist;
    private IStorageListener storageListener;
    private DoorLockAssist doorLockAssist;
    private CloudIdentifyBirdAssist birdIdentifyAssist;
    /**
     * Read from the intent extra defaultShowTabs in initPresenter, then applied in initView as the
     * starting vertical full-screen state.
     */
    private boolean defaultShowTabs;
    /**
     * Makes presenter.onDestroy run at most once. Both onPause (when the activity is finishing)
     * and onDestroy call destroy().
     */
    private boolean destroyed = false;
    private final DelayedTaskScheduler disposables = new DelayedTaskScheduler();
    private AITagAssist aiTagAssist;
    /**
     * Supplied by the host in onAttach. When it is null, initPresenter gives the presenter a
     * DefaultCustomListener for the device instead.
     */
    private ICameraStorageCustomListener customListener;

    /**
     * Asks MicroServiceHelper for the ICloudPaneMicroService, falling back to
     * CloudPaneMicroServiceImpl. onDestroy pairs this with MicroServiceHelper.remove for the same
     * class.
     */
    private ICloudPaneMicroService getCloudPaneService() {
        return MicroServiceHelper.create(AbsCloudPaneMicroService.class)
                .setDefaultServiceImpl(CloudPaneMicroServiceImpl.class)
                .getService(ICloudPaneMicroService.class);
    }

    /**
     * Must run after onAttach has set devId and before initView, which hands presenter to the
     * assists. Without intent extras it keeps bizType camera and start time -1.
     */
    private void initPresenter() {
        String bizType = "camera";
        int time = -1;
        if (getActivity()!=null&&getActivity().getIntent() != null&&getActivity().getIntent().getExtras()!=null) {
            // If the extras exist but lack bizType, this yields null. A null bizType fails both
            // doorLock checks below and takes the standard path.
            bizType = getActivity().getIntent().getStringExtra("bizType");
            Bundle bundle = getActivity().getIntent().getExtras();
            defaultShowTabs = BundleUtils.getBoolean(bundle, "defaultShowTabs", false);
            // The time extra takes priority over extra_position. For example, a bundle holding
            // only extra_position = 5 gives time 5.
            boolean hasTimeExtra = getActivity().getIntent().hasExtra("time");
            if (hasTimeExtra) {
                time = BundleUtils.getInt(bundle, "time", -1);
            } else {
                time = BundleUtils.getInt(bundle, "extra_position", -1);
            }
            CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "initPresenter,defaultShowTabs=" + defaultShowTabs
                    + ",timeRangeBeanStartTime=" + time + ",bizType=" + bizType);
        }
        // Zero is folded into the -1 sentinel. So time = 0 and a missing extra both reach
        // setTimeRangeBeanStartTime as -1.
        time = time == 0 ? -1 : time;
        // Door-lock devices get the custom presenter. Every other bizType, null included, gets the
        // standard one.
        if ("doorLock".equalsIgnoreCase(bizType)) {
            presenter = getCloudPaneService().getPresenterForCustom(getActivity(), devId).getResult();
        } else {
            presenter = getCloudPaneService().getPresenter(getActivity(), devId).getResult();
        }
        presenter.setBizType(bizType);
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "initPresenter,customListener="+customListener);
        // The presenter always receives a non-null custom listener.
        presenter.setCustomListener(customListener==null? new DefaultCustomListener(devId):customListener);
        ICameraCloudModel model = null;
        // For door locks, a model from the custom panel service is tried first. If that service is
        // not registered or returns null, the standard model from the cloud pane service is used.
        if ("doorLock".equalsIgnoreCase(bizType)) {
            AbsStorageCustomPanelMicroService service = (AbsStorageCustomPanelMicroService) ServiceManager.getInstance().getService(AbsStorageCustomPanelMicroService.class.getName());
            if (service != null) {
                model = service.getCloudModel(getActivity(), presenter.getDevId(), presenter.getHandler());
            }
            CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "initPresenter, cloudModel: "+model);
        }
        if (model == null) {
            model = getCloudPaneService().getModel(getActivity(), devId, presenter.getHandler()).getResult();
        }

        // attachMV binds this fragment as the view, so presenter callbacks such as
        // onVideoPlayStatus and onRecordStatus arrive here.
        presenter.attachMV(this, model);
        presenter.setTimeRangeBeanStartTime(time);
    }

    /**
     * Reacts to drags on the cloud timeline. Controls are disabled while the bar moves, and when
     * it stops, playback is aimed at the chosen position.
     */
    private CloudTimebarView.OnBarMoveListener barMoveListener = new CloudTimebarView.OnBarMoveListener() {

        @Override
        public void onBarActionDown() {

        }

        @Override
        public void onBarMove(long l, long r, long c) {
            // During a recording only the other controllers are disabled, so those
            // setOtherControllersEnabled leaves alone stay usable. With no recording, everything
            // is disabled.
            if (presenter.isRecording()) {
                viewVisibilityAssist.setOtherControllersEnabled(false);
            } else {
                viewVisibilityAssist.setAllControllersEnabled(false);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBarMoveFinish(final long l, final long r, final long c) {
            // All three positions at -1 end the drag with no target. Controls are restored
            // according to the current play state, and no seek is issued.
            if (-1 == l && -1 == r && -1 == c) {
                if (presenter.isRecording()) {
                    viewVisibilityAssist.setOtherControllersEnabled(false);
                } else {
                    // Paused and playing both re-enable controls by permission, and paused also
                    // restores the paused controls. Any other state keeps everything disabled.
                    if (presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                        viewVisibilityAssist.setControllersEnabledState(true, presenter.getPermission());
                        showPausedControls();
                    } else if (presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                        viewVisibilityAssist.setControllersEnabledState(true, presenter.getPermission());
                    } else {
                        viewVisibilityAssist.setAllControllersEnabled(false);
                    }
                }
                // Every exit from onBarMoveFinish calls setCanQueryData, so the timeline can fetch
                // data again after the drag.
                timeBarAssist.getTimebarView().setCanQueryData();
                return;
            }
            // Recording state is captured before runAfterRecordCheck. Its stop path calls
            // stopCloudRecordLocalMP4 before this callback runs, so b reflects the state at the
            // moment the drag ended.
            final boolean b = presenter.isRecording();
            runAfterRecordCheck(new RecordCallback() {
                @Override
                public void onContinue() {
                    // Choosing to keep recording skips the seek. runAfterRecordCheck has already
                    // reset the timebar, so here the timeline is only re-armed for queries.
                    timeBarAssist.getTimebarView().setCanQueryData();
                }

                @Override
                public void onStop() {
                    if (b) {
                        viewVisibilityAssist.setOtherControllersEnabled(true);
                    } else {
                        viewVisibilityAssist.setControllersEnabledState(true, presenter.getPermission());
                    }
                    // The left, right and centre positions are narrowed to int for the
                    // TimePieceBean, with c as the play time. For example, l = 100, c = 130, r =
                    // 200 gives start 100, play time 130, end 200.
                    TimePieceBean timePieceBean = new TimePieceBean();
                    timePieceBean.setStartTime((int) l);
                    timePieceBean.setPlayTime((int) c);
                    timePieceBean.setEndTime((int) r);
                    presenter.playByTimePieceData(timePieceBean);
                    timeBarAssist.getTimebarView().setCanQueryData();
                }
            });
        }
    };
    /**
     * Updated only by applyOrientation. It starts true, so the layout counts as portrait until a
     * configuration change or fakeConfigurationChanged.
     */
    private boolean portrait = true;

    private void videoViewClick() {
        presenter.videoViewClick(isPortrait());
    }

    private void cancelDownload() {
        presenter.cancelDownload();
    }

    /**
     * timeBarAssist is null until initView runs, so orientation changes before the view is built
     * are ignored. After that, every orientation-aware assist is updated and the speed panel is
     * closed.
     */
    private void applyOrientation(Configuration newConfig) {
        if (timeBarAssist == null) {
            return;
        }
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        timeBarAssist.updateOrientation(true, newConfig.orientation);
        timeBarAssist.setPortrait(portrait);
        recyclerViewAssist.onOrientationChanged(portrait);
        viewVisibilityAssist.updatePlayState(presenter.getPlayState(), portrait);
        speedAssist.hideSpeedLayout();
        // The bird identification entry gets true only in portrait.
        birdIdentifyAssist.setBirdEntryVisible(portrait);
    }

    /**
     * Pauses playback, then offers two choices. Index 0 enters timeline select mode, passing false
     * to showDownloadOrDeleteView where the download paths pass true. Any other index deletes the
     * current day through presenter.deleteToday.
     */
    private void showDeleteChooser() {
        presenter.pauseVideo();
        dialogAssist.showSingleChooseDialog(new CloudDialogAssist.SingleChooseListener() {
            @Override
            public void onChoose(int i) {
                if (i == 0) {
                    setSelectMode(false);
                } else {
                    presenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                        @Override
                        public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long dayTime, long monthTime, boolean limit, boolean isPreday, CloudDeleteStatus.DeleteCheckListener listener) {
                            dialogAssist.showDeleteStatusDialog(status, dayTime, monthTime, limit, isPreday, result -> {
                                onDeleteChecked(listener, result);
                            });
                        }

                        // A confirmed delete shows the finished-progress text. A declined one
                        // leaves select mode and resumes the video. The presenter's listener is
                        // told the result either way.
                        private void onDeleteChecked(CloudDeleteStatus.DeleteCheckListener listener, boolean result) {
                            if (result) {
                                dialogAssist.showFinishedProgress(getResources().getString(R.string.C));
                            } else {
                                exitSelectMode(true);
                            }
                            listener.onDeleteCheck(result);
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {
                exitSelectMode(true);
            }
        });
    }

    /**
     * If presenter is still null nothing is torn down, but destroyed is still set, so a later call
     * also does nothing.
     */
    private void destroy() {
        if (!destroyed) {
            if (presenter != null) {
                presenter.onDestroy();
            }
            destroyed = true;
        }
    }

    /**
     * Maps the day label in daySelectAssist back to the presenter's day list. A label that is not
     * found (index below 0) selects null.
     */
    private void updateSelectedDay() {
        List<CloudDayBean> cloudDayBeans = presenter.getCloudDays();
        String selectedDay = daySelectAssist.getSelectedDay();
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "updateSelectDay, select day=" + selectedDay);
        int i = calenderAssist.findDayIndex(cloudDayBeans, selectedDay);
        if (i >= 0) {
            presenter.selectCloudDay(cloudDayBeans.get(i));
        } else {
            presenter.selectCloudDay(null);
        }
    }

    /**
     * Runs the first-load requests once per presenter. isRequestData is set before the requests go
     * out, so later onResume calls take the tryPlayCloudDataFromBackground path instead.
     */
    private void initData() {
        if (presenter.isRequestData()) {
            CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "initData, has request data");
            return;
        }
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "initData====================\n====================");
        presenter.setRequestData(true);
        presenter.getShareControlPermission();
        presenter.queryBannerInfo(devId);
        birdIdentifyAssist.init();
        if (doorLockAssist != null) {
            doorLockAssist.refresh();
        }
    }

    /**
     * Builds every view assist. It needs presenter from initPresenter and storageListener from
     * onAttach, and dereferences both without null checks. Door-lock presenters get a
     * DoorLockAssist and all others an AITagAssist, so exactly one of the two stays null.
     */
    private void initView(View view) {
        calenderAssist = new CloudCalenderAssist(getActivity(), devId, storageListener.getSelectedCount());
        daySelectAssist = new DaySelectAssist(getActivity(), view, devId);
        if (presenter.isDoorLockBizType()) {
            doorLockAssist = new DoorLockAssist(getActivity(), view, storageListener.getSelectedCount(), presenter, this);
        } else {
            aiTagAssist = new AITagAssist(getActivity(), storageListener.getSelectedCount(), presenter, this);
        }
        dialogAssist = new CloudDialogAssist(getActivity());
        viewVisibilityAssist = new CloudStorageViewVisibilityAssist(getActivity(), view, storageListener, this, presenter);
        // The speed label starts at 1. onSpeedPlay updates it after each successful speed change.
        viewVisibilityAssist.setSpeedLabel(true, 1);
        recyclerViewAssist = new CloudRecyclerViewAssist(getActivity(), view, presenter, this);
        recyclerViewAssist.initAdapter(devId, storageListener.getSelectedCount());
        timeBarAssist = new CloudTimebarAssist(getActivity(), view);
        timeBarAssist.init(devId, barMoveListener);
        videoViewAssist = new CloudVideoViewAssist(getActivity(), view, presenter, devId);
        int sdkProvider = presenter.getSdkProvider();
        // An SDK provider value of 1 is passed on as 2, and any other value goes through
        // unchanged. Taps on the video reach presenter.videoViewClick with the current
        // orientation.
        videoViewAssist.startVideo(sdkProvider == 1 ? 2 : sdkProvider, () -> {
            videoViewClick();
        });
        // All controllers start disabled. Later play-state callbacks such as PREVIEW_PLAY enable
        // them.
        viewVisibilityAssist.setAllControllersEnabled(false);
        speedAssist = new PlaybackSpeedPanel(getActivity(), view, presenter, this);
        birdIdentifyAssist = new CloudIdentifyBirdAssist(getActivity(), view, presenter, devId, this);
        IThingIPCCore cameraInstance = ThingIPCSdk.getCameraInstance();
        if (cameraInstance != null) {
            ICameraConfigInfo cameraConfig = cameraInstance.getCameraConfig(devId);
            // With no cached raw config JSON, the query runs asynchronously and
            // CameraConfigQueryCallback sets the mute icon later on the UI thread. With a cached
            // config, the icon is set right away from isSupportPickup.
            if (TextUtils.isEmpty(cameraConfig.getRawDataJsonStr())) {
                cameraConfig.queryCameraConfig(devId, new CameraConfigQueryCallback(this, cameraInstance));
            } else {
                if (viewVisibilityAssist != null) {
                    viewVisibilityAssist.setShowMuteIcon(cameraConfig.isSupportPickup());
                    viewVisibilityAssist.setMuteIconEnabled(cameraConfig.isSupportPickup());
                }
            }
        }
        viewVisibilityAssist.setVerticalFullScreen(defaultShowTabs);
        viewVisibilityAssist.updateOrientationLayout(isPortrait(), false);
    }

    /**
     * Returns false whenever the custom listener refuses full screen. Otherwise it requires the
     * view helpers to exist, the order and AI menus to be closed, and hasNoCloudData to report
     * true.
     */
    public boolean canEnterFullScreen() {
        if (presenter != null && !presenter.getCloudCustomListener().isSupportFullScreen()) {
            return false;
        }
        return viewVisibilityAssist != null && calenderAssist != null && !viewVisibilityAssist.isOrderMenuVisible() && !viewVisibilityAssist.isAiMenuVisible() && viewVisibilityAssist.hasNoCloudData();
    }

    /**
     * Gate for actions that would disturb a local recording. confirmStopRecording gets the current
     * recording state and answers through the callback. The continue path resets the timebar
     * before forwarding; the stop path stops the local MP4 recording before forwarding. Most
     * callers override only onStop, so their work runs only on the stop path.
     */
    public void runAfterRecordCheck(RecordCallback next) {
        dialogAssist.confirmStopRecording(presenter.isRecording(), new RecordCallback() {
            @Override
            public void onContinue() {
                super.onContinue();
                timeBarAssist.resetTimebar();
                if (next != null) {
                    next.onContinue();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                presenter.stopCloudRecordLocalMP4();
                if (next != null) {
                    next.onStop();
                }
            }
        });
    }

    /**
     * Undoes the select-mode UI only if the timebar is in select mode. It resumes the video
     * whenever recover is true, in select mode or not.
     */
    public void exitSelectMode(boolean recover) {
        if (timeBarAssist.isSelectMode()) {
            timeBarAssist.setSelectMode(false);
            viewVisibilityAssist.setTimeBarSelectMode(false);
            if (storageListener != null) {
                storageListener.setLoading(false);
            }
        }
        if (recover) {
            presenter.resumeVideo();
        }
    }

    /**
     * Counterpart of exitSelectMode. It marks the timebar and the view as selecting, raises the
     * host loading state and pauses playback. The flag only reaches showDownloadOrDeleteView.
     */
    private void setSelectMode(boolean visible) {
        timeBarAssist.setSelectMode(true);
        if (storageListener != null) {
            storageListener.setLoading(true);
        }
        viewVisibilityAssist.showDownloadOrDeleteView(visible);
        viewVisibilityAssist.setTimeBarSelectMode(true);
        presenter.pauseVideo();
    }

    /**
     * On the stop path, an active select mode is ended with the video resumed, and next is
     * skipped. next.onStop runs only when not selecting. The caller's onContinue is never
     * forwarded.
     */
    public void runAfterRecordStop(RecordCallback next) {
        runAfterRecordCheck(new RecordCallback() {
            @Override
            public void onStop() {
                super.onStop();
                if (timeBarAssist.isSelectMode()) {
                    exitSelectMode(true);
                } else if (next != null) {
                    next.onStop();
                }
            }
        });
    }

    /**
     * Does nothing before initPresenter. Otherwise it writes the switch state into the presenter's
     * AI config and refreshes the list's empty state.
     */
    public void setAiSwitch(int switchState) {
        if (presenter != null) {
            presenter.getAIDetectConfigBean().setSwitchState(switchState);
            recyclerViewAssist.refreshEmptyState();
        }
    }

    /**
     * The menu opens only after the record check takes its stop path. Each menu action then maps
     * to a presenter call, select mode (download) or the delete chooser.
     */
    public void showRightMenu(View view, CloudRightMenuAssist.DownOrDeleteVideoStatusListener clickListener) {
        runAfterRecordCheck(new RecordCallback() {
            private void onMenuAction(CloudRightMenuAssist.MenuAction action) {
                if (action == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_AI_SET) {
                    presenter.goAIDetectConfig(FamilyManagerUtils.getCurrentHomeId());
                } else if (action == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_ORDER) {
                    presenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                } else if (action == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DOWNLOAD) {
                    setSelectMode(true);
                } else if (action == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DELETE) {
                    showDeleteChooser();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                viewVisibilityAssist.showDeleteMenu(view, presenter.getPermission(), action -> onMenuAction(action), clickListener);
            }
        });
    }

    @Override
    public void requestPlayback(RecordCallback callback) {
        runAfterRecordCheck(callback);
    }

    public void showStatusTip(int stringId, int statusType) {
        // statusType 0 picks the success icon, 1 the error icon, and any other value the alert
        // icon.
        int iconId = statusType == 0 ? com.calverex.smart.ipc.camera.ui.R.drawable.camera_success_tip
                : (statusType == 1 ? com.calverex.smart.ipc.camera.ui.R.drawable.camera_error_tip : com.calverex.smart.ipc.camera.ui.R.drawable.camera_alert_tip);
        // Nothing is shown until initView has created dialogAssist. The toast sits at the top,
        // offset by 102 dp.
        if (dialogAssist != null) {
            dialogAssist.showToastWithIcon(getActivity(), getString(stringId), iconId, 0, Gravity.TOP, 0, DensityUtil.dip2px(102.0F));
        }
    }

    @Override
    public void onAiDeviceClick(boolean event) {
        // true routes to AI detection settings and false to motion settings, both through
        // onAction.
        if (event) {
            onAction(ViewVisibilityAssistBase.ViewAction.ACTION_AI_DETECT_CONFIG);
        } else {
            onAction(ViewVisibilityAssistBase.ViewAction.ACTION_MOTION_CONFIG);
        }
    }

    /**
     * Keeps the timeline cursor and the event list scrolled to the same playback timestamp.
     */
    public void updateTimestamp(long current) {
        timeBarAssist.setCurrentTime(current);
        recyclerViewAssist.scrollToTimestamp(current);
    }

    public void showPausedControls() {
        viewVisibilityAssist.setPlayingControlsEnabled(true);
        speedAssist.hideSpeedLayout();
    }

    /**
     * Stops the timeline from querying new video data during playback, then updates the controls
     * for the user's permission.
     */
    public void showPlayingControls() {
        timeBarAssist.getTimebarView().setQueryNewVideoData(false);
        viewVisibilityAssist.updateControlsState(false, presenter.getPermission());
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Builds a Configuration carrying only the orientation. This lets the layout switch between
     * landscape and portrait without a real configuration change.
     */
    public void fakeConfigurationChanged(boolean landscape) {
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "fakeConfigurationChanged,landscape=" + landscape);
        Configuration configuration = new Configuration();
        configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        applyOrientation(configuration);
    }

    @Override
    public void loadingDialog(boolean isshow) {
        if (storageListener != null) {
            if (isshow) {
                storageListener.onPageHidden();
            } else {
                storageListener.onPageShown();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onAttach");
        // Only a host that implements IStorageListener provides storageListener, customListener
        // and devId. Otherwise they stay null, and initView, which dereferences storageListener,
        // cannot run.
        if (context instanceof IStorageListener) {
            storageListener = (IStorageListener) context;
            customListener = storageListener.getCustomListener(true);
            devId = storageListener.getDevId();
        }
    }

    @Override
    public void onBannerInfo(CameraCloudBannerBean bannerBean) {
        viewVisibilityAssist.showCloudBanner(bannerBean);
    }

    @Override
    public void onCloudStorageUrl(boolean isCloudUser, String url) {
        // Cloud users are sent to the web page at url. Other users get the error tip with
        // R.string.S1.
        if (isCloudUser) {
            UrlRouterUtils.gotoH5(url);
        } else {
            showStatusTip(R.string.S1, 1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CameraLogger.d("[STORAGE][CLOUD]CloudStorageFragment", "onConfigurationChanged");
        applyOrientation(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onCreate,devId=" + devId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onCreateView");
        return inflater.inflate(R.layout.D, container, false);
    }

    @Override
    public void onDeleteStatus(CloudDeleteStatus.DeleteStatus status, String msg) {
        // Any progress dialog is closed before the result is shown. A successful delete leaves
        // select mode without resuming the video and shows a confirmation. An error shows msg as
        // the dialog body, and other statuses do nothing more.
        dialogAssist.dismissProgressDialog();
        switch (status) {
            case DELETE_TIME_SUCCESS:
                exitSelectMode(false);
                dialogAssist.showConfirmDialog(getActivity(), getResources().getString(R.string.H), getResources().getString(R.string.F), getResources().getString(R.string.h0));
                break;
            case DELETE_TIME_ERROR:
                dialogAssist.showConfirmDialog(getActivity(),
                        getResources().getString(R.string.G),
                        msg,
                        getResources().getString(R.string.h0));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Tears down the presenter first, then releases bird identification, the view helper's
        // delayed tasks, the scheduled tasks and the cloud pane service entry.
        destroy();
        super.onDestroy();
        if (birdIdentifyAssist != null) birdIdentifyAssist.release();
        if (viewVisibilityAssist != null) viewVisibilityAssist.cancelDelayedTasks();
        if (disposables != null) disposables.clear();
        MicroServiceHelper.remove(AbsCloudPaneMicroService.class);
    }

    @Override
    public void onDestroyView() {
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDownLoadStatus(CloudDownLoadStatus status) {
        // The cancel button on the download progress dialog calls presenter.cancelDownload.
        switch (status.getStatus()) {
            case DOWN_LOAD_START_SUCCESS:
                dialogAssist.showDownloadProgress(() -> cancelDownload());
                break;
            case DOWN_LOAD_END_ERROR:
                // An end error also closes the progress dialog, then falls through to the shared
                // error dialog below.
                dialogAssist.dismissDownloadDialog();
                // falls through to show the error dialog
            case DOWN_LOAD_START_ERROR:
                // The error code string is parsed to an int. -20002 swaps in the R.string.q0
                // message, -30090 leaves the body empty, and any other code keeps R.string.r0.
                int code = Integer.parseInt(status.getErrorCode());
                String errorMsg = getResources().getString(R.string.r0);
                if (code == -20002) {
                    errorMsg = getResources().getString(R.string.q0);
                } else if (code == -30090) {
                    errorMsg = "";
                }
                dialogAssist.showConfirmDialog(getActivity(),
                        getResources().getString(R.string.L),
                        errorMsg,
                        getResources().getString(R.string.h0));
                break;
            case DOWN_LOAD_PROGRESS:
                int progress = status.getProgress();
                dialogAssist.updateDownloadProgress(progress);
                break;
            case DOWN_LOAD_END_SUCCESS:
                // On success the view-video dialog opens, and select mode ends with playback
                // resumed.
                dialogAssist.showViewVideoDialog(devId);
                exitSelectMode(true);
                break;
            case DOWN_LOAD_CANCEL:
                // Cancel ends select mode with playback resumed and closes the progress dialog. It
                // then falls into default, which does nothing.
                exitSelectMode(true);
                dialogAssist.dismissDownloadDialog();
            default:
                break;
        }
    }

    @Override
    public void onHasControlPermission(boolean isControl) {
        // Both permission callbacks are forwarded to the host only when a listener is attached.
        if (storageListener != null) {
            storageListener.updateEditState(true, isControl);
        }
    }

    @Override
    public void onHasWatchPermission(boolean isShare) {
        if (storageListener != null) {
            storageListener.updateVisibility(true, isShare);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onHiddenChanged: "+hidden);
    }

    @Override
    public void onMuteStatus(boolean success, int ret) {
        if (success) {
            // ret == 1 passes true to setMuteIconState, and any other value passes false. A failed
            // switch shows the error tip instead.
            viewVisibilityAssist.setMuteIconState(ret==1);
        } else {
            showStatusTip(R.string.v, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onPause");
        // On pause, the video is paused, select mode is dropped without resuming, and all dialogs
        // close. When the activity is finishing, the presenter is destroyed here, ahead of
        // onDestroy. Otherwise playback is only paused.
        if (videoViewAssist != null) {
            videoViewAssist.pauseVideo();
        }
        if (presenter != null) {
            presenter.onPause();
            exitSelectMode(false);
            if (dialogAssist != null) dialogAssist.dismissAllDialogs();
            if (getActivity().isFinishing()) {
                destroy();
            } else {
                presenter.pauseVideo();
            }
        }
    }

    @Override
    public void onRecVideoFirstFrame() {
        viewVisibilityAssist.showToolBar(true, true);
    }

    @Override
    public void onRecordStatus(CloudRecordStatus status) {

        switch (status.getStatus()) {
            // Starting a recording disables the other controllers. The end cases re-enable them
            // only if playback is still PLAYING.
            case PREVIEW_RECORD:
                viewVisibilityAssist.setRecordingState(true);
                viewVisibilityAssist.setOtherControllersEnabled(false);
                break;
            case PREVIEW_ERROR:
                viewVisibilityAssist.setRecordingState(false);
                showStatusTip(R.string.v, 1);
                viewVisibilityAssist.setOtherControllersEnabled(true);
                break;
            case RECORD_END_SUCCESS:
                viewVisibilityAssist.setRecordingState(false);
                if (presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.setOtherControllersEnabled(true);
                }
                break;
            case RECORD_END_ERROR:
                viewVisibilityAssist.setRecordingState(false);
                if (presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.setOtherControllersEnabled(true);
                }
                showStatusTip(R.string.v, 1);
                break;
            case RECORD_INTERCEPT:
                // An intercepted recording shows its tip, then falls into default, which does
                // nothing.
                showStatusTip(R.string.F0, 1);
            default:
                break;
        }
    }

    @Override
    public void onRecordType(int type) {
        // The AOV control is enabled only for record type 1 and only when the presenter supports
        // AOV.
        viewVisibilityAssist.setAovEnabled(1 == type&&presenter.isSupportAov());
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onResume");
        if (presenter != null) {
            // The first resume after initPresenter runs initData. Later resumes call
            // tryPlayCloudDataFromBackground instead.
            if (presenter.isRequestData()) {
                presenter.tryPlayCloudDataFromBackground();
            } else {
                initData();
            }
        }
        if (videoViewAssist != null) {
            videoViewAssist.resumeVideo();
        }
        if (presenter != null) {
            presenter.onResume();
        }
        if (recyclerViewAssist != null) {
            recyclerViewAssist.refreshEmptyState();
        }
    }

    @Override
    public void onSnapShotResult(boolean success, boolean local, String imagePath) {
        if (success) {
            viewVisibilityAssist.showPhotoPreview(local, imagePath);
        } else {
            showStatusTip(R.string.v0, 1);
        }
    }

    @Override
    public void onSpeedPlay(boolean success, int speed) {
        if (success) {
            viewVisibilityAssist.setSpeedLabel(true, speed);
        } else {
            showStatusTip(R.string.v, 1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onStart");
        // Each time this screen starts, it closes the floating camera window if that service is
        // registered.
        AbsCameraFloatWindowService service = (AbsCameraFloatWindowService) ServiceManager.getInstance().getService(AbsCameraFloatWindowService.class.getName());
        if (service != null) {
            service.closeFloatWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onStop");
    }

    @Override
    public void onVideoPlayStatus(CloudVideoPlayStatus status) {
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onVideoPlayStatus,status:" + status.getStatus());
        // Turns each play status into status text, controller enablement and, for some statuses,
        // the list's empty state.
        switch (status.getStatus()) {
            case LOADING_STREAM:
                viewVisibilityAssist.setLoadingState(false, false, true);
                viewVisibilityAssist.showStatusMessage(1, R.string.g1);
                viewVisibilityAssist.setAllControllersEnabled(false);
                break;
            case PREVIEW_PLAY:
                viewVisibilityAssist.showStatusMessage(2, R.string.g1);
                showPlayingControls();
                viewVisibilityAssist.setControllersEnabledState(true, presenter.getPermission());
                break;
            case LOAD_STREAM_FAIL:
                recyclerViewAssist.showEmptyState(CloudRecyclerViewAssist.EmptyType.NETWORK_ERROR);
                viewVisibilityAssist.showStatusMessage(3, R.string.h1);
                viewVisibilityAssist.setAllControllersEnabled(false);
                break;
            case PREVIEW_PLAY_ERROR:
                showPausedControls();
                // The status's own text is shown when present. An empty one falls back to
                // R.string.h1.
                if (TextUtils.isEmpty(status.getStatusStr())) {
                    viewVisibilityAssist.showStatusMessage(3, R.string.h1);
                } else {
                    viewVisibilityAssist.setLoadState(3, status.getStatusStr());
                }
                viewVisibilityAssist.setAllControllersEnabled(false);
                break;
            case RECORD_EMPTY:
                viewVisibilityAssist.showStatusMessage(4, R.string.R);
                viewVisibilityAssist.setAllControllersEnabled(false);
                break;
            case EVENT_EMPTY:
                recyclerViewAssist.showEmptyState(CloudRecyclerViewAssist.EmptyType.NO_DATA);
                viewVisibilityAssist.setAllControllersEnabled(false);
                break;
            case STOP_PLAY_SUCCESS:
                viewVisibilityAssist.showNoPermissionState();
                speedAssist.hide();
                break;
            case STOP_PLAY_ERROR:
                viewVisibilityAssist.setLoadState(3, status.getStatusStr());
                viewVisibilityAssist.setAllControllersEnabled(false);
                speedAssist.hide();
                break;
            case PLAY_RESUME:
                showPlayingControls();
                break;
            case PLAY_PAUSE:
                showPausedControls();
                break;
            case PLAY_TIME_OVERFLOW:
                // PLAY_TIME_OVERFLOW only resets the timebar.
                timeBarAssist.resetTimebar();
                break;
            case PLAY_NO_PERMISSION:
                // No permission closes everything down: a status message, disabled controllers,
                // the no-permission empty state, a hidden timeline, disabled day buttons and
                // disabled speed text.
                viewVisibilityAssist.showStatusMessage(4, R.string.K0);
                viewVisibilityAssist.setAllControllersEnabled(false);
                recyclerViewAssist.showEmptyState(CloudRecyclerViewAssist.EmptyType.NO_PERMISSION);
                viewVisibilityAssist.setTimeBarVisible(false);
                viewVisibilityAssist.setDayButtonsEnabled(false, false);
                viewVisibilityAssist.setSpeedTextEnabled(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showNoPermission() {}

    @Override
    public void onVideoViewClick(boolean controlVisible, boolean reformVisible, boolean isFull) {
        // Without watch permission, a tap only updates the loading state and the toolbar is left
        // alone.
        if (!presenter.hasWatchPermission()) {
            viewVisibilityAssist.setLoadingState(false, false, true);
            return;
        }

        // While paused, the toolbar is forced visible. In any other state a tap toggles it.
        if (presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
            viewVisibilityAssist.showToolBar(true, false);
        } else {
            viewVisibilityAssist.showToolBar(!viewVisibilityAssist.isToolBarShown(), true);
        }
        speedAssist.hideSpeedLayout();
        viewVisibilityAssist.setLandscapeLocked(isFull);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initPresenter must run before initView, which hands presenter to every assist. The OSD
        // position is applied only once the views exist.
        super.onViewCreated(view, savedInstanceState);
        CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "onViewCreated");
        initPresenter();
        initView(view);
        if (presenter.getCloudCustomListener().isOSDMarkCenterPosition()) {
            viewVisibilityAssist.setOsdMarkCenter(true);
        }
    }

    @Override
    public void onViewFrameInfo(boolean isSuccess, long frameInfoPTS, boolean showFaceInfo) {
        if (isSuccess) {
            // frameInfoPTS is multiplied by 1000 before use; for example, 1700000000 becomes
            // 1700000000000. That value drives both the timeline cursor and the list scroll.
            long timestamp = frameInfoPTS * 1000;
            updateTimestamp(timestamp);
            if (showFaceInfo) {
                // Any exception from OSD time formatting or the door-lock frame update is printed
                // and swallowed. The timestamp update above still stands.
                try {
                    viewVisibilityAssist.updateFrameTime(TimeUtils.getOsdTime(timestamp, devId));
                    if (doorLockAssist != null) {
                        doorLockAssist.onFrameUpdate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A failed frame shows the R.string.d1 message and disables all controllers.
            viewVisibilityAssist.showStatusMessage(3, R.string.d1);
            viewVisibilityAssist.setAllControllersEnabled(false);
        }
    }

    @Override
    public void requestRecord(RecordCallback callback) {
        runAfterRecordCheck(callback);
    }

    @Override
    public void setAISwitchState(int state) {
        setAiSwitch(state);
    }

    @Override
    public void showAICloudDialog(String message) {
        if (dialogAssist != null) {
            dialogAssist.showCloudTipOnce(message);
        }
    }

    @Override
    public void showNoCloudDataView(int code) {
        // Codes 10002 and 0 also clear the presenter's selected day. Every code reaches
        // showNoCloudDataStatus.
        if (code == 10002 || code == 0) {
            CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "showNoCloudDataView, no cloud data");
            presenter.selectCloudDay(null);
        }
        viewVisibilityAssist.showNoCloudDataStatus(code);
    }

    @Override
    public void showPlayPreviewBubble(boolean isShow, int time, String msg, String btnMsg) {
        //NOP
    }

    @Override
    public void onAction(ViewVisibilityAssistBase.ViewAction act) {
        switch (act) {
            case ACTION_CLOUD_ENTRANCE:
                presenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_CALENDAR:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                // After the record check, the calendar opens only when not in PREVIEW_PLAY and no
                // motion-detect request is pending.
                runAfterRecordCheck(new RecordCallback() {
                    @Override
                    public void onStop() {
                        if (presenter.getPlayState() != CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY && !presenter.isRequestMotionDetect()) {
                            CloudDayBean selection = presenter.getCurrentCloudBean();
                            CameraLogger.i("[STORAGE][CLOUD]CloudStorageFragment", "calendarManagerShow, selectTime="+selection);
                            calenderAssist.showCalendar(presenter.getCloudDays(), selection, new CloudCalenderAssist.CalenderListener() {
                                @Override
                                public void onDateSelected(CalendarManager calendarManager, String date) {
                                    List<CloudDayBean> cloudDayBeans = presenter.getCloudDays();
                                    // A picked date missing from the day list (index below 0)
                                    // changes nothing.
                                    int index = calenderAssist.findDayIndex(cloudDayBeans, date);
                                    if (index >= 0) {
                                        presenter.selectCloudDay(cloudDayBeans.get(index));
                                        daySelectAssist.setDay(cloudDayBeans.get(index));
                                    }
                                }
                            });
                        }
                    }
                });
            }
            break;
            case ACTION_DOWNLOAD:
                setSelectMode(true);
                break;
            case ACTION_DOWNLOAD_CHECK:
                // Confirming downloads the range selected on the timeline. Dismissing leaves
                // select mode and resumes the video.
                dialogAssist.showPermissionConfirmDialog(new CloudDialogAssist.DialogClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.startCloudDataDownload(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime());
                    }

                    @Override
                    public void onDismiss() {
                        exitSelectMode(true);
                    }
                });
                break;
            case ACTION_DELETE_SELECT:
                // Deletes the selected timeline range. Unlike the whole-day deletes, a declined
                // confirmation does not leave select mode here.
                presenter.deleteSelect(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime(), new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long dayTime, long monthTime, boolean limit, boolean isPreday, CloudDeleteStatus.DeleteCheckListener listener) {
                        dialogAssist.showDeleteStatusDialog(status, dayTime, monthTime, limit, isPreday, result -> {
                            onDeleteChecked(listener, result);

                        });
                    }

                    private void onDeleteChecked(CloudDeleteStatus.DeleteCheckListener listener, boolean result) {
                        if (result) {
                            dialogAssist.showFinishedProgress(getResources().getString(R.string.C));
                        }
                        listener.onDeleteCheck(result);
                    }
                });
                break;
            case ACTION_CHANGE_DAY_NEXT:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                // Day navigation follows the same gates as the calendar, then syncs the
                // presenter's day through updateSelectedDay.
                runAfterRecordCheck(new RecordCallback() {
                    @Override
                    public void onStop() {
                        if (presenter.getPlayState() != CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY && !presenter.isRequestMotionDetect()) {
                            daySelectAssist.nextDay();
                            updateSelectedDay();
                        }
                    }
                });
            }
            break;
            case ACTION_CHANGE_DAY_PRE:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                runAfterRecordCheck(new RecordCallback() {
                    @Override
                    public void onStop() {
                        if (presenter.getPlayState() != CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY && !presenter.isRequestMotionDetect()) {
                            daySelectAssist.prevDay();
                            updateSelectedDay();
                        }
                    }
                });
            }
            break;
            case ACTION_MOTION_CONFIG:
                UrlRouterUtils.gotoCameraMotionActivity(getActivity(), devId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case ACTION_AI_DETECT_CONFIG:
                presenter.goAIDetectConfig(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_WARING:
                // Door-lock screens show their warning. All others request the cloud storage URL
                // through getCloudStorageUrl.
                if (doorLockAssist != null) {
                    doorLockAssist.showWarning(getActivity());
                } else {
                    presenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                }
                break;
            case ACTION_DELETE:
                showDeleteChooser();
                break;
            case ACTION_DELETE_ALL_DAY:
                // Same delete-today flow as the second choice in showDeleteChooser, but without
                // pausing the video first.
                presenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long dayTime, long monthTime, boolean limit, boolean isPreday, CloudDeleteStatus.DeleteCheckListener listener) {
                        dialogAssist.showDeleteStatusDialog(status, dayTime, monthTime, limit, isPreday, result -> {
                            onDeleteChecked(listener, result);

                        });
                    }

                    private void onDeleteChecked(CloudDeleteStatus.DeleteCheckListener listener, boolean result) {
                        if (result) {
                            dialogAssist.showFinishedProgress(getResources().getString(R.string.C));
                        } else {
                            exitSelectMode(true);
                        }
                        listener.onDeleteCheck(result);
                    }
                });
                break;
            case ACTION_RECORD:
                viewVisibilityAssist.showToolBar(true, true);
                // Record and snapshot act only when checkOrRequestPermission returns true for
                // WRITE_EXTERNAL_STORAGE with request code 10. Otherwise the tap goes no further
                // here.
                if (PermissionRequestUtils.checkOrRequestPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    presenter.handleRecordClick();
                }
                break;
            case ACTION_TEST_GET_CLOUD_URLS:
                presenter.getCloudUrls(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime());
                break;
            case ACTION_GO_LOCAL_PHOTO:
                UrlRouterUtils.gotoLocalVideoPhoto(getActivity(), devId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case ACTION_PLAY_OR_PAUSE:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                // The toolbar is shown, with its second flag false when PLAYING and true when
                // paused, then playback is toggled.
                CloudVideoPlayStatus.PlayStatus ps = presenter.getPlayState();
                if (ps == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.showToolBar(true, false);
                } else if (ps == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                    viewVisibilityAssist.showToolBar(true, true);
                }
                presenter.pauseOrResumeVideo();
            }
            break;

            case ACTION_FULL_SCREEN:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                CloudVideoPlayStatus.PlayStatus ps = presenter.getPlayState();
                if (ps == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                    viewVisibilityAssist.showToolBar(true, false);
                } else if (ps == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.showToolBar(true, true);
                }
                // The full-screen switch itself is left to the host through refreshStorage.
                if (storageListener != null) {
                    storageListener.refreshStorage();
                }
            }
            break;
            case ACTION_PORTRAIT_FULL_SCREEN:
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                viewVisibilityAssist.showToolBar(true, true);
                // Portrait full screen toggles only when landscape full screen is off.
                if (!viewVisibilityAssist.isLandscapeFullScreen()) {
                    viewVisibilityAssist.setVerticalFullScreen(!viewVisibilityAssist.isVerticalFullScreen());
                    // updateOrientationLayout gets portrait true, because this toggle runs only
                    // outside landscape full screen.
                    viewVisibilityAssist.updateOrientationLayout(true, true);
                }
                break;
            case ACTION_PORTRAIT_SCREEN:
                if (storageListener != null) {
                    storageListener.onDataChanged();
                }
                break;
            case ACTION_SNAPSHOT:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                CloudVideoPlayStatus.PlayStatus ps = presenter.getPlayState();
                if (ps == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                    viewVisibilityAssist.showToolBar(true, false);
                } else if (ps == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.showToolBar(true, true);
                }

                if (PermissionRequestUtils.checkOrRequestPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    presenter.snapshotClick();
                }
            }
            break;
            case ACTION_SPEED_PLAY:
                viewVisibilityAssist.showToolBar(true, true);
                // The speed button toggles the panel, laying it out for the current orientation
                // when opening it.
                if (speedAssist.isSpeedLayoutVisible()) {
                    speedAssist.hideSpeedLayout();
                } else {
                    speedAssist.updateLayoutForOrientation(portrait);
                }
                break;
            case ACTION_PLAY_SPEED_1X:
                presenter.setPlayCloudDataSpeed(1);
                break;
            case ACTION_PLAY_SPEED_2X:
                // The 2X and 4X actions pass 3 and 7 to setPlayCloudDataSpeed, not 2 and 4.
                // onSpeedPlay labels whatever speed the presenter reports back.
                presenter.setPlayCloudDataSpeed(3);
                break;
            case ACTION_PLAY_SPEED_4X:
                presenter.setPlayCloudDataSpeed(7);
                break;

            case ACTION_AI_EVENT:
            {
                if (timeBarAssist.isSelectMode()) {
                    return;
                }
                runAfterRecordCheck(new RecordCallback() {
                    @Override
                    public void onStop() {
                        // A pending motion-detect request cancels the refresh. Door-lock screens
                        // show their events, and all others refresh the AI tags.
                        if (presenter.isRequestMotionDetect()) {
                            return;
                        }
                        if (doorLockAssist != null) {
                            doorLockAssist.showEvents();
                        } else if (aiTagAssist != null) {
                            aiTagAssist.refresh();
                        }
                    }
                });
            }
            break;
            case ACTION_MUTE:
                viewVisibilityAssist.showToolBar(true, true);
                presenter.switchMuteValue();
                break;
            case ACTION_RECORD_BUY_CLOUD:
                presenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_RECORD_EMPTY_GUIDE_USER:
                UrlRouterUtils.gotoCameraMotionActivity(getActivity(), devId, CameraUIThemeUtils.getCurrentThemeId(), -1);
                break;
            case ACTION_RETRY_LOAD:
                // Retry also leaves select mode without resuming the video.
                presenter.retry();
                exitSelectMode(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateAITag(AIDetectConfigBean configBean) {
        // aiTagAssist is null on door-lock screens, but the view helper still receives the AI
        // config.
        if (aiTagAssist != null) {
            aiTagAssist.updateAiConfig(configBean);
        }
        viewVisibilityAssist.updateAiConfig(configBean);
    }

    @Override
    public void updateAITimerRuler(List<AITimePieceBean> aiTimePieceBeans) {
        timeBarAssist.setAITimePieces(aiTimePieceBeans);
    }

    @Override
    public void updateDayListView(int checkIndex, CloudDayBean checkBean, List<CloudDayBean> beans) {
        // The checked day sets the timeline's day start and the day label, and the list is reset
        // to its empty frame.
        timeBarAssist.setDayStartTime(checkBean.getCurrentStartDayTime());
        recyclerViewAssist.showEmptyFrame();
        daySelectAssist.setDay(checkBean);
    }

    @Override
    public void updateDetectTag(DetectConfigBean configBean) {
        if (doorLockAssist != null) {
            doorLockAssist.updateDetectConfig(configBean);
        }
    }

    @Override
    public void updateTimeRangeListView(List<TimeRangeBean> timeRanges, List<CloudTimeRangeGroupBean> rangeBeans, String selectType) {
        // Day buttons are re-enabled with the formatted selected day. A null or empty range list
        // shows NO_DATA, and anything else clears the empty state.
        viewVisibilityAssist.setDayButtonsEnabled(true, daySelectAssist.formatDay(daySelectAssist.getSelectedDay()));
        recyclerViewAssist.updateTimeRangeList(timeRanges, rangeBeans, presenter.getCurrentPlayTimestamp(), selectType);
        if (timeRanges == null || timeRanges.size() == 0) {
            recyclerViewAssist.showEmptyState(CloudRecyclerViewAssist.EmptyType.NO_DATA);
        } else {
            recyclerViewAssist.showEmptyState(CloudRecyclerViewAssist.EmptyType.NONE);
        }
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> timeBean, long endTime) {
        // A null or empty piece list hides the timeline, yet the list and end time are still
        // passed to timeBarAssist.
        boolean empty = timeBean == null || timeBean.isEmpty();
        viewVisibilityAssist.setTimeBarVisible(!empty);
        timeBarAssist.setTimePieces(timeBean, endTime);
    }

    @Override
    public void updateDetectTag() {
        if (doorLockAssist != null) {
            doorLockAssist.refreshDetect();
        }
    }

    @Override
    public void updateAITag() {
        if (aiTagAssist != null) {
           aiTagAssist.refresh();
        }
    }
}
