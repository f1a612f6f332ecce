/*
 * Drives the cloud-storage playback screen for one camera device (mDevId). It builds a presenter
 * and model from the cloud pane micro-service, then wires assist objects for the video view, time
 * bar, day list, calendar, dialogs, play speed and control visibility. As the ICameraCloudView, it
 * receives play, record, download, delete and snapshot status from the presenter and routes them
 * to those assists. User actions arrive through onViewAction and the time bar listener and become
 * presenter calls, often first passing through checkRecordingThen so an active local recording can
 * be stopped. onCreate must run initPresenter, initView, initToolbar and initBirdIdentity in that
 * order, because each step reads fields set by the one before. It also reacts to orientation and
 * fold changes and runs a bird identification flow built on a silent snapshot.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.FamilyManagerUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.camera.uiview.scan.BirdIdentificationScanDialog;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudCalenderAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudDialogAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudPanelAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudVideoViewAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudViewVisibilityAssist;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.CloudPlaySpeedAssist;
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.cloud.service.AbsCloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ConfirmCancelFooter;

import java.io.File;
import java.util.List;

import unnamed.CloudDayListAssist;
import unnamed.CloudPaneMicroServiceImpl;
import unnamed.CloudTimebarAssist;
import unnamed.DelayedTaskScheduler;
import unnamed.ComposedDialog;
import unnamed.CameraLogger;
import unnamed.PermissionRequestUtils;
import unnamed.Router;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.TitleContentDialogContent;
import unnamed.IconToastUtils;

/**
 * Also acts as the FakeConfigurator target through fakeConfigurationChanged, and as the listener
 * CloudViewVisibilityAssist reports video taps and control actions to.
 */
@ThingOptionalApi
public class CameraCloudActivity extends BaseCameraActivity implements ICameraCloudView, FakeConfigurator, CloudViewVisibilityAssist.ViewClickListener {

    /**
     * Obtained in initPresenter before any assist is built and passed to several assists. The
     * activity reads play state, recording state and permission from it to decide which controls
     * to enable.
     */
    protected ICameraCloudPresenter cloudPresenter;

    private CloudDialogAssist dialogAssist;

    /**
     * Package-private so PickupConfigRunnable can apply the queried pickup support to it from the
     * UI thread.
     */
    CloudViewVisibilityAssist viewVisibilityAssist;

    private CloudCalenderAssist calenderAssist;

    private CloudPanelAssist cloudPanelAssist;

    private CloudPlaySpeedAssist speedPlayAssist;

    private CloudDayListAssist dayListAssist;

    private CloudTimebarAssist timeBarAssist;

    private CloudVideoViewAssist videoViewAssist;

    public String logTag = "CameraCloudActivity111";

    /**
     * Set once destroyPresenter has run, so the presenter's onDestroy is not repeated when onPause
     * (while finishing) and onDestroy both call it.
     */
    private boolean presenterDestroyed = false;

    private OrientationListener orientationListener;

    private FoldableManager foldableManager;

    /**
     * Holds delayed runnables by integer key. The snapshot-preview hide task uses key 2096, and
     * onDestroy clears whatever is still pending.
     */
    private DelayedTaskScheduler delayedTasks = new DelayedTaskScheduler();

    private View.OnClickListener backClickListener;

    private IRecognitionView recognitionView;

    /**
     * Becomes true when either the capacity query or the service-state query reports support.
     * Later results only assign it while it is still false, so a positive answer from one query is
     * not cleared by the other.
     */
    private Boolean birdIdentifyEnabled = false;

    private AbsCameraBirdIdentityService birdIdentityService = null;

    private BirdIdentificationScanDialog birdIdentificationScanDialog;

    private ImageView birdIdentifyButton = null;

    /**
     * Path of the latest silent snapshot taken for bird identification. It is reset at each button
     * tap and read by startBirdIdentityScan to build the image file.
     */
    private String snapshotPath;

    /**
     * Swaps visibility between the bird button with view z0 and view A4, driven by
     * birdIdentifyEnabled. It runs after every capacity or service reply.
     */
    private void refreshBirdIdentityViews() {
        viewVisibilityAssist.setViewsVisible(birdIdentifyEnabled, birdIdentifyButton, findViewById(R.id.z0));
        viewVisibilityAssist.setViewsVisible(!birdIdentifyEnabled, findViewById(com.calverex.smart.ipc.camera.ui.R.id.A4));
    }

