/*
 * Drives the SD-card playback screen of a camera panel as the view half of an MVP pair. Lifecycle
 * hooks and user input go out to the presenter, and the presenter's replies, mostly
 * onPlayVideoStatus, come back as loading, error and control states. initView builds a set of
 * assist objects that own the sub-views. It also reads rotation, start time and device flags from
 * the launching intent before the video view is set up. Actions that would disturb a running local
 * recording pass through runWithRecordCheck, and their real work sits in its onStop branch. The
 * fields devId, portrait and the intent values are shared by all callbacks.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.view.ScaleButtonView;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OnRenderZoomListener;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.CameraStorageNetworkTipLayout;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.CameraStorageVideoController;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.NoSDCardAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.PlaybackCalenderAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.PlaybackRecyclerViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.PlaybackRightMenuAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.PlaybackSpeedAssist;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.PlaybackVideoViewAssist;
import com.calverex.smart.ipc.panel.api.AbsCameraDoorLockService;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.basemvp.BaseMVPFragment;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.bean.DownloadTrackEventOut;
import com.calverex.smart.ipc.panel.api.bean.TimeTrackEventIn;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BooleanCallback;
import unnamed.BundleUtils;
import unnamed.AppContext;
import unnamed.CapacityFormatter;
import unnamed.ControlAssist;
import unnamed.DaySelectAssist;
import unnamed.CalendarSelection;
import unnamed.DefaultCustomListener;
import unnamed.DefaultPlaybackService;
import unnamed.DelayedTaskScheduler;
import unnamed.DialogManager;
import unnamed.CameraLogger;
import unnamed.MediaPathBuilder;
import unnamed.PermissionRequestUtils;
import unnamed.PlaybackDialogs;
import unnamed.ServiceManager;
import unnamed.TimeUtils;
import unnamed.TimebarAssist;

/**
 * Plays four roles: presenter view (IPlayBackView callbacks), click target for views bound through
 * RXClickUtils (rxOnClick), recycler seek listener (onSeekRequest), and toolbar action receiver
 * (onAction). mPresenter comes from initPresenter. Most methods dereference the assist fields
 * without null checks, so they must not run before onViewCreated has called initView.
 */
public class PlaybackFragment extends BaseMVPFragment<IPlayBackPresenter> implements
        IPlaybackStorage,
        IPlayBackView,
        RXClickUtils.IRxCallback,
        PlaybackRecyclerViewAssist.PlaybackRecyclerViewAssistListener,
        ViewVisibilityAssistBase.ViewClickListener {

        /**
         * Set in onPlaybackStarted the first time the connection type is "gprs". The network tip
         * is therefore shown at most once per fragment instance, however many times playback
         * restarts.
         */
        public boolean gprsTipShown;
        /**
         * Read from the "destroyCamera" extra in initView and passed to the presenter's
         * initStartTime in initData. It stays false when the intent carries no extras.
         */
        public boolean destroyCamera;
        /**
         * Filled from "isLowPowerDevice", or from "extra_low_power_device" when the first key is
         * absent. It is forwarded to the presenter only when the intent has extras.
         */
        public boolean lowPowerDevice;
        /**
         * Read from the "defaultShowTabs" extra. initData applies it as the initial vertical
         * full-screen flag of the control assist.
         */
        public boolean defaultShowTabs;
        /**
         * Taken from the host IStorageListener in onAttach. It stays null if the host does not
         * implement that interface, and initPresenter and every assist constructor receive it as
         * given.
         */
        private String devId;

        public String logTag = "[STORAGE][PLAYBACK]PlaybackFragment";
        /**
         * Start time from the "time" extra, or from "extra_playback_start_time" when "time" is
         * absent. It defaults to 0 and is consumed once, by the presenter's initStartTime in
         * initData.
         */
        public int startPlayTime = 0;
        private PlaybackDialogs operationDialog;
        /**
         * Video rotation from the "rotate" extra, falling back to "rotateZ". It is passed to the
         * video view setup and to MediaPathBuilder for snapshot and record paths.
         */
        public int rotation = 0;
        /**
         * Scheduler for the SD-card format progress polling in queryFormatPercentDelayed.
         * onDestroy clears it so that no queued poll reaches the presenter after destruction.
         */
        public DelayedTaskScheduler handler = new DelayedTaskScheduler();
        private NoSDCardAssist noSdCardAssist;
        private AbsCameraEventReportService eventReportService;
        private PlaybackSpeedAssist speedAssist;

        private PlaybackCalenderAssist calendarAssist;
        private PlaybackRightMenuAssist rightMenuAssist;

        private ControlAssist controlAssist;
        private PlaybackVideoViewAssist videoViewAssist;
        private PlaybackRecyclerViewAssist recyclerViewAssist;
        private DaySelectAssist dateAssist;
        private TimebarAssist timebarAssist;

        public LoadingImageView loadingImageView;
        public ChronometerLayout chronometerLayout;
        public PhotoLayout photoLayout;
        private LinearLayout loadingLayout;
        public CameraStorageNetworkTipLayout networkTipLayout;
        public CameraStorageVideoController videoController;
        public CameraCloudVideoOpera cloudVideoOpera;

        public ScaleButtonView scaleButtonView;
        /**
         * Current orientation. It starts true and changes only in applyConfiguration, which both
         * real configuration changes and simulateConfigurationChange reach.
         */
        private boolean portrait = true;
        /**
         * Host activity as an IStorageListener, set in onAttach. initView calls getSelectedCount
         * on it without a null check, so the host must implement the interface. Later uses are
         * guarded.
         */
        private IStorageListener storageListener;
        /**
         * Custom behaviour from the host, obtained with getCustomListener(false). When null,
         * initPresenter installs a DefaultCustomListener for the device instead.
         */
        private ICameraStorageCustomListener customListener;
        /**
         * Optional host listener that receives SD-card presence changes forwarded from the
         * NoSDCardAssist callback in initView.
         */
        private NoSDCardAssist.SdCardStatusListener sdCardStatusListener;

        /**
         * Receives drag events from the playback time bar. It holds the fragment only weakly, so a
         * time bar that outlives the fragment does not keep it alive. Only onBarMoveFinish acts;
         * the down and move events are ignored.
         */
        public static class PlaybackBarMoveListener implements PlayBackTimebarView.OnBarMoveListener {
                private WeakReference<PlaybackFragment> fragmentRef;

                public PlaybackBarMoveListener(PlaybackFragment playbackFragment) {
                        this.fragmentRef = new WeakReference<>(playbackFragment);
                }

                @Override
                public void onBarActionDown() {
                }

                @Override
                public void onBarMove(long downTime, long moveTime, long newCenterTimeMicro) {

                }

                @Override
                public void onBarMoveFinish(final long startTime, final long endTime, final long playTime, final long type, final boolean isEvent, final int videoType) {
                        // Drops the event once the fragment has been collected. The nested
                        // callbacks below call fragmentRef.get() again later, after the record
                        // check has finished.
                        if (fragmentRef == null || fragmentRef.get() == null) {
                                return;
                        }
                        // All three times equal to -1 mark a drag that ended without a usable
                        // position. The bar is only re-enabled for data queries, with no seek and
                        // no record check.
                        if (-1L == startTime && -1L == endTime && -1L == playTime) {
                                fragmentRef.get().timebarAssist.getTimeBar().setCanQueryData();
                                return;
                        }
                        // The seek waits for the recording check. In the continue branch only the
                        // time bar's query flag is restored, so nothing plays from the new
                        // position. The stop branch performs the seek.
                        fragmentRef.get().runWithRecordCheck(new RecordCallback() {
                                @Override
                                public void onContinue() {
                                        fragmentRef.get().timebarAssist.getTimeBar().setCanQueryData();
                                }

                                @Override
                                public void onStop() {
                                        // The toolbar is put into its seek state before the
                                        // presenter is asked to play from the dragged position.
                                        fragmentRef.get().controlAssist.applyToolBarState(false, false, true);
                                        // Packs the drag result into a TimePieceBean for
                                        // seekPlayVideo. The long start, play and end times are
                                        // narrowed to int here, while the type stays a long.
                                        TimePieceBean timePieceBean = new TimePieceBean();
                                        timePieceBean.setStartTime((int) startTime);
                                        timePieceBean.setPlayTime((int) playTime);
                                        timePieceBean.setEndTime((int) endTime);
                                        timePieceBean.setType(type);
                                        timePieceBean.setEvent(isEvent);
                                        timePieceBean.setVideoType(videoType);
                                        fragmentRef.get().mPresenter.seekPlayVideo(timePieceBean);
                                        fragmentRef.get().timebarAssist.getTimeBar().setCanQueryData();
                                        // Earlier timing events are dropped before the "draw"
                                        // timing event starts, so the measurement covers only the
                                        // time from this seek onward.
                                        fragmentRef.get().removeOutflowTrackEvent();
                                        if (fragmentRef.get().eventReportService != null) {
                                                fragmentRef.get().eventReportService.trackEventIn(TimeTrackEventIn.create(fragmentRef.get().devId, "playback draw Preview outflow time"));
                                        }
                                }
                        });
                }
        }

        /**
         * Builds every assist in a fixed order. The dialogs and right menu come first, because
         * callbacks created here (the SD-card listener, the delete flow) refer to them. The intent
         * extras are read before videoViewAssist.init, because that call needs rotation. Views are
         * looked up last, and setControllerDescriptions depends on them.
         */
        private void initView(View view) {
                operationDialog = new PlaybackDialogs(getActivity(), mPresenter);
                rightMenuAssist = new PlaybackRightMenuAssist(getActivity(), storageListener.getSelectedCount());
                // Every SD-card presence change is forwarded to the optional host listener and
                // closes the right menu, so a menu opened for one card state is not left showing
                // after the state changes.
                noSdCardAssist = new NoSDCardAssist(getActivity(), view, devId, new NoSDCardAssist.SdCardStatusListener() {
                        @Override
                        public void onSdCardStateChanged(boolean exist) {
                                if (sdCardStatusListener != null) {
                                        sdCardStatusListener.onSdCardStateChanged(exist);
                                }
                                rightMenuAssist.dismissRightMenu();
                        }
                });
                // A speed chosen in the speed popup goes straight to the presenter. The controls
                // are updated later, when the presenter reports through onPlayBackSpeed.
                speedAssist = new PlaybackSpeedAssist(getActivity(), mPresenter, new PlaybackSpeedAssist.PlaybackSpeedListener() {
                        @Override
                        public void onSpeedChanged(PlayVideoSpeed.Speed speed) {
                                mPresenter.setPlayBackSpeed(speed);
                        }
                });
                calendarAssist = new PlaybackCalenderAssist(getActivity(), devId, mPresenter, storageListener.getSelectedCount());
                controlAssist = new ControlAssist(getActivity(), view, storageListener, this, mPresenter);
                videoViewAssist = new PlaybackVideoViewAssist(getActivity(), view, mPresenter, devId);
                recyclerViewAssist = new PlaybackRecyclerViewAssist(getActivity(), view, mPresenter, this);
                recyclerViewAssist.setupAdapter(devId);
                dateAssist = new DaySelectAssist(getActivity(), view, devId);
                // The time bar gets its drag listener here, and AOV support is taken from the
                // presenter at construction time.
                timebarAssist = new TimebarAssist(getActivity(), view, devId, mPresenter.isSupportAov(), new PlaybackBarMoveListener(this));
                // An uninitialised camera finishes the host activity. The rest of initView still
                // runs in this call, so the code below must tolerate an activity that is
                // finishing.
                if (!mPresenter.isCameraInit()) {
                        getActivity().finish();
                }
                // The door-lock service is optional. It is initialised for this device only when
                // the ServiceManager returns an instance.
                AbsCameraDoorLockService cameraDoorLockService = (AbsCameraDoorLockService) ServiceManager.getInstance().getService(AbsCameraDoorLockService.class.getName());
                if (cameraDoorLockService != null) {
                        cameraDoorLockService.onInit(devId);
                }
                // Each of rotation, start time and low-power has two possible keys, and the first
                // key wins whenever it is present. For example, an intent holding "rotate"=90 and
                // "rotateZ"=180 gives rotation 90. Without extras every field keeps its default,
                // and the presenter's low-power flag is left untouched.
                if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                        Bundle extras = getActivity().getIntent().getExtras();
                        if (getActivity().getIntent().hasExtra("rotate")) {
                                this.rotation = BundleUtils.getInt(extras, "rotate", 0);
                        } else {
                                this.rotation = BundleUtils.getInt(extras, "rotateZ", 0);
                        }
                        this.defaultShowTabs = BundleUtils.getBoolean(extras, "defaultShowTabs", false);
                        if (getActivity().getIntent().hasExtra("time")) {
                                this.startPlayTime = BundleUtils.getInt(extras, "time", 0);
                        } else {
                                this.startPlayTime = BundleUtils.getInt(extras, "extra_playback_start_time", 0);
                        }
                        this.destroyCamera = BundleUtils.getBoolean(extras, "destroyCamera", false);
                        if (getActivity().getIntent().hasExtra("isLowPowerDevice")) {
                                this.lowPowerDevice = BundleUtils.getBoolean(extras, "isLowPowerDevice", false);
                        } else {
                                this.lowPowerDevice = BundleUtils.getBoolean(extras, "extra_low_power_device", false);
                        }
                        mPresenter.setLowPowerDevice(lowPowerDevice);
                        CameraLogger.d(logTag, "initView,rotateZ=" + this.rotation + ",defaultShowTabs=" + this.defaultShowTabs + ",startPlaytime=" + this.startPlayTime + ",destroyCamera=" + this.destroyCamera + ",isLowPowerDevice=" + this.lowPowerDevice);
                }
                // Must follow the extras block, because the rotation it receives comes from there.
                // A video tap without watch permission only updates the toolbar state. With
                // permission, the tap goes to the presenter, whose status callback sets the
                // toolbar.
                videoViewAssist.init(mPresenter.getSdkProvider(), rotation, new PlaybackVideoViewAssist.VideoViewClick() {
                        @Override
                        public void onVideoClick() {
                                if (!mPresenter.hasWatchPermission()) {
                                        controlAssist.applyToolBarState(false, false, true);
                                        return;
                                }
                                // The presenter answers the tap with the resulting status. A PAUSE
                                // result shows the toolbar with its second flag false. Any other
                                // result derives the flag from whether controlAssist now reports
                                // playing. The speed popup is closed in both cases.
                                mPresenter.videoViewClick(isPortrait(), (VideoStatusBean videoStatusBean) -> {
                                        CameraLogger.d(logTag, "videoViewClick: " + videoStatusBean + ",isPortrait=" + isPortrait() + ",playStatus=" + mPresenter.getPlayStatus() + ",quickPlayConfig=" + mPresenter.getQuickPlayConfig());
                                        controlAssist.setPlaying(videoStatusBean.getStatus() == VideoPlayStatus.PlayStatus.PLAY);
                                        speedAssist.dismiss();
                                        if (videoStatusBean.getStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                                                controlAssist.showToolBar(true, false);
                                        } else {
                                                controlAssist.showToolBar(!controlAssist.isPlaying(), true);
                                        }
                                });
                        }
                }, new OnRenderZoomListener() {
                        @Override
                        public void onZoomFree(float f, float f2) {
                                updateZoom(f2);
                        }
                });

                // Views are found only after the assists exist. From here on, showSnapshot, the
                // loading states and the zoom button have real targets. Before this point
                // photoLayout is null, which showSnapshot checks for.
                this.loadingImageView = view.findViewById(R.id.y);
                this.chronometerLayout = view.findViewById(R.id.H);
                this.photoLayout = view.findViewById(R.id.C);
                this.networkTipLayout = view.findViewById(R.id.z);
                RXClickUtils.bindClick(photoLayout.getPhotoBtn(), this);
                videoController = view.findViewById(R.id.l);
                cloudVideoOpera = view.findViewById(R.id.n);
                // Must come after videoController and cloudVideoOpera have been found, since it
                // dereferences both.
                setControllerDescriptions();

                scaleButtonView = view.findViewById(R.id.E);
                // A tap on the scale button applies a toolbar state and then zooms the video view
                // to the chosen factor. The view's own zoom callback then keeps the button in sync
                // through updateZoom.
                ScaleButtonView.ClickCallback callback = new ScaleButtonView.ClickCallback() {
                        @Override
                        public void onScale(float f) {
                                controlAssist.applyToolBarState(true, true, false);
                                videoViewAssist.zoomTo(f);
                        }
                };
                scaleButtonView.setClickCallback(callback);

                this.loadingLayout = view.findViewById(R.id.r1);
                // The mute icon is shown only when the presenter reports pickup support for this
                // device.
                controlAssist.setShowMuteIcon(mPresenter.isSupportPickup(devId));
        }


        /**
         * Refreshes the right menu's download and delete-by-day support from the presenter. It
         * sets accessibility descriptions on the play, snapshot and record buttons, and routes
         * clicks on the download view's child to rxOnClick. P2P_CONNECTED repeats the support
         * refresh once the connection is up.
         */
        private void setControllerDescriptions() {
                rightMenuAssist.setSupportDownload(mPresenter.isSupportDownload(), mPresenter.isSupportDeleteByDay());
                videoController.findChildView(R.id.t0).setContentDescription("thing_ipc_playback_play");
                videoController.findChildView(R.id.F0).setContentDescription("thing_ipc_playback_snap");
                videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_playback_record_on");
                RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5), this);
        }

        /**
         * True only when all of these hold: the custom listener allows full screen, nothing is
         * being deleted or downloaded, and an SD card is present. A null presenter counts as
         * allowing full screen. A null right-menu or SD-card assist, which is the case before
         * initView, makes the result false.
         */
        public boolean isFullScreenAllowed() {
                return ((mPresenter != null) ? mPresenter.getCustomListener().isSupportFullScreen() : true)
                        && rightMenuAssist != null && !rightMenuAssist.isDeleting()
                        && !rightMenuAssist.isDownloading() && null != noSdCardAssist && !noSdCardAssist.isNoSdCard();
        }

        /**
         * Wraps the caller's callback around the dialog's confirmStopRecording, which decides
         * which branch runs. The continue branch always refreshes the timeline first. Callers put
         * their real action in onStop, and either callback may be null. Most date changes, seeks,
         * the calendar and the right menu go through here.
         */
        public void runWithRecordCheck(final RecordCallback recordCallback) {
                operationDialog.confirmStopRecording(new RecordCallback() {
                        @Override
                        public void onContinue() {
                                timebarAssist.refreshTimeline();
                                if (recordCallback != null) {
                                        recordCallback.onContinue();
                                }
                        }

                        @Override
                        public void onStop() {
                                if (recordCallback != null) {
                                        recordCallback.onStop();
                                }
                        }
                });
        }

        @Override
        public void noShareControl() {

        }

        /**
         * Shows the reconnecting text in the loading view and hides the no-SD-card state. It is
         * also the first choice of setPlaybackState and showErrorState whenever the presenter
         * reports a reconnect.
         */
        public void showReconnecting() {
                noSdCardAssist.setNoSdCardState(false);
                loadingImageView.setState(1, getString(R.string.w0));
                controlAssist.setLoading(false);
        }

        /**
         * The record button is enabled only while playing and only with control permission. A
         * paused state always disables it. The timeline is refreshed only on the playing branch.
         * Both branches end by refreshing and hiding the controls.
         */
        public void updatePlayControls(boolean playing) {
                controlAssist.setPlaying(playing);
                boolean hasControlPermission = mPresenter.hasControlPermission();
                if (playing) {
                        videoController.setChildEnabled(hasControlPermission, R.id.D0);
                        controlAssist.setFullControlsEnabled(true);
                        timebarAssist.refreshTimeline();
                } else {
                        videoController.setChildEnabled(false, R.id.D0);
                        controlAssist.setFullControlsEnabled(false);
                }
                controlAssist.refreshState();
                controlAssist.hideControls();
        }

        /**
         * Shows a captured image with a caption. It returns quietly when called before initView
         * has found photoLayout.
         */
        public void showSnapshot(String str, String str2) {
                if (null == photoLayout) {
                        return;
                }
                this.photoLayout.loadImage(str, str2);
        }

        /**
         * The menu opens only after the record check. Its three actions are: open playback
         * settings; enter download mode (time bar selection, host loading flag, download view
         * shown, playback paused); or start a delete, which pauses through
         * setDownloadViewVisible(true) and shows a confirm dialog. Confirming the delete runs
         * setDownloadViewVisible(false), which resumes playback and clears the downloading and
         * deleting flags.
         */
        public void showRightMenu(View view, PlaybackRightMenuAssist.DownOrDeleteVideoStatusListener downOrDeleteVideoStatusListener) {
                runWithRecordCheck(new RecordCallback() {
                        @Override
                        public void onStop() {
                                super.onStop();

                                rightMenuAssist.showRightMenu(view, mPresenter.hasControlPermission(), mPresenter.isShareDevice(), (PlaybackRightMenuAssist.MenuAction value) -> {
                                        if (value == PlaybackRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_SDCARD_SET) {
                                                mPresenter.goPlaybackSet(getActivity(), devId);
                                        } else if (value == PlaybackRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DOWNLOAD) {
                                                timebarAssist.setDownloadMode(true);
                                                if (storageListener != null) {
                                                        storageListener.setLoading(true);
                                                }
                                                cloudVideoOpera.setVisibility(View.VISIBLE);
                                                cloudVideoOpera.showDownloadView();
                                                setDownloadViewVisible(true);
                                                rightMenuAssist.setDownloading(true);
                                        } else if (value == PlaybackRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DELETE) {
                                                setDownloadViewVisible(true);
                                                operationDialog.showDeleteDataConfirmDialog(new BooleanCallback() {
                                                        @Override
                                                        public boolean onConfirm(Object o) {
                                                                setDownloadViewVisible(false);
                                                                return super.onConfirm(o);
                                                        }
                                                });
                                                rightMenuAssist.setDeleting(true);
                                        }
                                }, downOrDeleteVideoStatusListener);
                        }
                });
        }

        @Override
        public boolean isActivityFinishing() {
                return getActivity().isFinishing();
        }

        @Override
        public boolean isPortrait() {
                return portrait;
        }

        /**
         * Entering passes true as the second argument, which updateDownloadState ignores on that
         * branch. Leaving passes true, so playback is resumed.
         */
        public void setDownloadViewVisible(boolean visible) {
                updateDownloadState(visible, true);
        }

        /**
         * Sets one download-or-delete mode for both menu flags. Entering calls
         * playBackPauseOrResume(true) and disables the play and speed controls. Leaving hides the
         * download view, ends time bar download mode and the host loading flag only if the bar is
         * busy, and calls playBackPauseOrResume(false) only when the second flag is true. onPause
         * and onDeleteDataResult leave with false, so they do not resume.
         */
        public void updateDownloadState(boolean isDownload, boolean pause) {
                if (isDownload) {
                        mPresenter.playBackPauseOrResume(true);
                } else {
                        cloudVideoOpera.setVisibility(View.GONE);
                        if (timebarAssist.isBusy()) {
                                timebarAssist.setDownloadMode(false);
                                if (storageListener != null) {
                                        storageListener.setLoading(false);
                                }

                        }
                        if (pause) {
                                mPresenter.playBackPauseOrResume(false);
                        }
                }
                rightMenuAssist.setDownloading(isDownload);
                rightMenuAssist.setDeleting(isDownload);
                setControllersEnabled(!isDownload);
        }

        /**
         * Resolves the first argument as a string resource and shows it through the operation
         * dialog. It does nothing before initView has created that dialog.
         */
        public void showToast(int i, int i2) {
                if (operationDialog != null) {
                        operationDialog.showToast(getActivity(), getResources().getString(i), true);
                }
        }

        /**
         * The standard non-error state path: clears the no-SD-card state, shows the given state
         * and text with retry binding allowed, and stops the control assist's loading indicator.
         */
        public void showState(int state, int stringRes) {
                noSdCardAssist.setNoSdCardState(false);
                setPlaybackState(state, getString(stringRes), true);
                controlAssist.setLoading(false);
        }

        /**
         * Precedence is reconnecting, then busy, then the requested state. Retry binding happens
         * only when showRetry is set and the state is 3 (child na) or 0 (child xb). For example,
         * showState(1, …) passes showRetry true but binds nothing. A click on na goes to retryPlay
         * in rxOnClick.
         */
        private void setPlaybackState(int state, String text, boolean showRetry) {
                if (mPresenter.isReconnect()) {
                        showReconnecting();
                } else {
                        if (mPresenter.isInBusy()) {
                                showBusy();
                        } else {
                                loadingImageView.setState(state, text);
                                if (showRetry) {
                                        if (state == 3) {
                                                RXClickUtils.bindClick(loadingImageView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
                                        } else if (state == 0) {
                                                RXClickUtils.bindClick(loadingImageView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.xb), this);
                                        }
                                }
                        }
                }
        }

        /**
         * Starts the recording timer and switches the record button to its recording look. The
         * full controls are disabled for as long as the recording runs.
         */
        public void startRecordUi() {
                chronometerLayout.startRecordRefresh(getActivity());
                controlAssist.setFullControlsEnabled(false);
                videoController.setRecordState(true);
                videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_playback_record_on");
        }

        /**
         * Undoes startRecordUi: stops and hides the timer, re-enables the full controls, and
         * restores the record button's idle state and description.
         */
        public void stopRecordUi() {
                chronometerLayout.stopRecordRefresh();
                controlAssist.setFullControlsEnabled(true);
                chronometerLayout.setVisibility(View.GONE);
                videoController.setRecordState(false);
                videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_playback_recode_off");
        }

        /**
         * Enables or disables everything except the record button itself: snapshot, play and
         * speed, full controls and the control assist's record entry. onRecordStatus uses it to
         * lock the screen around a recording.
         */
        public void setOtherControllersEnabled(boolean isEnable) {
                CameraLogger.d(logTag, "otherControllerBtnEnableLiveState,isEnable=" + isEnable);
                videoController.setChildEnabled(isEnable, R.id.F0);
                setControllersEnabled(isEnable);
                controlAssist.setFullControlsEnabled(isEnable);
                controlAssist.setRecordEnabled(isEnable);
        }

        /**
         * Toggles only the right menu's delete and download entries. onRecordStatus pairs it with
         * setOtherControllersEnabled.
         */
        public void setRecordControlsEnabled(boolean isEnable) {
                rightMenuAssist.setEnableDelete(isEnable);
                rightMenuAssist.setEnableDownload(isEnable);
        }

        /**
         * The general lock used by error, busy and loading states. Download, delete, snapshot and
         * record need both isEnable and control permission. Play, speed and full controls follow
         * isEnable alone. Disabling also stops the recording timer refresh.
         */
        private void setAllControllerEnabled(boolean isEnable) {
                CameraLogger.d(logTag, "allControllerBtnEnableState isEnable:" + isEnable);
                controlAssist.hideControls();
                boolean hasControlPermission = mPresenter.hasControlPermission();
                rightMenuAssist.setEnableDownload(isEnable && hasControlPermission);
                rightMenuAssist.setEnableDelete(isEnable && hasControlPermission);

                videoController.setChildEnabled(isEnable && hasControlPermission, R.id.F0, R.id.D0);

                controlAssist.setFullControlsEnabled(isEnable);
                setControllersEnabled(isEnable);
                if (!isEnable) {
                        chronometerLayout.stopRecordRefresh();
                }
        }

        /**
         * Disabling the play controls also closes the speed popup, so the popup is never left open
         * while its controls are disabled.
         */
        private void setControllersEnabled(boolean isEnable) {
                controlAssist.setPlayEnabled(isEnable);
                if (!isEnable) {
                        speedAssist.dismiss();
                }
        }

        public void updateZoom(float zoom) {
                scaleButtonView.updateCurrentScaleFactor(zoom);
        }

        /**
         * A null or empty list hides the time bar. The date range is then shown using the visible
         * range that dateAssist computes for the selected day. Callers clear the ruler with (null,
         * null, 0) after delete, empty or error results.
         */
        public void updateTimeRuler(List<TimePieceBean> data, TimePieceBean selected, long downStart) {
                CameraLogger.d(logTag, "updateTimerRuler: " + data + " " + selected);
                timebarAssist.setTimeRuler(data, selected, downStart);
                boolean empty = (data == null || data.isEmpty());
                controlAssist.setTimeBarVisible(!empty);
                controlAssist.setRangeVisible(true, dateAssist.getVisibleRange(dateAssist.getSelectedMillis()));
        }

        /**
         * The capture runs only when the storage permission check returns true; otherwise nothing
         * happens in this call. The file name comes from the device id and the directory from
         * rotation and device id. The result arrives in onSnapShootResult.
         */
        private void takeSnapshot() {
                if (PermissionRequestUtils.checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
                        String snapshotFileName = CapacityFormatter.getSnapshotPath(devId);
                        mPresenter.snapshot(getActivity(), MediaPathBuilder.build(rotation, devId), snapshotFileName);
                }
        }

        /**
         * Toggles recording after the same permission check. Stopping shows a blocking loading
         * dialog, which onRecordStatus dismisses when the recorder reports it is no longer
         * recording. Starting passes the application context and the current time in milliseconds
         * as a string.
         */
        private void toggleRecord() {
                if (PermissionRequestUtils.checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 10)) {
                        if (mPresenter.isRecording()) {
                                DialogManager.getInstance().showLoading(getActivity(), "", false);
                                mPresenter.stopRecordVideo(true);
                        } else {
                                String recordFileName = CapacityFormatter.getRecordPath(devId);
                                mPresenter.startVideoRecord(getActivity().getApplicationContext(), MediaPathBuilder.build(rotation, devId), recordFileName, String.valueOf(System.currentTimeMillis()));
                        }
                }
        }

        /**
         * After the record check, points the calendar at the currently selected day, hooks date
         * choices to chooseCalendarDate, and asks for that month's recorded days. They come back
         * through onPlayBackCalendarDataFromMonth.
         */
        public void showCalendar() {
                runWithRecordCheck(new RecordCallback() {
                        @Override
                        public void onStop() {
                                calendarAssist.setChooseListener((year, month, day) -> chooseCalendarDate(year, month, day));
                                CalendarSelection.Date selectedTime = dateAssist.getSelectedTime();
                                calendarAssist.setCalendarDate(selectedTime);
                                CameraLogger.d(logTag, "calendarManagerShow, selectTime=" + selectedTime);
                                mPresenter.getPlayBackCalendarDataFromMonth(true, selectedTime.year, selectedTime.month);
                        }
                });
        }

        /**
         * Marks the day in the date strip, then parses the same yyyy-MM-dd text in the device's
         * time zone and moves the time bar there. A string in another pattern would not parse into
         * the intended day.
         */
        private void selectDay(String newDateString) {
                dateAssist.setSelectedDay(newDateString);

                long time = TimeUtils.parseTime(newDateString, "yyyy-MM-dd", TimeUtils.getDeviceTimeZone(devId));
                timebarAssist.setSelectedTime(time);
        }

        /**
         * The shared path for every day change from the calendar, the previous/next buttons and
         * switchSelectedDay. It resets the timing events and starts the "choose date" one. It
         * updates the date strip and time bar from getChooseDayText2, shows the frame list, and
         * starts playback with getChooseDayText. The two texts are separate getters of the
         * calendar assist.
         */
        private void chooseCalendarDate(int year, int month, int day) {
                removeOutflowTrackEvent();
                if (eventReportService != null) {
                        eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "playback choose date Preview outflow time"));
                }
                calendarAssist.setSelectedDay(year, month, day);
                CameraLogger.d(logTag, "chooseCalenderData, getChooseDayString2=" + calendarAssist.getChooseDayText2());

                selectDay(calendarAssist.getChooseDayText2());
                recyclerViewAssist.showFrame();
                CameraLogger.d(logTag, "chooseCalenderData, getChooseDayString=" + calendarAssist.getChooseDayText());
                calendarAssist.startPlayBack(calendarAssist.getChooseDayText());
        }

        /**
         * The overlay is always shown. The host hears onPageHidden only when the fragment is
         * resumed; otherwise the call is only logged.
         */
        @Override
        public void showLoading() {
                this.loadingLayout.setVisibility(View.VISIBLE);
                if (!isResumed()) {
                        CameraLogger.i(logTag, "showLoading, not isResumed");
                } else if (storageListener != null) {
                        storageListener.onPageHidden();
                }
        }

        /**
         * Hides the overlay and always tells the host the page is shown, whether or not it is
         * resumed.
         */
        @Override
        public void hideLoading() {
                this.loadingLayout.setVisibility(View.GONE);
                if (storageListener != null) {
                        storageListener.onPageShown();
                }
        }

        /**
         * An error without a retry binding (state 4 with showRetry false). All controls are
         * disabled and the loading indicator stops.
         */
        public void showErrorTip(int stringRes) {
                noSdCardAssist.setNoSdCardState(false);
                setPlaybackState(4, getString(stringRes), false);
                setAllControllerEnabled(false);
                controlAssist.setLoading(false);
        }

        /**
         * An error whose action text is a fixed string resource. Through showErrorState, its retry
         * child is bound to rxOnClick.
         */
        public void showErrorWithRetry(int stringRes) {
                noSdCardAssist.setNoSdCardState(false);
                showErrorState(getString(stringRes), getString(R.string.D0));
                setAllControllerEnabled(false);
                controlAssist.setLoading(false);
        }

        /**
         * Like showErrorWithRetry but with free text. It calls clearNoSdCard rather than
         * setNoSdCardState(false) before showing the error.
         */
        public void showErrorMessage(String title, String action) {
                noSdCardAssist.clearNoSdCard();
                showErrorState(title, action);
                setAllControllerEnabled(false);
                controlAssist.setLoading(false);
        }

        public void showNoSdCard() {
                noSdCardAssist.setNoSdCardState(true);
                controlAssist.setLoading(false);
        }

        /**
         * A successful format request starts progress polling one second later. A failure shows
         * the error text only when it is non-empty.
         */
        @Override
        public void onSdcardFormat(boolean isSuccess, String error) {
                if (isSuccess) {
                        queryFormatPercentDelayed(1000L);
                } else if (!TextUtils.isEmpty(error) && operationDialog != null) {
                        operationDialog.showToast(getActivity(), error, false);
                }
        }

        /**
         * Together with queryFormatPercentDelayed this forms the polling loop. A percent from 0 to
         * 99 polls again after 1000 ms. Exactly 100 shows the done toast and state. Any other
         * value shows a failure toast and stops. A failed query retries after 6000 ms. For
         * example, 40 updates the dialog to 40 and queries again a second later. With no dialog, a
         * successful answer ends the loop.
         */
        @Override
        public void onSdcardFormatPercent(boolean isSuccess, int percent) {
                if (isSuccess) {
                        if (operationDialog != null) {
                                operationDialog.showProgress(percent, getActivity().getString(R.string.J1), 150L);
                                if (percent >= 0 && percent < 100) {
                                        queryFormatPercentDelayed(1000L);
                                } else if (percent == 100) {
                                        showToast(R.string.I1, 0);
                                        showState(4, R.string.I1);
                                } else {
                                        showToast(R.string.v, 1);
                                }
                        }
                } else {
                        queryFormatPercentDelayed(6000L);
                }
        }

        /**
         * An actionId of 0 means no action, and an empty action text is passed on instead of a
         * string lookup.
         */
        public void showErrorTipWithAction(int stringId, int actionId) {
                showErrorMessage(getString(stringId), actionId == 0 ? "" : getString(actionId));
        }

        /**
         * Same precedence as setPlaybackState: reconnecting, busy, then the error itself. Unlike
         * setPlaybackState, the error branch always binds the retry child.
         */
        private void showErrorState(String title, String action) {
                if (mPresenter.isReconnect()) {
                        showReconnecting();
                } else if (mPresenter.isInBusy()) {
                        showBusy();
                } else {
                        loadingImageView.setErrorState(title, action);
                        RXClickUtils.bindClick(loadingImageView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
                }
        }

        /**
         * Shows the busy message with its action and binds the retry child. It locks all controls.
         */
        public void showBusy() {
                noSdCardAssist.setNoSdCardState(false);
                loadingImageView.setErrorState(getString(R.string.b1), getString(R.string.B0));
                RXClickUtils.bindClick(loadingImageView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
                setAllControllerEnabled(false);
                controlAssist.setLoading(false);
        }

        /**
         * Only SLEEP, OFFLINE and BUS change the screen; other statuses are just logged. OFFLINE
         * uses state 4 directly, without the reconnect and busy checks, and marks the event list
         * as offline.
         */
        @Override
        public void onDeviceOnlineStatus(CameraDevOnlineStatus status) {
                CameraLogger.d(logTag, "onDeviceOnlineStatus=" + status);
                switch (status) {
                        case SLEEP:
                                showErrorTipWithAction(R.string.s0, R.string.E0);
                                break;
                        case OFFLINE:
                                loadingImageView.setState(4, getString(R.string.u));
                                setAllControllerEnabled(false);
                                recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.DEVICE_OFFLINE);
                                break;
                        case BUS:
                                showBusy();
                                break;
                        default:
                                break;
                }
        }

        @Override
        public void hasBuycloudStorage(boolean isBuy) {
                CameraLogger.d(logTag, "hasBuyCloudStorage=" + isBuy);
                noSdCardAssist.setCloudPurchased(isBuy);
        }

        /**
         * On success, leaves delete mode without resuming playback and clears the ruler. The
         * result dialog is shown either way. The return value is the chosen day text on success
         * and an empty string on failure.
         */
        @Override
        public String onDeleteDataResult(boolean isSuccess) {
                if (isSuccess) {
                        updateDownloadState(false, false);
                        updateTimeRuler(null, null, 0L);
                }
                operationDialog.showDeleteResult(isSuccess);
                return isSuccess ? calendarAssist.getChooseDayText() : "";
        }

        /**
         * The status object is cast to int for START failures, PROGRESS and FINISH failures, so it
         * must be an Integer there. A START failure with -1 shows no result dialog. FINISH also
         * reports the object's text to the event service, which needs a non-null object. FINISH
         * and STOP both leave download mode and resume playback.
         */
        @Override
        public void onDownLoadResult(PlayBackDownLoadStatus status) {
                switch (status.getStatus()) {
                        case START:
                                if (status.isSuccess()) {
                                        operationDialog.updateDownloadProgress(0);
                                } else {
                                        int statusObject = (int) status.getObject();
                                        if (statusObject != -1) {
                                                operationDialog.showDownloadResult(false, devId, statusObject, null);
                                        }
                                }
                                break;
                        case PROGRESS:
                                int progress = (int) status.getObject();
                                operationDialog.updateDownloadProgress(progress);
                                break;
                        case FINISH:
                                if (status.isSuccess()) {
                                        operationDialog.showDownloadResult(true, devId, 0, null);
                                } else {
                                        int finishStatus = (int) status.getObject();
                                        operationDialog.showDownloadResult(false, devId, finishStatus, null);
                                }
                                setDownloadViewVisible(false);
                                if (eventReportService != null) {
                                        eventReportService.trackEventOut(new DownloadTrackEventOut(
                                                devId,
                                                status.getObject().toString(),
                                                false,
                                                "video download rate"
                                        ));
                                }
                                break;
                        case STOP:
                                setDownloadViewVisible(false);
                                operationDialog.dismissDownloadDialog();
                                break;
                        default:
                                break;
                }
        }

        /**
         * A successful capture is shown in the photo layout with a caption. A failure shows the
         * generic failure toast.
         */
        @Override
        public void onSnapShootResult(boolean isSuccess, String path) {
                if (isSuccess) {
                        showSnapshot(path, getActivity().getResources().getString(R.string.L0));
                } else {
                        showToast(R.string.v, 1);
                }
        }

        @Override
        public void isAOVRecord(boolean isAOV) {
                CameraLogger.d(logTag, "setRecordType: " + isAOV);
                this.controlAssist.setAovEnabled(isAOV);
        }

        /**
         * Clears the loading view (state 2, no retry binding) and enables the controls. The
         * mobile-data tip is checked only until it has been shown once.
         */
        public void onPlaybackStarted() {
                setPlaybackState(2, null, false);
                setAllControllerEnabled(true);
                if (!gprsTipShown) {
                        String netConnType = NetworkUtil.getNetConnType(AppContext.getContext());
                        if ("gprs".equals(netConnType)) {
                                networkTipLayout.show();
                                this.gprsTipShown = true;
                        }
                }
        }

        /**
         * Only control permission changes the host's edit state, with false as the first argument.
         */
        @Override
        public void onHasControlPermission(boolean isPermission) {
                if (null != storageListener) {
                        storageListener.updateEditState(false, isPermission);
                }
        }

        @Override
        public void onHasWatchPermission(boolean isPermission) {
                if (null != storageListener) {
                        storageListener.updateVisibility(false, isPermission);
                }
        }

        /**
         * Runs before super.onAttach, so storageListener, customListener and devId are already set
         * when initPresenter and onCreate run. A host without IStorageListener leaves all three
         * null.
         */
        @Override
        public void onAttach(@NonNull Context context) {
                CameraLogger.d(logTag, "onAttach");
                if (context instanceof IStorageListener) {
                        storageListener = (IStorageListener) context;
                        customListener = storageListener.getCustomListener(false);
                        devId = storageListener.getDevId();
                }
                if (context instanceof NoSDCardAssist.SdCardStatusListener) {
                        sdCardStatusListener = (NoSDCardAssist.SdCardStatusListener) context;
                }
                super.onAttach(context);
        }

        /**
         * A failed banner query is shown as no banner, so an older banner is replaced rather than
         * kept.
         */
        @Override
        public void onBannerInfoFail(CameraCloudBannerBean info) {
                noSdCardAssist.showCloudBanner(null);
        }

        @Override
        public void onBannerInfoSuccess(CameraCloudBannerBean info) {
                noSdCardAssist.showCloudBanner(info);
        }

        /**
         * Does nothing before initView, since the assists do not exist yet. In that case portrait
         * keeps its old value too. Otherwise it relayouts the time bar, controls and list for the
         * new orientation, closes the speed popup and hides any shown snapshot.
         */
        private void applyConfiguration(@NonNull Configuration newConfig) {
                if (timebarAssist == null) {
                        return;
                }
                portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
                timebarAssist.onConfigurationChanged(newConfig);
                controlAssist.updateOrientationLayout(portrait, false);
                speedAssist.dismiss();
                recyclerViewAssist.onOrientationChanged(portrait);
                if (photoLayout != null) {
                        photoLayout.setVisibility(View.GONE);
                }
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                CameraLogger.d(logTag, "onConfigurationChanged");
                applyConfiguration(newConfig);
        }

        /**
         * Starts the base "playback Preview outflow time" event, which removeOutflowTrackEvent
         * ends on pause, seek or day change. devId is logged after super.onCreate and was already
         * set by onAttach.
         */
        @Override
        public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                CameraLogger.d(logTag, "onCreate,devId=" + devId);
                eventReportService = (AbsCameraEventReportService) ServiceManager.getInstance().getService(AbsCameraEventReportService.class.getName());
                if (eventReportService != null) {
                        eventReportService.trackEventIn(TimeTrackEventIn.create(devId, "playback Preview outflow time"));
                }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
                CameraLogger.d(logTag, "onCreateView");
                return layoutInflater.inflate(R.layout.E, viewGroup, false);
        }

        /**
         * Cancels the control assist's delayed tasks and the format-poll scheduler before
         * super.onDestroy. This way no posted work runs against the destroyed fragment, and the
         * speed popup is closed.
         */
        @Override
        public void onDestroy() {
                CameraLogger.d(logTag, "onDestroy");
                if (controlAssist != null) {
                        controlAssist.cancelDelayedTasks();
                }
                if (handler != null) {
                        handler.clear();
                }
                if (speedAssist != null) {
                        speedAssist.dismiss();
                }
                super.onDestroy();
        }

        @Override
        public void onDestroyView() {
                CameraLogger.d(logTag, "onDestroyView");
                super.onDestroyView();
        }

        /**
         * Sleep locks time bar touches and shows the sleep message with its action. Waking only
         * unlocks touch and leaves the message in place until another state replaces it.
         */
        @Override
        public void onDevSleepStatus(boolean isSleep) {
                setTouchLocked(isSleep);
                if (isSleep) {
                        showErrorTipWithAction(R.string.s0, R.string.E0);
                }
        }

        /**
         * Skips locking when the time bar view is not available.
         */
        private void setTouchLocked(boolean softLocked) {
                if (timebarAssist.getTimeBar() != null) {
                        timebarAssist.getTimeBar().setNotTouch(softLocked);
                }
        }

        /**
         * Fetches the device's presenter from the micro service. It installs the host's custom
         * listener, or a DefaultCustomListener for devId when the host gave none. It relies on
         * onAttach having set both fields.
         */
        @NonNull
        @Override
        public IBasePresenter initPresenter() {
                IPlayBackPresenter presenter = getPlayBackService().getPresenter(devId).getResult();
                CameraLogger.d(logTag, "initPresenter, customListener: " + this.customListener);
                presenter.setCustomListener(this.customListener != null ? this.customListener : new DefaultCustomListener(devId));
                return presenter;
        }

        /**
         * Non-positive factors are ignored. A positive one caps both the scale button and the
         * video view's zoom.
         */
        @Override
        public void onMaxScaleFactor(float maxScaleFactor) {
                if (maxScaleFactor > 0) {
                        scaleButtonView.setMaxScaleFactor(maxScaleFactor);
                        videoViewAssist.setMaxScale(maxScaleFactor);
                }
        }

        /**
         * The mute icon changes only on success. A failure leaves it as it was and shows the
         * generic failure toast.
         */
        @Override
        public void onMuteStatus(boolean isSuccess, boolean mute) {
                if (isSuccess) {
                        controlAssist.setMuteIconState(mute);
                } else {
                        showToast(R.string.v, 1);
                }
        }

        /**
         * Pauses the video view first. Download mode is left without resuming unless a download is
         * still running. All dialogs are dismissed and the hidden flag is passed to the presenter.
         * The timing events are removed after super.onPause.
         */
        @Override
        public void onPause() {
                CameraLogger.d(logTag, "onPause");
                videoViewAssist.pause();
                if (!mPresenter.isDownloading()) {
                        updateDownloadState(false, false);
                }
                operationDialog.dismissAllDialogs();
                mPresenter.setHidden(isHidden());
                super.onPause();
                removeOutflowTrackEvent();
        }

        @Override
        public void onPlayBackCalendarDataFromMonth(Map<String, List<String>> dayList) {
                CameraLogger.d(logTag, "onPlayBackCalendarDataFromMonth,dayMap=" + dayList);
                calendarAssist.setUsableDays(dayList);
        }

        @Override
        public void onPlayBackDateList(List<PlayBackDateBean> dateList) {
                dateAssist.setDates(dateList);
        }

        @Override
        public void onPlayBackSpeed(PlayVideoSpeed speed) {
                controlAssist.setSpeed(speed);
        }

        /**
         * Translates each presenter status into UI. errorCode stays 0 unless the PLAY failure
         * branch finds a negative Integer, so only that branch reads it.
         */
        @Override
        public void onPlayVideoStatus(VideoPlayStatus videoPlayStatus) {
                CameraLogger.d(logTag, "onPlayVideoStatus: " + videoPlayStatus);
                int errorCode = 0;
                switch (videoPlayStatus.getStatus()) {
                        // A successful stream load shows loading with every control disabled. When
                        // the date strip already has dates, the calendar month is queried again
                        // with false as its flag. A Boolean false object also clears the ruler, so
                        // a non-null object here must be a Boolean.
                        case LOADING_STREAM:
                                if (videoPlayStatus.isSuccess()) {
                                        controlAssist.applyToolBarState(false, false, true);
                                        showState(1, R.string.g1);
                                        setAllControllerEnabled(false);
                                        if (dateAssist != null && dateAssist.hasDates()) {
                                                mPresenter.setSupportAov(mPresenter.isSupportAov());
                                                mPresenter.getPlayBackCalendarDataFromMonth(false, calendarAssist.getCurrentYear(), calendarAssist.getCurrentMonth());
                                        }
                                        if (videoPlayStatus.getObject() != null && !((Boolean) videoPlayStatus.getObject()).booleanValue()) {
                                                updateTimeRuler(null, null, 0L);
                                        }
                                }
                                break;
                        // A successful CONNECTING status just shows the connecting text. A failure
                        // with a negative Integer shows a code-specific message with the code
                        // appended. For example, -12 gives "text(-12)" plus the retry action. The
                        // codes -115 and -60000 get an empty action instead. Any other failure
                        // shows the generic retry error.
                        case CONNECTING:
                                if (videoPlayStatus.isSuccess()) {
                                        showState(1, R.string.w0);
                                        setAllControllerEnabled(false);
                                        break;
                                }
                                if (videoPlayStatus.getObject() != null && videoPlayStatus.getObject() instanceof Integer
                                        && ((Integer) videoPlayStatus.getObject()).intValue() < 0) {
                                        int intValue = (Integer) videoPlayStatus.getObject();
                                        // error text is looked up by code, falling back to a generic message
                                        int identifier = getActivity().getResources().getIdentifier("ipc_error_" + Math.abs(intValue), "string", getActivity().getPackageName());
                                        if (identifier == 0) {
                                                identifier = R.string.x0;
                                        }
                                        if (intValue != -115 && intValue != -60000) {
                                                showErrorMessage(getString(identifier) + "(" + intValue + ")", getString(R.string.D0));
                                        } else {
                                                showErrorMessage(getString(identifier) + "(" + intValue + ")", "");
                                        }
                                } else {
                                        showErrorWithRetry(R.string.x0);
                                }
                                recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NO_DATA);
                                break;
                        // When speed play is supported, the controls are told the speed is
                        // THING_SPEED_10TIMES by calling onPlayBackSpeed locally; the presenter is
                        // not asked. The menu's download and delete support is also refreshed now
                        // that the connection is up.
                        case P2P_CONNECTED:
                                if (mPresenter.isSupportPlaySpeed()) {
                                        onPlayBackSpeed(new PlayVideoSpeed(true, PlayVideoSpeed.Speed.THING_SPEED_10TIMES));
                                }
                                controlAssist.refreshProgress();
                                controlAssist.hideControls();
                                rightMenuAssist.setSupportDownload(mPresenter.isSupportDownload(), mPresenter.isSupportDeleteByDay());
                                break;
                        case PAUSE:
                                updatePlayControls(false);
                                break;
                        // Only failures act. The negative-code suffix is added just for a negative
                        // Integer object, so -3 gives "text(-3)", while null or 5 gives the plain
                        // text. The ruler is cleared and the list shows a network error.
                        case RECORD_LOADING:
                                if (!videoPlayStatus.isSuccess()) {
                                        hideLoading();
                                        String string = getString(R.string.y0);
                                        showErrorMessage(((videoPlayStatus.getObject() == null || !(videoPlayStatus.getObject() instanceof Integer) || ((Integer) videoPlayStatus.getObject()).intValue() >= 0) ? string : string + "(" + ((Integer) videoPlayStatus.getObject()).intValue() + ")"), getString(R.string.D0));
                                        updateTimeRuler(null, null, 0L);
                                        recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NETWORK_ERROR);
                                }
                                break;
                        // No recordings: the loading overlay goes away, the error is shown without
                        // retry, the ruler is cleared, and the list shows its no-data view.
                        case RECORD_EMPTY:
                                hideLoading();
                                showErrorTip(R.string.M0);
                                updateTimeRuler(null, null, 0L);
                                recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NO_DATA);
                                break;
                        // Touch is unlocked on every PLAY status. A success re-enables the
                        // controls only when not recording, so an active recording keeps its
                        // locked controls. A non-null object must be a PlayBackBean. The ruler is
                        // redrawn only when both the current piece and the piece list exist.
                        case PLAY:
                                hideLoading();
                                setTouchLocked(false);
                                if (videoPlayStatus.isSuccess()) {
                                        if (!mPresenter.isRecording()) {
                                                onPlaybackStarted();
                                                updatePlayControls(true);
                                        }
                                        if (videoPlayStatus.getObject() != null) {
                                                PlayBackBean playBackBean = (PlayBackBean) videoPlayStatus.getObject();
                                                if (playBackBean.getCurrentTimePieceBean() != null) {
                                                        controlAssist.hideControls();
                                                        controlAssist.refreshProgress();
                                                        controlAssist.refreshState();
                                                }
                                                if (playBackBean.getCurrentTimePieceBean() != null && playBackBean.getTimePieceBeans() != null) {
                                                        updateTimeRuler(playBackBean.getTimePieceBeans(), playBackBean.getCurrentTimePieceBean(), playBackBean.getCurrentTimePieceBean().getStartTimeInMillisecond());
                                                }
                                                recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NONE);
                                                recyclerViewAssist.setTimePieces(playBackBean.getEventTimePieceBeans(), playBackBean.getCurrentTimePieceBean(), "");
                                        }
                                        break;
                                }
                                // A failed PLAY with a negative Integer shows the message with the
                                // code and returns early. Any other failure falls through to the
                                // generic retry error.
                                if (videoPlayStatus.getObject() != null && (videoPlayStatus.getObject() instanceof Integer) && ((Integer) videoPlayStatus.getObject()).intValue() < 0) {
                                        errorCode = (Integer) videoPlayStatus.getObject();
                                }
                                if (errorCode < 0) {
                                        showErrorMessage(getString(R.string.h1) + "(" + errorCode + ")", getString(R.string.D0));
                                        break;
                                }
                                showErrorWithRetry(R.string.h1);
                                break;
                        // Updates only the ruler and the event list from the bean. Loading, touch
                        // and controls are left unchanged.
                        case PREVIEW_PLAY:
                                if (videoPlayStatus.getObject() != null) {
                                        PlayBackBean playBackBean2 = (PlayBackBean) videoPlayStatus.getObject();
                                        if (playBackBean2.getCurrentTimePieceBean() != null && playBackBean2.getTimePieceBeans() != null) {
                                                updateTimeRuler(playBackBean2.getTimePieceBeans(), playBackBean2.getCurrentTimePieceBean(), playBackBean2.getCurrentTimePieceBean().getStartTimeInMillisecond());
                                        }
                                        recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NONE);
                                        recyclerViewAssist.setTimePieces(playBackBean2.getEventTimePieceBeans(), playBackBean2.getCurrentTimePieceBean(), "");
                                }
                                break;
                        // The end time is in seconds and the time bar takes milliseconds, so an
                        // end time of 3600 moves the bar to 3600000. Without a bean, only the
                        // finished state is shown.
                        case OVER:
                                if (videoPlayStatus.getObject() != null) {
                                        PlayBackBean playBackBean3 = (PlayBackBean) videoPlayStatus.getObject();
                                        showState(4, R.string.B1);
                                        updatePlayControls(false);
                                        setAllControllerEnabled(false);
                                        if (playBackBean3.getCurrentTimePieceBean() != null) {
                                                timebarAssist.setCurrentTime(playBackBean3.getCurrentTimePieceBean().getEndTime() * 1000L);
                                        }
                                        recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NONE);
                                        recyclerViewAssist.setTimePieces(playBackBean3.getEventTimePieceBeans(), playBackBean3.getCurrentTimePieceBean(), "");
                                        break;
                                }
                                showState(4, R.string.B1);
                                break;
                        case SDCARD_FORMAT:
                                showErrorTip(R.string.f1);
                                break;
                        case NO_SDCARD:
                                showNoSdCard();
                                break;
                        // XVR sub-devices get an information dialog whose confirm does nothing
                        // more. Other devices get a format confirmation whose confirm shows state
                        // 4 with its message before the base handling.
                        case SDCARD_ERROR:
                                showErrorTip(R.string.e1);
                                if (mPresenter.isXvrSubDevice()) {
                                        operationDialog.showFormatSdInfoDialog(new BooleanCallback() {
                                                @Override
                                                public boolean onConfirm(Object obj) {
                                                        return true;
                                                }
                                        });
                                        break;
                                }
                                operationDialog.showFormatSdConfirmDialog(new BooleanCallback() {
                                        @Override
                                        public boolean onConfirm(Object obj) {
                                                showState(4, R.string.P0);
                                                return super.onConfirm(obj);
                                        }
                                });
                                break;
                        // Hides loading, shows the permission error, clears the ruler, hides the
                        // date range, and switches the list to its no-permission view.
                        case NO_PERMISSION:
                                hideLoading();
                                showErrorTip(R.string.K0);
                                updateTimeRuler(null, null, 0L);
                                controlAssist.setRangeVisible(false, false);
                                recyclerViewAssist.setEmptyType(PlaybackRecyclerViewAssist.EmptyType.NO_PERMISSION);
                                break;
                        default:
                                break;
                }
        }

        /**
         * The first decoded frame brings up the toolbar with both flags true.
         */
        @Override
        public void onRecVideoFirstFrame() {
                controlAssist.showToolBar(true, true);
        }

        /**
         * The timestamp arrives in seconds. The time bar gets it times 1000, while the list
         * scrolls by seconds. The on-screen time is updated only when asked. A formatting
         * exception is printed and skipped, so the bar and list updates for this frame still
         * apply.
         */
        @Override
        public void onRecVideoFrameInfo(boolean isRefreshTime, long currentTimestamp) {
                timebarAssist.setCurrentTime(currentTimestamp * 1000);
                recyclerViewAssist.scrollToTimestamp(currentTimestamp);
                if (isRefreshTime) {
                        try {
                                controlAssist.updateFrameTime(TimeUtils.getOsdTime(currentTimestamp * 1000, devId));
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
        }

        /**
         * When recording ends, the loading dialog from toggleRecord is closed and the record UI
         * reset. The other controls come back unless the status is OVER, which keeps the state the
         * OVER branch disabled. Success shows the recorded file through showSnapshot. A start that
         * succeeds locks the other controls. A failed start with a negative code only toasts and
         * keeps the record UI; any other failure resets it.
         */
        @Override
        public void onRecordStatus(PlayBackRecordStatus recordBean) {
                if (!recordBean.isRecord()) {
                        DialogManager.getInstance().dismissLoading();
                        stopRecordUi();
                        if (recordBean.getStatus() != VideoPlayStatus.PlayStatus.OVER) {
                                setOtherControllersEnabled(true);
                                setRecordControlsEnabled(true);
                        }
                        if (recordBean.isSuccess()) {
                                showSnapshot(recordBean.getMsg(), getActivity().getResources().getString(R.string.C1));
                                return;
                        } else {
                                showToast(R.string.v0, 1);
                                return;
                        }
                } else if (recordBean.isSuccess()) {
                        startRecordUi();
                        setOtherControllersEnabled(false);
                        setRecordControlsEnabled(false);
                } else if (recordBean.getErrCode() < 0) {
                        showToast(R.string.F0, 1);
                } else {
                        stopRecordUi();
                        showToast(R.string.v, 1);
                        setOtherControllersEnabled(true);
                        setRecordControlsEnabled(true);
                }
        }

        /**
         * Both assists are checked for null because onResume can run before they exist if view
         * creation failed. The list's empty view is refreshed before super.onResume.
         */
        @Override
        public void onResume() {
                CameraLogger.d(logTag, "onResume");
                if (videoViewAssist != null) {
                        videoViewAssist.resume();
                }
                if (recyclerViewAssist != null) {
                        recyclerViewAssist.refreshEmptyView();
                }
                super.onResume();
        }

        /**
         * Closes any camera float window when this screen becomes visible, if that service is
         * registered.
         */
        @Override
        public void onStart() {
                super.onStart();
                CameraLogger.d(logTag, "onStart");
                AbsCameraFloatWindowService cameraFloatWindowService = (AbsCameraFloatWindowService) ServiceManager.getInstance().getService(AbsCameraFloatWindowService.class.getName());
                if (cameraFloatWindowService != null) {
                        cameraFloatWindowService.closeFloatWindow();
                }
        }

        @Override
        public void onSupportEventInfo(boolean isSupport, ArrayList<PlayBackSupportEventBean> eventTypeList) {

        }

        /**
         * initView must come before initData, because initData uses the calendar, date and control
         * assists built there. The OSD mark is centred only when the presenter's custom listener
         * asks for it.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
                super.onViewCreated(view, bundle);
                CameraLogger.d(logTag, "onViewCreated");
                initView(view);
                initData();
                if (mPresenter.getCustomListener().isOSDMarkCenterPosition()) {
                        controlAssist.setOsdMarkCenter(true);
                }
        }

        /**
         * A failed wake-up shows a toast. A successful one shows state 1 with its text, with retry
         * binding allowed.
         */
        @Override
        public void onWakeUpDev(boolean isSuccess) {
                if (!isSuccess) {
                        showToast(R.string.p0, 2);
                } else {
                        showState(1, R.string.c1);
                }
        }

        /**
         * Dispatches the clicks bound through RXClickUtils: the retry child restarts playback, u1
         * opens the local media gallery for the device, and the download view's child opens a
         * confirmation for the time bar's selected range. Confirming the download leaves download
         * mode and resumes playback.
         */
        @Override
        public void rxOnClick(View v) {
                if (com.calverex.smart.ipc.camera.ui.R.id.na == v.getId()) {
                        mPresenter.retryPlay();
                } else if (com.calverex.smart.ipc.camera.ui.R.id.u1 == v.getId()) {
                        UrlRouterUtils.gotoLocalVideoPhoto(getActivity(), devId, CameraUIThemeUtils.getCurrentThemeId());
                } else if (com.calverex.smart.ipc.camera.ui.R.id.Y5 == v.getId()) {
                        operationDialog.showDownloadConfirmDialog(
                                timebarAssist.getDownloadStart(),
                                timebarAssist.getDownloadEnd(),
                                new BooleanCallback() {
                                        @Override
                                        public boolean onConfirm(Object obj) {
                                                setDownloadViewVisible(false);
                                                return super.onConfirm(obj);
                                        }
                                });
                }
        }

        /**
         * Builds a Configuration with only the orientation set and applies it directly.
         * super.onConfigurationChanged and the real resources are not involved, so only the
         * orientation-dependent layout changes.
         */
        public void simulateConfigurationChange(boolean landscape) {
                CameraLogger.d(logTag, "fakeConfigurationChanged,landscape=" + landscape);
                Configuration configuration = new Configuration();
                configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
                applyConfiguration(configuration);
        }

        /**
         * Several actions return early while the time bar reports busy: play/pause, snapshot,
         * calendar, day change, full screen and portrait full screen. Fast seek, mute, speed and
         * record are not guarded.
         */
        @Override
        public void onAction(ViewVisibilityAssistBase.ViewAction action) {
                switch (action) {
                        case ACTION_PLAY_OR_PAUSE: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                // checkPlayStatus returns a status. PLAY shows the toolbar with
                                // its second flag false and PAUSE with it true, which is the
                                // opposite mapping from the snapshot and full-screen cases below.
                                VideoPlayStatus.PlayStatus ret = mPresenter.checkPlayStatus();
                                if (ret == VideoPlayStatus.PlayStatus.PLAY) {
                                        controlAssist.showToolBar(true, false);
                                } else if (ret == VideoPlayStatus.PlayStatus.PAUSE) {
                                        controlAssist.showToolBar(true, true);
                                }
                                break;
                        }
                        case ACTION_PLAY_FAST_FORWARD:
                                controlAssist.showToolBar(true, true);
                                // The first argument is false for forward and true for backward.
                                // The jump length comes from the presenter's quick-play
                                // configuration.
                                timebarAssist.getTimeBar().quickJumpTime(false, mPresenter.getQuickPlayConfig().getLength());
                                break;
                        case ACTION_PLAY_FAST_BACKWARD:
                                controlAssist.showToolBar(true, true);
                                timebarAssist.getTimeBar().quickJumpTime(true, mPresenter.getQuickPlayConfig().getLength());
                                break;
                        case ACTION_SNAPSHOT: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                                        controlAssist.showToolBar(true, false);
                                } else if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY) {
                                        controlAssist.showToolBar(true, true);
                                }
                                takeSnapshot();
                                break;
                        }
                        case ACTION_CALENDAR: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                showCalendar();
                                break;
                        }
                        // Moves the date strip one day back, then replays through
                        // switchSelectedDay. Both steps run only in the record check's stop
                        // branch, so choosing to keep recording leaves the day unchanged.
                        case ACTION_CHANGE_DAY_PRE: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                runWithRecordCheck(new RecordCallback() {
                                        @Override
                                        public void onStop() {
                                                dateAssist.prevDay();
                                                switchSelectedDay();
                                        }
                                });
                                break;
                        }
                        case ACTION_CHANGE_DAY_NEXT: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                runWithRecordCheck(new RecordCallback() {
                                        @Override
                                        public void onStop() {
                                                dateAssist.nextDay();
                                                switchSelectedDay();
                                        }
                                });
                                break;
                        }
                        case ACTION_RECORD_EMPTY_GUIDE_USER: {
                                mPresenter.goPlaybackSet(getActivity(), devId);
                                break;
                        }
                        case ACTION_MUTE:
                                controlAssist.showToolBar(true, true);
                                // The result arrives in onMuteStatus, which sets the icon only on
                                // success.
                                mPresenter.switchMute();
                                break;
                        // Toggles the speed popup for the current orientation. A chosen speed
                        // reaches the presenter through the listener set in initView.
                        case ACTION_SPEED_PLAY:
                                controlAssist.showToolBar(true, true);
                                if (speedAssist.isShowing()) {
                                        speedAssist.dismiss();
                                } else {
                                        speedAssist.show(portrait);
                                }
                                break;
                        case ACTION_RECORD:
                                controlAssist.showToolBar(true, true);
                                toggleRecord();
                                break;
                        // Sets the toolbar from the current play status, then asks the host to
                        // refresh its storage view.
                        case ACTION_FULL_SCREEN: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PAUSE) {
                                        controlAssist.showToolBar(true, false);
                                } else if (mPresenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY) {
                                        controlAssist.showToolBar(true, true);
                                }
                                if (storageListener != null) {
                                        storageListener.refreshStorage();
                                }
                                break;
                        }
                        case ACTION_PORTRAIT_SCREEN:
                                if (storageListener != null) {
                                        storageListener.onDataChanged();
                                }
                                break;
                        // The vertical full-screen flag flips only when no resize animation is
                        // running, so a second tap during the animation only shows the toolbar.
                        case ACTION_PORTRAIT_FULL_SCREEN: {
                                if (timebarAssist.isBusy()) {
                                        return;
                                }
                                controlAssist.showToolBar(true, true);
                                if (!controlAssist.isResizeAnimating()) {
                                        controlAssist.setVerticalFullScreen(!controlAssist.isVerticalFullScreen());
                                        controlAssist.updateOrientationLayout(true, true);
                                }
                                break;
                        }
                        default:
                                break;
                }
        }

         /**
          * Resolves the playback micro service, with DefaultPlaybackService set as the default
          * implementation when none other is registered.
          */
         public IPlayBackPanelMicroService getPlayBackService() {
                 return MicroServiceHelper.create(AbsPlayBackPanelMicroService.class).setDefaultServiceImpl(DefaultPlaybackService.class).getService(IPlayBackPanelMicroService.class);
         }

         /**
          * Removes all three timing events by name: choose date, draw and base. Seeks and day
          * changes call this before starting their own event, and onPause calls it to end
          * whichever one is pending.
          */
         private void removeOutflowTrackEvent() {
                 if (eventReportService != null) {
                         eventReportService.removeTrackEvent("playback choose date Preview outflow time", "playback draw Preview outflow time", "playback Preview outflow time");
                 }
         }

         /**
          * Replays the day that dateAssist now holds through chooseCalendarDate, so the
          * previous/next buttons share the calendar's playback and tracking path.
          */
         private void switchSelectedDay() {
                 CalendarSelection.Date selectedTime = this.dateAssist.getSelectedTime();
                 CameraLogger.d(this.logTag, "switchSelectDay, selectTime=" + selectedTime);
                 chooseCalendarDate(selectedTime.year, selectedTime.month, selectedTime.day);
         }

         /**
          * The presenter derives the first day from startPlayTime and destroyCamera. An empty
          * result falls back to the calendar assist's chosen day text. Controls start disabled
          * until a successful PLAY status runs onPlaybackStarted. The cloud-storage and banner
          * queries are sent last.
          */
         protected void initData() {
                 String initStartTime = mPresenter.initStartTime(startPlayTime, destroyCamera);
                 if (TextUtils.isEmpty(initStartTime)) {
                         initStartTime = calendarAssist.getChooseDayText2();
                 }
                 CameraLogger.d(logTag, "initData select day=" + initStartTime);
                 selectDay(initStartTime);
                 controlAssist.setVerticalFullScreen(defaultShowTabs);
                 controlAssist.updateOrientationLayout(isPortrait(), false);
                 setAllControllerEnabled(false);
                 mPresenter.queryCloudStorageStatus();
                 mPresenter.queryBannerInfo(devId);
         }

         /**
          * Like runWithRecordCheck, but the stop branch leaves download mode instead of running
          * the callback whenever the time bar is busy. Only onStop is overridden, so the continue
          * branch gets only the base behaviour.
          */
         public void runAfterDownloadCheck(final RecordCallback recordCallback) {
                 operationDialog.confirmStopRecording(new RecordCallback() {
                         @Override
                         public void onStop() {
                                 super.onStop();
                                 if (timebarAssist.isBusy()) {
                                         setDownloadViewVisible(false);
                                 } else if (recordCallback != null) {
                                         recordCallback.onStop();
                                 }
                         }
                 });
         }

         /**
          * Posts the progress query on the shared scheduler with the given delay, under the fixed
          * key 1025. onSdcardFormatPercent calls this again, which forms the polling loop. The
          * presenter is checked when the task runs, not when it is posted.
          */
         public void queryFormatPercentDelayed(long delay) {
                 handler.postDelayed(1025, new Runnable() {
                         @Override
                         public void run() {
                                 if (mPresenter != null) {
                                         CameraLogger.d(logTag, "querySdCardFormatPercent");
                                         mPresenter.requestSDFormatPercent();
                                 }
                         }
                 }, delay);
         }

        /**
         * Seek requests from the event list pass through the same recording check as time bar
         * drags. The caller's callback decides what happens in each branch.
         */
        @Override
        public void onSeekRequest(@NonNull RecordCallback callback) {
                runWithRecordCheck(callback);
        }
}