    /**
     * Offers to buy cloud storage when the recognition service reports expiry. Confirming forwards
     * mDevId to the bird identity presenter, and both buttons return true from the listener.
     */
    private void showBuyCloudStorageDialog() {
        ConfirmCancelFooter footer = new ConfirmCancelFooter(this, getString(R.string.P1), getString(R.string.O1), new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object o) {
                return true;
            }

            @Override
            public boolean onConfirm(Object o) {
                birdIdentityService.getPresenter().buyCloudStorage(mDevId);
                return true;
            }
        });
        footer.setButtonColors(ContextCompat.getColor(this, R.color.a), ContextCompat.getColor(this, com.calverex.smart.uispecs.R.color.z));
        ComposedDialog.Builder.create()
                .setContent(new TitleContentDialogContent(this, getString(R.string.R1), getString(R.string.c), true))
                .setFooter(footer)
                .setCancelable(Boolean.TRUE)
                .build()
                .show(this);
    }

    /**
     * Needs birdIdentifyButton and cloudPresenter, so onCreate calls it after initView. It looks
     * up the service, hands it a bridge whose callbacks run on the UI thread, starts two async
     * queries that decide the button's visibility, and wires the button to the
     * snapshot-then-identify flow.
     */
    private void initBirdIdentity() {
        //鸟类识别
        birdIdentityService = (AbsCameraBirdIdentityService) ServiceManager.getInstance().findServiceByName(AbsCameraBirdIdentityService.class.getName());

        // Bridge through which the recognition presenter reports back. The loading and finish
        // callbacks are empty, so only toasts, start, end and expiry have any effect.
        this.recognitionView = new IRecognitionView() {
            @Override
            public void showToast(final String text) {
                runOnUiThread(() -> {
                    IconToastUtils.showToastText(CameraCloudActivity.this, text);
                });
            }

            @Override
            public void showToast(final int resId) {
                runOnUiThread(() -> {
                    IconToastUtils.showToast(CameraCloudActivity.this, resId);
                });
            }

            @Override
            public void onRecognitionEnd(final int code, final JSONObject data) {
                runOnUiThread(() -> {
                    if (birdIdentificationScanDialog != null) {
                        birdIdentificationScanDialog.dismiss();
                    }
                    // Releases the orientation lock taken when the snapshot succeeded, so the
                    // screen can rotate again whatever the outcome.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    // Code 2 opens the result in a routed mini-app page and passes the JSON
                    // payload. A negative code shows an error toast with the code appended; for
                    // example, -1301 shows the R.string.z text followed by (-1301). Other
                    // non-negative codes end without a message.
                    if (code == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        bundle.putString("url", "godzilla://tyicbdtz3h6jt2hu1p");
                        Router.open(Router.buildUrl(CameraCloudActivity.this, "miniApp", bundle));
                    } else {
                        if (code < 0) {
                            // Resolves to this bridge's own showToast(String), which posts the
                            // toast to the UI thread.
                            showToast(getString(R.string.z) + "(" + code + ")");
                        }
                    }
                });
            }

            @Override
            public void onServiceExpire() {
                runOnUiThread(() -> {
                    if (birdIdentificationScanDialog != null) {
                        birdIdentificationScanDialog.dismiss();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    showBuyCloudStorageDialog();
                });
            }

            @Override
            public void onRecognitionStart() {
                // Reached from the snapshot flow only after the service reports RUNNING and
                // snapshotPath has been set, which startBirdIdentityScan depends on.
                startBirdIdentityScan();
            }

            @Override
            public void showLoading(int resId) {

            }

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void finishActivity() {

            }

            @Override
            public Context getRecognitionContext() {
                return CameraCloudActivity.this;
            }
        };
        // The presenter has to be initialised with the device and the bridge before getPresenter()
        // is used by the calls below.
        birdIdentityService.initPresenter(mDevId, recognitionView);
        birdIdentityService.getPresenter().onCreate();
        //查询是否有服务
        birdIdentityService.getPresenter().getBirdIdentityCapacity(mDevId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (!birdIdentifyEnabled) {
                    birdIdentifyEnabled = false;
                }
                refreshBirdIdentityViews();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                if (!birdIdentifyEnabled) {
                    birdIdentifyEnabled = aBoolean;
                }
                refreshBirdIdentityViews();
            }
        });
        //查询服务是否可用
        birdIdentityService.getPresenter().getBirdIdentityService("bird_identify", new Business.ResultListener<RecognitionServiceEnum>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, RecognitionServiceEnum recognitionServiceEnum, String s) {
                if (!birdIdentifyEnabled) {
                    birdIdentifyEnabled = false;
                }
                refreshBirdIdentityViews();
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, RecognitionServiceEnum recognitionServiceEnum, String s) {
                if (!birdIdentifyEnabled) {
                    birdIdentifyEnabled = RecognitionServiceEnum.RUNNING == recognitionServiceEnum;
                }
                refreshBirdIdentityViews();
            }
        });
        birdIdentifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //鸟类识别
                snapshotPath = "";
                if (birdIdentificationScanDialog != null) {
                    birdIdentificationScanDialog.dismiss();
                }
                // Theme id 1 selects style h; any other theme selects style i.
                birdIdentificationScanDialog = new BirdIdentificationScanDialog(CameraCloudActivity.this, CameraUIThemeUtils.getCurrentThemeResId() == 1 ? com.calverex.smart.ipc.camera.ui.R.style.h : com.calverex.smart.ipc.camera.ui.R.style.i);
                birdIdentificationScanDialog.setOnDialogClickListener(() -> {
                    birdIdentityService.getPresenter().cancelBirdIdentity();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                });
                // After the dialog is created, nothing more happens unless the service exists and
                // the storage permission check (request code 10) passes.
                if (birdIdentityService != null && PermissionRequestUtils.checkPermission(CameraCloudActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    cloudPresenter.snapshotSilence(new OperationDelegateCallBack() {
                        @Override
                        public void onSuccess(int sessionId, int requestId, final String path) {
                            // Locks the current orientation while the scan runs. The end, expiry
                            // and dialog-cancel paths release it with
                            // SCREEN_ORIENTATION_UNSPECIFIED.
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                            snapshotPath = path;
                            // Re-checks the service state just before scanning. RUNNING starts the
                            // scan animation on the snapshot and requests identification. Any
                            // other state is handled as expiry, and a null state or a failure ends
                            // with code -1301.
                            birdIdentityService.getPresenter().getBirdIdentityService("bird_identify", new Business.ResultListener<RecognitionServiceEnum>() {
                                @Override
                                public void onFailure(BusinessResponse businessResponse, RecognitionServiceEnum recognitionServiceEnum, String s) {
                                    recognitionView.onRecognitionEnd(-1301, null);
                                }

                                @Override
                                public void onSuccess(BusinessResponse businessResponse, RecognitionServiceEnum recognitionServiceEnum, String s) {
                                    if (recognitionServiceEnum != null) {
                                        if (recognitionServiceEnum == RecognitionServiceEnum.RUNNING) {
                                            birdIdentificationScanDialog.startScan(path);
                                            snapshotPath = path;
                                            recognitionView.onRecognitionStart();
                                        } else {
                                            recognitionView.onServiceExpire();
                                        }
                                    } else {
                                        recognitionView.onRecognitionEnd(-1301, null);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(int sessionId, int requestId, int errCode) {
                            // If the silent snapshot fails, identification is still requested,
                            // with a null file and a millisecond timestamp string as the first
                            // argument.
                            birdIdentityService.getPresenter().startBirdIdentity("" + System.currentTimeMillis(), null);
                        }
                    });
                }
            }
        });
    }

    /**
     * Cleared by onFoldableChanged when a fold is reported with direction 0, and nothing here sets
     * it back. Once cleared, sensor rotation is no longer released and the full-screen action
     * shows a warning instead.
     */
    private boolean rotationAllowed = true;

    /**
     * Tracks the last applied orientation. applyConfiguration sets it (including synthetic
     * changes), and speed control and the tap handler read it.
     */
    private boolean isPortraitMode = true;

    private final OrientationListener.OnChangedListener orientationChangedListener =
            this::onOrientationChanged;

    /**
     * Reads the system auto-rotate setting and treats a missing value as off (default 0).
     */
    private boolean isSystemAutoRotateEnabled() {
        return Settings.System.getInt(ServiceLocator.getApplication().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void onToolbarBackClick(View view) {
        this.onBackPressed();
    }

    private void onVideoViewTap() {
        cloudPresenter.videoViewClick(isPortrait());
    }

    private void onOrientationChanged(int currentIndex) {
        boolean autoRotateOn = isSystemAutoRotateEnabled();
        CameraLogger.info(logTag, "isSystemAutoRotateEnabled=" + autoRotateOn + " currentOrientation " + currentIndex);
        // Acts only when the user has auto-rotate switched on and no fold event has disabled
        // rotation.
        if (autoRotateOn && rotationAllowed) {
            // && binds tighter than ||, so the test is (index 1 while requested orientation is 0,
            // SCREEN_ORIENTATION_LANDSCAPE) or (index 2 while it is 1,
            // SCREEN_ORIENTATION_PORTRAIT). In either case the lock is released to UNSPECIFIED so
            // the sensor can turn the screen.
            if (currentIndex == 1 && (getRequestedOrientation() == 0) || currentIndex == 2 && (getRequestedOrientation() == 1)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Idempotent. The flag is set even when the presenter is null, so any later call does nothing.
     */
    private void destroyPresenter() {
        if (!presenterDestroyed) {
            if (cloudPresenter != null) {
                cloudPresenter.onDestroy();
            }
            presenterDestroyed = true;
        }
    }

    private void onFoldableChanged(boolean foldable, int direction) {
        CameraLogger.info(logTag, "FoldableManager callback foldable " + foldable + " foldDirection " + direction);
        // On a foldable, direction 0 forces portrait and disables rotation. Other directions, or a
        // non-foldable report, leave orientation untouched.
        if (foldable && direction == 0) {
            rotationAllowed = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The fold tracker's callback is posted to the UI thread before orientation is touched.
     */
    private void onWindowLayoutChanged(boolean foldable, int direction) {
        runOnUiThread(() -> onFoldableChanged(foldable, direction));
    }

    /**
     * Applies an orientation to every view part. It serves real configuration changes and the
     * synthetic ones from fakeConfigurationChanged, so it reads nothing but newConfig.orientation.
     */
    public void applyConfiguration(Configuration newConfig) {
        int orientation = newConfig.orientation;
        isPortraitMode = orientation == Configuration.ORIENTATION_PORTRAIT;
        timeBarAssist.updateOrientation(true, orientation);
        if (isPortraitMode) {
            // The fullscreen flag changes only when operateWindowFullScreenFlag allows it: it is
            // cleared in portrait and added in landscape, where the content root also stops
            // fitting system windows.
            if (operateWindowFullScreenFlag()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setFitsSystemWindows(false);
            if (operateWindowFullScreenFlag()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        timeBarAssist.setPortrait(isPortraitMode);
        dayListAssist.setPortrait(isPortraitMode);
        // Control visibility depends on both the current play state and the orientation, so it is
        // recomputed after each change.
        viewVisibilityAssist.onPlayStatusChanged(cloudPresenter.getPlayState(), isPortraitMode);

        // Portrait uses the speed dialog and landscape uses the inline speed view, so the form
        // that does not fit the new orientation is hidden. The bird view z0 is re-synced with
        // birdIdentifyEnabled in portrait.
        if (isPortraitMode) {
            viewVisibilityAssist.setViewsVisible(birdIdentifyEnabled, findViewById(R.id.z0));
            speedPlayAssist.hideSpeedView();
        } else {
            speedPlayAssist.hideSpeedDialog();
        }
    }

    private void cancelCloudDownload() {
        cloudPresenter.cancelDownload();
    }

    /**
     * Pauses playback first, then asks the user. Choice 0 opens the panel in delete (non-export)
     * mode to pick a range; any other choice deletes the whole current day after a status
     * confirmation. Cancel closes the panel and resumes playback.
     */
    private void showDeleteDialog() {
        cloudPresenter.pauseVideo();
        dialogAssist.showSingleChooseDialog(new CloudDialogAssist.SingleChooseListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    showCloudPanel(false);
                } else {
                    cloudPresenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                        @Override
                        public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long selectStartTime, long selectEndTime, boolean showAIs, boolean hasAI, CloudDeleteStatus.DeleteCheckListener listener) {
                            // A confirmed delete shows a loading dialog, which onDeleteStatus
                            // later dismisses. A declined delete closes the panel and resumes
                            // playback. Either answer is passed back to the presenter's listener.
                            dialogAssist.showDeleteStatusDialog(status, selectStartTime, selectEndTime, showAIs, hasAI, confirmed -> {
                                if (confirmed) {
                                    dialogAssist.showLoadingDialog(getResources().getString(R.string.C));
                                } else {
                                    hideCloudPanel(true);
                                }
                                listener.onDeleteCheck(confirmed);
                            });
                        }
                    });
                }
            }

            @Override
            public void onCancelClick() {
                hideCloudPanel(true);
            }
        });
    }

    /**
     * The model is built with the presenter's handler, so the presenter must exist first, and both
     * are attached before any view work begins.
     */
    private void initPresenter() {
        cloudPresenter = getCloudPaneService().getPresenter(this, mDevId).getResult();
        ICameraCloudModel iCameraCloudModel = getCloudPaneService().getModel(this, mDevId, cloudPresenter.getHandler()).getResult();
        cloudPresenter.attachMV(this, iCameraCloudModel);
        // Position 0 and a missing extra both become -1; any other value is passed through
        // unchanged, so 7 stays 7.
        int extraPosition = getIntent().getIntExtra("extra_position", -1);
        int startTime = extraPosition == 0 ? -1 : extraPosition;
        cloudPresenter.setTimeRangeBeanStartTime(startTime);
    }

    /**
     * Builds the assists in dependency order and must follow initPresenter, because several
     * assists take cloudPresenter.
     */
    private void initView() {
        this.cloudPanelAssist = new CloudPanelAssist(this, cloudPresenter, this);

        this.calenderAssist = new CloudCalenderAssist(this, mDevId, getScreenWidth());

        this.dialogAssist = new CloudDialogAssist(this);

        this.viewVisibilityAssist = new CloudViewVisibilityAssist(this, this);
        // Starts the speed label at value 1, the same value ACTION_PLAY_SPEED_1X sends to the
        // presenter.
        this.viewVisibilityAssist.updateSpeedLabels(true, 1);

        this.dayListAssist = new CloudDayListAssist(this, cloudPresenter);
        dayListAssist.init(mDevId, getScreenWidth());

        this.timeBarAssist = new CloudTimebarAssist(this);
        timeBarAssist.init(mDevId, timeBarMoveListener);

        this.videoViewAssist = new CloudVideoViewAssist(this, cloudPresenter, mDevId);
        int sdkProvider = cloudPresenter.getSdkProvider();
        // Provider 1 is passed to the video view as type 2; other values pass through unchanged,
        // so 0 stays 0 and 2 stays 2.
        int sdkType = sdkProvider == 1 ? 2 : sdkProvider;
        this.videoViewAssist.initVideoView(sdkType, this::onVideoViewTap);

        this.viewVisibilityAssist.updateVideoLayout(true);
        // Controls stay disabled until the presenter reports PREVIEW_PLAY or a time bar drag
        // settles on a playable state.
        this.viewVisibilityAssist.setControlsEnabled(false);

        // Must be assigned before initBirdIdentity attaches its click listener, and after
        // setContentView so the lookup finds the view.
        this.birdIdentifyButton = findViewById(com.calverex.smart.ipc.camera.ui.R.id.x4);

        this.speedPlayAssist = new CloudPlaySpeedAssist(this, cloudPresenter, this);

        IThingIPCCore iThingIPCCore = ThingIPCSdk.getCameraInstance();
        if (iThingIPCCore != null) {
            ICameraConfigInfo cameraConfigInfo = iThingIPCCore.getCameraConfig(mDevId);
            // With no cached raw config, the config is queried asynchronously and
            // CloudConfigCallback applies pickup support later. Otherwise the cached flag is
            // applied now to both speaker visibility and pickup. Without an SDK instance, neither
            // happens.
            if (TextUtils.isEmpty(cameraConfigInfo.getRawDataJsonStr())) {
                cameraConfigInfo.queryCameraConfig(mDevId, new CloudConfigCallback(this, iThingIPCCore));
            } else {
                viewVisibilityAssist.setSpeakerVisibility(cameraConfigInfo.isSupportPickup());
                viewVisibilityAssist.setPickupEnabled(cameraConfigInfo.isSupportPickup());
            }
        }
    }

    /**
     * Looks up the cloud pane service through MicroServiceHelper, with CloudPaneMicroServiceImpl
     * as the default implementation. onDestroy removes the AbsCloudPaneMicroService entry.
     */
    public ICloudPaneMicroService getCloudPaneService() {
        return MicroServiceHelper.create(AbsCloudPaneMicroService.class)
                .setDefaultServiceImpl(CloudPaneMicroServiceImpl.class)
                .getService(ICloudPaneMicroService.class);
    }

    /**
     * Enters range selection: the day list is shown, the time bar switches to select mode,
     * isExport chooses between download and delete buttons, and playback pauses.
     */
    private void showCloudPanel(boolean isExport) {
        dayListAssist.setVisibility(View.VISIBLE);
        timeBarAssist.setSelectMode(true);
        viewVisibilityAssist.showDeleteOrDownload(isExport);
        viewVisibilityAssist.setChildControlsEnabled(true);
        cloudPresenter.pauseVideo();
    }

    /**
     * Leaves selection mode. Playback resumes only when isClickHide is true, so the hides from
     * onPause, retry and a successful delete leave the video paused.
     */
    public void hideCloudPanel(boolean isClickHide) {
        dayListAssist.setVisibility(View.GONE);
        timeBarAssist.setSelectMode(false);
        viewVisibilityAssist.setChildControlsEnabled(false);
        if (isClickHide) {
            cloudPresenter.resumeVideo();
        }
    }

    /**
     * Sends the user through the stop-recording confirmation, where dialogAssist picks the path
     * from isRecording. onContinue resets the time bar; onStop first stops the local MP4
     * recording. The caller's callback then runs, and it may be null.
     */
    public void checkRecordingThen(RecordCallback recordCallback) {
        dialogAssist.confirmStopRecording(cloudPresenter.isRecording(), new RecordCallback() {
            @Override
            public void onContinue() {
                super.onContinue();
                timeBarAssist.resetTimebar();
                if (recordCallback != null) {
                    recordCallback.onContinue();
                }
            }

            @Override
            public void onStop() {
                super.onStop();
                cloudPresenter.stopCloudRecordLocalMP4();
                if (recordCallback != null) {
                    recordCallback.onStop();
                }
            }
        });
    }

    public void setControlsVisible(boolean visible) {
        viewVisibilityAssist.setControlsVisible(visible);
    }

    /**
     * Keeps the time bar and the day list in step for the same millisecond time.
     */
    public void seekToTime(long milliTime) {
        timeBarAssist.setCurrentTime(milliTime);
        dayListAssist.scrollToTime(milliTime);
    }

    public boolean isPortrait() {
        return isPortraitMode;
    }

    /**
     * Looks up the service again if it is still null, then starts identification using the stored
     * snapshot file.
     */
    private void startBirdIdentityScan() {
        if (birdIdentityService == null) {
            birdIdentityService = (AbsCameraBirdIdentityService) ServiceManager.getInstance().findServiceByName(AbsCameraBirdIdentityService.class.getName());
        }
        if (birdIdentityService != null) {
            birdIdentityService.getPresenter().startBirdIdentity("" + System.currentTimeMillis(), new File(snapshotPath));
        }
    }

    @Override
    public void onBannerInfo(CameraCloudBannerBean bean) {
    }

    @Override
    public void showAICloudDialog(String time) {
    }

    @Override
    public void updateAITag(AIDetectConfigBean timePieceBeans) {
        cloudPanelAssist.updateAITag(timePieceBeans);
    }

    @Override
    public void updateAITag() {
        cloudPanelAssist.refreshAITag();
    }

    @Override
    public void updateDetectTag() {

    }

    @Override
    public void updateDetectTag(DetectConfigBean config) {
    }

    @Override
    public void updateAITimerRuler(List<AITimePieceBean> aiTimes) {
        timeBarAssist.setAITimePieces(aiTimes);
    }

    @Override
    public void updateTimerRuler(List<TimePieceBean> timePieceBeans, long startTime) {
        timeBarAssist.setTimePieces(timePieceBeans, startTime);
    }

    @Override
    public void setAISwitchState(int flag) {
    }

    @Override
    public void onMuteStatus(boolean success, int currentMode) {
        // A failed mute switch shows the generic error toast R.string.v with the error icon (type
        // 1).
        if (success) {
            viewVisibilityAssist.updateSpeakerIcon(currentMode);
        } else {
            showToast(R.string.v, 1);
        }
    }

    @Override
    public void onRecordStatus(CloudRecordStatus status) {
        switch (status.getStatus()) {
            case PREVIEW_RECORD:
                // While a recording runs, the button shows the recording state and is disabled.
                viewVisibilityAssist.setRecording(true);
                viewVisibilityAssist.setRecordingEnabled(false);
                break;
            case PREVIEW_ERROR:
                viewVisibilityAssist.setRecording(false);
                showToast(R.string.v, 1);
                viewVisibilityAssist.setRecordingEnabled(true);
                break;
            case RECORD_END_ERROR:
                viewVisibilityAssist.setRecording(false);
                // After a recording ends, the button is enabled again only if the video is still
                // PLAYING. Paused or stopped playback leaves it disabled.
                if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.setRecordingEnabled(true);
                }
                showToast(R.string.v, 1);
                break;
            case RECORD_END_SUCCESS:
                viewVisibilityAssist.setRecording(false);
                if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.setRecordingEnabled(true);
                }
                break;
            case RECORD_INTERCEPT:
                showToast(R.string.F0, 1);
                break;
        }
    }

    @Override
    public void onViewFrameInfo(boolean success, long stamp, boolean isWifiDevice) {
        if (success) {
            // The frame stamp is scaled by 1000 to the milliseconds seekToTime expects; for
            // example, 3600 becomes 3,600,000.
            seekToTime(stamp * 1000);
        } else {
            viewVisibilityAssist.showError(3, R.string.d1);
            viewVisibilityAssist.setControlsEnabled(false);
        }
    }

    public void onPlayPaused() {
        viewVisibilityAssist.updatePlayButton(true);
        speedPlayAssist.hideSpeedView();
    }

    public void onPlayResumed() {
        // Stops the time bar from asking for new video data while playback runs, then sets the
        // play button and controls from the viewer's permission.
        timeBarAssist.getTimebarView().setQueryNewVideoData(false);
        viewVisibilityAssist.applyPlayState(false, cloudPresenter.getPermission());
    }

    /**
     * Maps each presenter play state onto the status overlay and control enablement. Loading and
     * failure states disable controls, while PREVIEW_PLAY enables them according to the viewer's
     * permission.
     */
    @Override
    public void onVideoPlayStatus(CloudVideoPlayStatus status) {
        switch (status.getStatus()) {
            case LOADING_STREAM:
                viewVisibilityAssist.showError(1, R.string.g1);
                viewVisibilityAssist.setControlsEnabled(false);
                break;
            case LOAD_STREAM_FAIL:
                viewVisibilityAssist.showError(3, R.string.h1);
                viewVisibilityAssist.setControlsEnabled(false);
                break;
            case PREVIEW_PLAY:
                viewVisibilityAssist.showError(2, R.string.g1);
                onPlayResumed();
                viewVisibilityAssist.applyControlsEnabled(true, cloudPresenter.getPermission());
                break;
            case PREVIEW_PLAY_ERROR:
                onPlayPaused();
                // A status string from the presenter takes priority over the generic failure text
                // h1.
                if (TextUtils.isEmpty(status.getStatusStr())) {
                    viewVisibilityAssist.showError(3, R.string.h1);
                } else {
                    viewVisibilityAssist.setLoadingState(3, status.getStatusStr());
                }
                viewVisibilityAssist.setControlsEnabled(false);
                break;
            case STOP_PLAY_ERROR:
                viewVisibilityAssist.showError(3, R.string.d1);
                viewVisibilityAssist.setControlsEnabled(false);
                break;
            case STOP_PLAY_SUCCESS:
                viewVisibilityAssist.onPlayError();
                speedPlayAssist.hideAll();
                break;
            case RECORD_EMPTY:
                viewVisibilityAssist.showError(4, R.string.e0);
                viewVisibilityAssist.setControlsEnabled(false);
                break;
            case PLAY_PAUSE:
                onPlayPaused();
                break;
            case PLAY_RESUME:
                onPlayResumed();
                break;
            case PLAY_TIME_OVERFLOW:
                timeBarAssist.resetTimebar();
                break;
            case EVENT_EMPTY:
                dayListAssist.showEmptyView(true);
                viewVisibilityAssist.setControlsEnabled(false);
                break;
        }
    }

    @Override
    public void onRecVideoFirstFrame() {

    }

    @Override
    public void onSnapShotResult(boolean success, boolean fromEdit, String path) {
        if (success) {
            // If a preview is already showing, its pending hide (key 2096) is cancelled, so the
            // new photo gets a fresh 3000 ms before the task returned by loadPhoto runs. A null
            // task schedules nothing.
            if (viewVisibilityAssist.isSnapshotPreviewShowing(fromEdit)) {
                delayedTasks.cancel(2096);
            }
            Runnable snapshotTask = viewVisibilityAssist.loadPhoto(fromEdit, path);
            if (snapshotTask != null) {
                delayedTasks.postDelayed(2096, snapshotTask, 3000);
            }
        } else {
            showToast(R.string.v0, 1);
        }
    }

    @Override
    public void onSpeedPlay(boolean success, int speed) {
        if (success) {
            viewVisibilityAssist.updateSpeedLabels(true, speed);
        } else {
            showToast(R.string.v, 1);
        }
    }

    @Override
    public void loadingDialog(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onDeleteStatus(CloudDeleteStatus.DeleteStatus status, String message) {
        // The loading dialog from a confirmed delete is dismissed first, whatever the outcome.
        dialogAssist.dismissLoadingDialog();
        switch (status) {
            case DELETE_TIME_SUCCESS:
                // On success the panel closes without resuming playback and a confirmation dialog
                // is shown; on error the message from the presenter is shown instead.
                hideCloudPanel(false);
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.H), getResources().getString(R.string.F), getResources().getString(R.string.h0));
                break;
            case DELETE_TIME_ERROR:
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.G), message, getResources().getString(R.string.h0));
                break;
        }
    }

    @Override
    protected String getPageName() {
        return getString(R.string.g0);
    }

    @Override
    public void initSystemBarColor() {
        // Starts with the window out of fullscreen when the flag may be changed;
        // applyConfiguration adds it back in landscape.
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Relies on viewVisibilityAssist from initView, and stores backClickListener so
     * showNoCloudDataView can attach it again.
     */
    @Override
    protected void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        viewVisibilityAssist.setTitle(getPageName());
        this.backClickListener = view -> onToolbarBackClick(view);
        setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.thingsmart_back_white, backClickListener);
    }

    @Override
    public void showNoCloudDataView(int daysAroundMonth) {
        // The visibility assist picks the back icon for the empty-data toolbar, and the listener
        // stored in initToolbar is reattached with it.
        int backIconRes = viewVisibilityAssist.updateToolbar(daysAroundMonth, mToolBar);
        setDisplayHomeAsUpEnabled(backIconRes, backClickListener);
    }

    @Override
    public void showNoPermission() {
        // Confirming closes the activity and dismissing leaves it open. Nothing is shown before
        // dialogAssist exists.
        if (dialogAssist != null) {
            dialogAssist.showConfirmDialogWithListener(this, getResources().getString(R.string.R1), getResources().getString(R.string.Z0),
                    getResources().getString(R.string.h0), new CloudDialogAssist.DialogClickListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
        }
    }

    @Override
    public void showPlayPreviewBubble(boolean showTip, int frameType, String left, String content) {
        viewVisibilityAssist.showPlayPreviewBubble(showTip, frameType, left, content);
    }

    /**
     * Type 0 picks the success icon, 1 the error icon and any other value the alert icon. The tip
     * is placed at the top, 102 dp down, and is skipped while dialogAssist is not yet built.
     */
    public void showToast(int value, int type) {
        int iconRes;
        if (type == 0) {
            iconRes = com.calverex.smart.ipc.camera.ui.R.drawable.camera_success_tip;
        } else if (type == 1) {
            iconRes = com.calverex.smart.ipc.camera.ui.R.drawable.camera_error_tip;
        } else {
            iconRes = com.calverex.smart.ipc.camera.ui.R.drawable.camera_alert_tip;
        }
        if (dialogAssist != null) {
            dialogAssist.showTipToast(this, getString(value), iconRes, 0, Gravity.TOP, 0, DensityUtil.dip2px(102f));
        }
    }

    @Override
    public void updateTimeRangeListView(List<TimeRangeBean> timeBeanList, final List<CloudTimeRangeGroupBean> groupList, String currentDayTime) {
        // A null or empty list shows the empty view and skips the list update.
        if (timeBeanList == null || timeBeanList.size() == 0) {
            dayListAssist.showEmptyView(true);
        } else {
            dayListAssist.showEmptyView(false);
            dayListAssist.updateTimeRangeList(timeBeanList, groupList, cloudPresenter.getCurrentPlayTimestamp(), currentDayTime);
        }
    }

    @Override
    public void updateDayListView(int currentPosition, CloudDayBean currentDay, List<CloudDayBean> cloudDays) {
        // The time bar gets the selected day's start time before the day list is refreshed, so
        // both refer to the same day.
        timeBarAssist.setDayStartTime(currentDay.getCurrentStartDayTime());
        dayListAssist.setDayListVisible(true);
        dayListAssist.updateDayList(currentPosition, cloudDays);
    }

    @Override
    public void onCloudStorageUrl(boolean success, String url) {
        // A returned URL opens as an H5 page; a failure shows toast S1 with the error icon.
        if (success) {
            UrlRouterUtils.gotoH5(url);
        } else {
            showToast(R.string.S1, 1);
        }
    }

    /**
     * Created during construction, before onCreate, but it reads cloudPresenter and the assists.
     * It only becomes active once initView registers it with timeBarAssist.
     */
    private CloudTimebarView.OnBarMoveListener timeBarMoveListener = new CloudTimebarView.OnBarMoveListener() {
        @Override
        public void onBarMove(long currentTimeStamp, long startTimeStamp, long endTimeStamp) {
            // During a drag, only the record button is disabled while recording; otherwise all
            // controls are disabled.
            if (cloudPresenter.isRecording()) {
                viewVisibilityAssist.setRecordingEnabled(false);
            } else {
                viewVisibilityAssist.setControlsEnabled(false);
            }
        }

        @Override
        @SuppressLint("CheckResult")
        public void onBarMoveFinish(final long startTime, final long endTime, final long currentTimeStamp) {
            viewVisibilityAssist.hideSnapshot(true);
            // All three values at -1 mean the drag produced no new range. Controls are restored
            // from the current play state, and the time bar may query data again.
            if (-1 == startTime && -1 == endTime && -1 == currentTimeStamp) {
                if (cloudPresenter.isRecording()) {
                    viewVisibilityAssist.setRecordingEnabled(false);
                } else if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                    viewVisibilityAssist.applyControlsEnabled(true, cloudPresenter.getPermission());
                    onPlayPaused();
                } else if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING) {
                    viewVisibilityAssist.applyControlsEnabled(true, cloudPresenter.getPermission());
                } else {
                    viewVisibilityAssist.setControlsEnabled(false);
                }
                timeBarAssist.getTimebarView().setCanQueryData();
            } else {
                // Recording state is captured before the confirmation, so onStop re-enables the
                // control that matched the state when the bar was released.
                final boolean isRecording = cloudPresenter.isRecording();
                final long videoStartTime = startTime;
                final long videoEndTime = endTime;
                final long currentTime = currentTimeStamp;

                //正在录制的话询问
                checkRecordingThen(new RecordCallback() {
                    @Override
                    public void onContinue() {
                        timeBarAssist.getTimebarView().setCanQueryData();
                    }

                    @Override
                    public void onStop() {
                        if (isRecording) {
                            viewVisibilityAssist.setRecordingEnabled(true);
                        } else {
                            viewVisibilityAssist.applyControlsEnabled(true, cloudPresenter.getPermission());
                        }
                        // The chosen times are narrowed to int for the TimePieceBean, the
                        // presenter plays from them, and the controls are then hidden.
                        TimePieceBean timePieceBean = new TimePieceBean();
                        timePieceBean.setStartTime((int) videoStartTime);
                        timePieceBean.setPlayTime((int) currentTime);
                        timePieceBean.setEndTime((int) videoEndTime);
                        cloudPresenter.playByTimePieceData(timePieceBean);
                        timeBarAssist.getTimebarView().setCanQueryData();
                        viewVisibilityAssist.setControlsVisible(false);
                    }
                });
            }
        }

        @Override
        public void onBarActionDown() {

        }
    };

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public void onHasControlPermission(boolean hasControl) {

    }

    @Override
    public void onHasWatchPermission(boolean hasWatch) {

    }


    @Override
    public void onBackPressed() {
        // Goes through the recording check. In onStop, select mode is left first, so leaving the
        // screen from select mode takes a second back press. No onContinue is added here beyond
        // the wrapper's time bar reset.
        checkRecordingThen(new RecordCallback() {
            @Override
            public void onStop() {
                super.onStop();
                if (timeBarAssist.isSelectMode()) {
                    hideCloudPanel(true);
                } else {
                    CameraCloudActivity.super.onBackPressed();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfiguration(newConfig);
        CameraLogger.debug("CameraCloudActivity", "onConfigurationChanged");
    }

    /**
     * setContentView comes first so findViewById in initView works. initToolbar uses
     * viewVisibilityAssist, initBirdIdentity needs the button, and foldableManager must exist
     * before onStart adds its listener.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.j);
        initPresenter();
        initView();
        initToolbar();
        cloudPresenter.getShareControlPermission();
        initBirdIdentity();

        //添加折叠屏监听
        foldableManager = new FoldableManager();

        foldableManager.initWindowInfoTracker(this, (cosmicTransparent, foldingFeatureOrientation) ->
                onWindowLayoutChanged(cosmicTransparent, foldingFeatureOrientation)
        );

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaves no selection or dialog behind. A finishing activity destroys the presenter here;
        // otherwise the video is only paused.
        if (cloudPresenter != null) {
            cloudPresenter.onPause();
            hideCloudPanel(false);
            if (dialogAssist != null) {
                dialogAssist.dismissAllDialogs();
            }
            if (this.isFinishing()) {
                destroyPresenter();
            } else {
                cloudPresenter.pauseVideo();
            }
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoViewAssist != null) {
            videoViewAssist.onResume();
        }
        cloudPresenter.onResume();
        // The orientation listener is created once and enabled on each resume, which matches the
        // disable in onPause.
        if (orientationListener == null) {
            orientationListener = new OrientationListener(this, orientationChangedListener);
        }
        orientationListener.enable();
    }

    @Override
    public void onDownLoadStatus(final CloudDownLoadStatus status) {
        switch (status.getStatus()) {
            case DOWN_LOAD_START_SUCCESS:
                dialogAssist.showDownloadProgressDialog(CameraCloudActivity.this::cancelCloudDownload);
                break;
            case DOWN_LOAD_PROGRESS:
                dialogAssist.updateDownloadProgress(status.getProgress());
                break;
            case DOWN_LOAD_CANCEL:
                hideCloudPanel(true);
                dialogAssist.dismissDownloadDialog();
                break;
            // No break here: an error at the end also closes the progress dialog, then falls
            // through to the same error dialog as a start error.
            case DOWN_LOAD_END_ERROR:
                dialogAssist.dismissDownloadDialog();
            case DOWN_LOAD_START_ERROR: {
                // Code -20002 selects message q0, -30090 gives an empty message, and any other
                // code uses the generic r0 text.
                int code = Integer.parseInt(status.getErrorCode());
                String errorMessage = getResources().getString(R.string.r0);
                if (code == -20002) {
                    errorMessage = getResources().getString(R.string.q0);
                } else if (code == -30090) {
                    errorMessage = "";
                }
                dialogAssist.showConfirmDialog(this, getResources().getString(R.string.L), errorMessage, getResources().getString(R.string.h0));
                break;
            }
            case DOWN_LOAD_END_SUCCESS:
                // Success offers to open the downloaded video, then leaves selection mode and
                // resumes playback.
                dialogAssist.showOpenVideoDialog(mDevId);
                hideCloudPanel(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // destroyPresenter does nothing if onPause already ran it while finishing. Pending delayed
        // tasks are then dropped, the speed dialog is hidden, the bird presenter is destroyed if
        // present, and the cloud pane service entry is removed.
        destroyPresenter();
        super.onDestroy();
        if (delayedTasks != null) {
            delayedTasks.clear();
        }
        speedPlayAssist.hideSpeedDialog();
        if (birdIdentityService != null && birdIdentityService.getPresenter() != null) {
            birdIdentityService.getPresenter().onDestroy();
        }
        MicroServiceHelper.remove(AbsCloudPaneMicroService.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes any camera float window while this screen is in front, and starts fold tracking,
        // which onStop removes again.
        AbsCameraFloatWindowService floatWindowService = (AbsCameraFloatWindowService) ServiceManager.getInstance().findServiceByName(AbsCameraFloatWindowService.class.getName());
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
    public void onVideoViewClick(boolean controlsVisible, boolean isRecording, boolean isLandscape) {
        // Ignored while recording. Hidden controls are shown and the speed view closed; visible
        // controls are hidden only in landscape.
        if (!isRecording) {
            if (!controlsVisible) {
                viewVisibilityAssist.setControlsVisible(true);
                speedPlayAssist.hideSpeedView();
            } else if (isLandscape) {
                viewVisibilityAssist.setControlsVisible(false);
            }
        }
    }

    @Override
    public void onViewAction(CloudViewVisibilityAssist.PlaySpeedAction action) {
        switch (action) {
            case ACTION_MUTE:
                cloudPresenter.switchMuteValue();
                break;
            case ACTION_CALENDAR:
                checkRecordingThen(new RecordCallback() {
                    @Override
                    public void onStop() {
                        // The calendar is not opened while a preview is playing or a motion-detect
                        // request is pending. A picked date that is not among the cloud days
                        // (index below 0) is ignored.
                        if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY ||
                                cloudPresenter.isRequestMotionDetect()
                        ) {
                            return;
                        }
                        calenderAssist.showCalendar(cloudPresenter.getCloudDays(), cloudPresenter.getCurrentCloudBean(), new CloudCalenderAssist.CalenderListener() {
                            @Override
                            public void onDateSelected(CalendarManager calendarManager, String date) {
                                List<CloudDayBean> cloudDayBeans = cloudPresenter.getCloudDays();
                                int position = calenderAssist.findDayIndex(cloudDayBeans, date);
                                if (position >= 0) {
                                    cloudPresenter.selectCloudDay(cloudDayBeans.get(position));
                                    dayListAssist.selectDay(position);
                                }
                            }
                        });
                    }
                });
                break;
            case ACTION_SNAPSHOT:
                // Snapshot and record both require the storage permission, checked with request
                // code 10, the same code the bird flow uses.
                if (PermissionRequestUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    cloudPresenter.snapshotClick();
                }
                break;
            case ACTION_RECORD:
                if (PermissionRequestUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                    cloudPresenter.handleRecordClick();
                }
                break;
            case ACTION_DOWNLOAD:
                showCloudPanel(true);
                break;
            case ACTION_WARING:
                // Asks the presenter for the cloud storage URL of the current home; the reply
                // arrives in onCloudStorageUrl.
                cloudPresenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_DELETE:
                showDeleteDialog();
                break;
            case ACTION_RETRY_LOAD:
                cloudPresenter.retry();
                hideCloudPanel(false);
                break;
            case ACTION_SPEED_PLAY:
                // In portrait the speed dialog is hidden when handleBackPressed returns true and
                // shown otherwise. In landscape the inline speed view toggles, and controls are
                // made visible before it is shown.
                if (isPortraitMode) {
                    if (speedPlayAssist.handleBackPressed()) {
                        speedPlayAssist.hideSpeedDialog();
                    } else {
                        speedPlayAssist.showSpeedDialog();
                    }
                } else {
                    if (speedPlayAssist.isSpeedViewVisible()) {
                        speedPlayAssist.hideSpeedView();
                    } else {
                        if (!isPortraitMode) {
                            viewVisibilityAssist.setControlsVisible(true);
                        }
                        speedPlayAssist.showSpeedView();
                    }
                }
                break;
            case ACTION_PLAY_SPEED_1X:
                // The presenter receives 1, 3 and 7 for the 1x, 2x and 4x actions.
                cloudPresenter.setPlayCloudDataSpeed(1);
                break;
            case ACTION_PLAY_SPEED_2X:
                cloudPresenter.setPlayCloudDataSpeed(3);
                break;
            case ACTION_PLAY_SPEED_4X:
                cloudPresenter.setPlayCloudDataSpeed(7);
                break;
            case ACTION_FULL_SCREEN:
                // Once a fold event has disabled rotation, full screen only shows a warning.
                if(rotationAllowed) {
                    switchToLandscape();
                }else{
                    IconToastUtils.showWarning(this, R.string.z0);
                    return;
                }
                break;
            case ACTION_PORTRAIT_SCREEN:
                switchToPortrait();
                break;
            case ACTION_DELETE_SELECT:
                // Deletes the time bar's selected range. Unlike the whole-day delete, declining
                // does not close the panel.
                cloudPresenter.deleteSelect(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime(), new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long selectStartTime, long selectEndTime, boolean showAIs, boolean hasAI, CloudDeleteStatus.DeleteCheckListener listener) {
                        dialogAssist.showDeleteStatusDialog(status, selectStartTime, selectEndTime, showAIs, hasAI, confirmed -> {
                            if (confirmed) {
                                dialogAssist.showLoadingDialog(getResources().getString(R.string.C));
                            }
                            listener.onDeleteCheck(confirmed);
                        });
                    }
                });
                break;
            case ACTION_GO_LOCAL_PHOTO:
                UrlRouterUtils.gotoLocalVideoPhoto(this, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                break;
            case ACTION_DOWNLOAD_CHECK:
                // Confirming downloads the selected range, with progress and result arriving
                // through onDownLoadStatus; dismissing leaves selection mode and resumes playback.
                this.dialogAssist.showConfirmAndCancelDialog(new CloudDialogAssist.DialogClickListener() {
                    @Override
                    public void onDismiss() {
                        hideCloudPanel(true);
                    }

                    @Override
                    public void onConfirm() {
                        cloudPresenter.startCloudDataDownload(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime());
                    }
                });
                break;
            case ACTION_TEST_GET_CLOUD_URLS:
                cloudPresenter.getCloudUrls(timeBarAssist.getSelectStartTime(), timeBarAssist.getSelectEndTime());
                break;
            case ACTION_CLOUD_ENTRANCE:
                cloudPresenter.getCloudStorageUrl(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_PLAY_OR_PAUSE:
                cloudPresenter.pauseOrResumeVideo();
                // Controls stay visible only if the state read right after toggling is PLAYING.
                viewVisibilityAssist.setControlsVisible(cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING);
                break;
            case ACTION_AI_DETECT_CONFIG:
                cloudPresenter.goAIDetectConfig(FamilyManagerUtils.getCurrentHomeId());
                break;
            case ACTION_DELETE_ALL_DAY:
                // Same whole-day delete flow as the second choice in showDeleteDialog.
                cloudPresenter.deleteToday(new CloudDeleteStatus.IDeleteStatusListener() {
                    @Override
                    public void onDeleteStatusCheck(CloudDeleteStatus.DeleteStatus status, long selectStartTime, long selectEndTime, boolean showAIs, boolean hasAI, CloudDeleteStatus.DeleteCheckListener listener) {
                        dialogAssist.showDeleteStatusDialog(status, selectStartTime, selectEndTime, showAIs, hasAI, confirmed -> {
                            if (confirmed) {
                                dialogAssist.showLoadingDialog(getResources().getString(R.string.C));
                            } else {
                                hideCloudPanel(true);
                            }
                            listener.onDeleteCheck(confirmed);
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void fakeConfigurationChanged(boolean landscape) {
        // Builds a bare Configuration with only orientation set, so applyConfiguration can run
        // without a real configuration change.
        Configuration configuration = new Configuration();
        configuration.orientation = landscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        applyConfiguration(configuration);
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        // Portrait height is a 16:9 frame plus 108 dp. For a 1080 px wide screen, that is
        // 1080*9/16 = 607 (integer division drops the .5) plus dip2px(108); landscape fills the
        // parent.
        if (isPortrait) {
            int screenWidth = getScreenWidth();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * 9 / 16 + DensityUtil.dip2px(108f);
            return layoutParams;
        } else {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onRecordType(int recordType) {
        viewVisibilityAssist.setRecordType(recordType);
    }

}
