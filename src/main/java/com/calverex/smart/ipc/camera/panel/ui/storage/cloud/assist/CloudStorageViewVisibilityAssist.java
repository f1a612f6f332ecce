/*
 * Drives the visible state of the cloud-storage playback screen on top of
 * ViewVisibilityAssistBase. It looks up the time bar, photo preview, loading, chronometer, network
 * tip and download/delete overlay views, toggles their visibility and enabled state, and turns
 * taps into ViewAction values for the shared clickListener. A CloudRightMenuAssist holds the
 * download/delete/AI/order menu and its busy flags, and a NoCloudDataAssist owns the empty-service
 * panel, whose child clicks are mapped back here. Full-screen support and the AOV logo are read
 * from the cloud presenter's custom listener on each call.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.uiview.loading.LoadingImageView;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.view.CameraCloudVideoOpera;
import com.calverex.smart.camera.uiview.view.ChronometerLayout;
import com.calverex.smart.camera.uiview.view.PhotoLayout;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.widget.CameraStorageNetworkTipLayout;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;

import unnamed.AppContext;
import unnamed.CameraLogger;

public class CloudStorageViewVisibilityAssist extends ViewVisibilityAssistBase {

    private final ICameraCloudPresenter cloudPresenter;

    private CloudRightMenuAssist rightMenuAssist;
    private PhotoLayout photoLayout;
    private CameraCloudVideoOpera cloudVideoOpera;
    private NoCloudDataAssist noCloudDataAssist;
    private ChronometerLayout chronometerLayout;
    private CloudTimebarView timeBarView;
    private LoadingImageView loadingView;
    private CameraStorageNetworkTipLayout networkTipLayout;

    /**
     * Set once the mobile-network tip has been shown. Nothing in this class clears it, so the tip
     * appears at most once per instance.
     */
    private boolean gprsTipShown;

    public CloudStorageViewVisibilityAssist(
            Activity activity,
            View convertView,
            @NonNull IStorageListener iCameraStoragePresenter,
            @NonNull ViewClickListener clickListener,
            ICameraCloudPresenter iCameraCloudPresenter) {
        super(activity, convertView, iCameraStoragePresenter, clickListener, "[CLOUD]");
        this.cloudPresenter = iCameraCloudPresenter;

        rightMenuAssist = new CloudRightMenuAssist(activity, iCameraStoragePresenter.getSelectedCount());
        noCloudDataAssist = new NoCloudDataAssist(activity, convertView);

        // initViews must run before selectUnit, because the overridden selectUnit reads
        // timeBarView, which is only assigned there.
        initViews();

        setVerticalFullScreen(false);
        initQuickPlay(false);

        // Starts the time bar in Mode_600, unless the time bar is already in area-selection mode,
        // in which case the override skips the change.
        selectUnit(ThingTimelineUnitMode.Mode_600);
        speedText.setVisibility(View.VISIBLE);

        noCloudDataAssist.setOnChildClickListener(view -> onNoCloudDataClick(view));
    }

    /**
     * The ids checked here are the ones NoCloudDataAssist binds for its tip text (p), action
     * button (l2), buy card (L) and buy button (j). The action button triggers a retry only while
     * its label equals string N1, which showCloudServiceStatus sets for statuses 3 and 10006. Any
     * other click on the tip or the button raises ACTION_WARING.
     */
    private void onNoCloudDataClick(View view) {
        int id = view.getId();
        if (R.id.p == id || R.id.l2 == id) {
            if (view == noCloudDataAssist.getActionButton()
                    && TextUtils.equals(noCloudDataAssist.getActionButton().getText(),
                    noCloudDataAssist.getActionButton().getResources().getString(R.string.N1))) {
                clickListener.onAction(ViewAction.ACTION_RETRY_LOAD);
            } else {
                clickListener.onAction(ViewAction.ACTION_WARING);
            }
        } else if (R.id.L == id || R.id.j == id) {
            clickListener.onAction(ViewAction.ACTION_RECORD_BUY_CLOUD);
        }
    }

    /**
     * Forwards the action to the caller's handler first, then marks the menu as downloading or
     * deleting so it reflects the operation just started.
     */
    private void dispatchRightMenuItem(CloudRightMenuAssist.MenuItemClick menuItemClick,
                                       CloudRightMenuAssist.MenuAction menuAction) {
        menuItemClick.onMenuItemClick(menuAction);
        if (menuAction == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_AI_SET
                || menuAction == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_ORDER) {
            //AI设置和订单不更新菜单状态
        } else if (menuAction == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DOWNLOAD) {
            rightMenuAssist.setDownloading(true);
        } else if (menuAction == CloudRightMenuAssist.MenuAction.ACTION_RIGHT_MENU_ID_DELETE) {
            rightMenuAssist.setDeleting(true);
        }
    }

    @Override
    protected void onToolBarVisibilityChanged(boolean isShowToolBar) {
        if (isShowToolBar) {
            quickPlayView.setVisibility(View.VISIBLE);
        } else {
            if (cloudPresenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE) {
                quickPlayView.setVisibility(View.VISIBLE);
            } else {
                quickPlayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void selectUnit(ThingTimelineUnitMode thingTimelineUnitMode) {
        // While a time area is being selected, the unit change is dropped entirely, so neither the
        // time bar nor the base class sees it.
        if (timeBarView.isSelectTimeArea()) {
            return;
        }
        timeBarView.setUnitMode(thingTimelineUnitMode);
        super.selectUnit(thingTimelineUnitMode);
    }

    public void setAllControllersEnabled(boolean isEnable) {
        setControllersEnabledState(isEnable, true);
    }

    /**
     * Left and right controls follow isEnable alone. The F0 and D0 controller children, the u0
     * view and the menu's download and delete entries need both isEnable and hasPermission. For
     * example, (true, false) leaves the side controls usable but these actions disabled. Disabling
     * also stops the chronometer's record refresh.
     */
    public void setControllersEnabledState(boolean isEnable, boolean hasPermission) {
        CameraLogger.e("[CLOUD]CloudViewVisibilityAssist",
                "allControllerBtnEnableState, isEnable=" + isEnable + ",hasPermission=" + hasPermission);
        setLeftControlsEnabled(isEnable);
        setRightControlsEnabled(isEnable);
        if (!isEnable) {
            chronometerLayout.stopRecordRefresh();
        }

        videoController.setChildEnabled(isEnable && hasPermission, R.id.F0, R.id.D0);
        setViewsEnabled(isEnable && hasPermission, findView(R.id.u0));

        rightMenuAssist.setEnableDownload(isEnable && hasPermission);
        rightMenuAssist.setEnableDelete(isEnable && hasPermission);
    }

    public boolean hasNoCloudData() {
        return noCloudDataAssist.isNoCloudData();
    }

    public boolean isAiMenuVisible() {
        return rightMenuAssist.isAiMenuVisible();
    }

    public boolean isOrderMenuVisible() {
        return rightMenuAssist.isOrderMenuVisible();
    }

    @Override
    public void updateAovLogoVisibility() {
        // When the custom listener hides the AOV logo, the base logic is skipped and the logo is
        // forced hidden.
        if (cloudPresenter.getCloudCustomListener().isShowAOVLogo()) {
            super.updateAovLogoVisibility();
        } else {
            setViewsVisible(false, aovLogoView);
        }
    }

    public void showCloudBanner(CameraCloudBannerBean bannerBean) {
        noCloudDataAssist.updateBanner(bannerBean);
    }

    /**
     * Shows message B1 with state 4, which setLoadState passes to loadingView.setState because
     * only state 3 takes the error path. It then disables every controller.
     */
    public void showNoPermissionState() {
        showStatusMessage(4, R.string.B1);
        setAllControllersEnabled(false);
    }

    public void showPhotoPreview(boolean shouldOpenSystemAlbum, String imageUrl) {
        String btnText = shouldOpenSystemAlbum ?
                activity.getResources().getString(R.string.C1) :
                activity.getResources().getString(R.string.L0);
        photoLayout.loadImage(imageUrl, btnText);
        RXClickUtils.bindClick(photoLayout.getPhotoBtn(), this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        timeBarView = findView(R.id.I);
        photoLayout = findView(R.id.C);

        networkTipLayout = findView(R.id.z);

        loadingView = findView(R.id.m);
        chronometerLayout = findView(R.id.H);

        cloudVideoOpera = findView(R.id.n);
        // The four overlay children are bound here so that rxOnClick can map them to the
        // delete-all-day, download-check and delete-select actions.
        RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.W5), this);
        RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5), this);
        RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.U5), this);
        RXClickUtils.bindClick(cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.V5), this);

        if (AppContext.isDebug()) {
            cloudVideoOpera.getChildView(com.calverex.smart.ipc.camera.ui.R.id.Y5).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clickListener.onAction(ViewAction.ACTION_TEST_GET_CLOUD_URLS);
                    return true;
                }
            });
        }
    }

    /**
     * Unlike setControllersEnabledState, this touches only the F0 child, not D0, and it also
     * switches the extra controls. Download and delete follow isEnable with no permission check.
     */
    public void setOtherControllersEnabled(boolean isEnable) {
        CameraLogger.e("[CLOUD]CloudViewVisibilityAssist", "otherControllerBtnEnableState, isEnable=" + isEnable);
        videoController.setChildEnabled(isEnable, R.id.F0);
        rightMenuAssist.setEnableDownload(isEnable);
        rightMenuAssist.setEnableDelete(isEnable);

        setLeftControlsEnabled(isEnable);
        setRightControlsEnabled(isEnable);
        setExtraControlsEnabled(isEnable);
    }

    /**
     * Turning recording on sets the controller state before starting the chronometer. Turning it
     * off stops and hides the chronometer before clearing the controller state.
     */
    public void setRecordingState(boolean isRecording) {
        if (isRecording) {
            videoController.setRecordState(true);
            videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_cloud_record_on");
            chronometerLayout.startRecordRefresh(activity);
            chronometerLayout.setVisibility(View.VISIBLE);
        } else {
            videoController.findChildView(R.id.D0).setContentDescription("thing_ipc_cloud_record_off");
            chronometerLayout.stopRecordRefresh();
            chronometerLayout.setVisibility(View.GONE);
            videoController.setRecordState(false);
        }
    }

    /**
     * Updates the video surface and AOV logo for the new state, resets the controls, hides any
     * photo preview and reapplies the toolbar state. The no-data tip gets no top margin while
     * playing and 44 dp otherwise.
     */
    public void updatePlayState(CloudVideoPlayStatus.PlayStatus playStatus, boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (isPlaying) {
            setVideoVisible(true);
        } else {
            setVideoVisible(false);
        }
        updateAovLogoVisibility();
        resetControls();
        photoLayout.setVisibility(View.GONE);
        applyToolBarState(true, true, false);
        noCloudDataAssist.setTipMarginTop(isPlaying);
    }

    public void showNoCloudDataStatus(int status) {
        noCloudDataAssist.showCloudServiceStatus(status);
    }

    /**
     * 显示删除或下载的浮动布局
     */
    public void showDownloadOrDeleteView(boolean isDownload) {
        cloudVideoOpera.setVisibility(View.VISIBLE);
        if (isDownload) {
            cloudVideoOpera.showDownloadView();
        } else {
            cloudVideoOpera.showDeleteView();
        }
    }

    public void setSpeedLabel(boolean status, int speed) {
        updateSpeedView(status, speed, speedText);
    }

    /**
     * Maps the speed code to a label: 3 gives 2x, 7 gives 4x and any other value 1x. Nothing
     * changes when status is false. The speed text is dimmed to 0.5 alpha unless speed is exactly
     * 1, and only while it is enabled. For example, speed 3 shows 2x at half opacity.
     */
    public void updateSpeedView(boolean status, int speed, TextView speedView) {
        if (status) {
            switch (speed) {
                case 3:
                    speedView.setText("2x");
                    break;
                case 7:
                    speedView.setText("4x");
                    break;
                default:
                    speedView.setText("1x");
                    break;
            }
            if (speedText != null) {
                if (speedText.isEnabled()) {
                    speedText.setAlpha(speed == 1 ? 1.0f : 0.5f);
                }
            }
        }
    }

    @Override
    public void rxOnClick(View view) {
        super.rxOnClick(view);
        if (com.calverex.smart.ipc.camera.ui.R.id.na == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_RETRY_LOAD);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.u1 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_GO_LOCAL_PHOTO);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.W5 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_DELETE_ALL_DAY);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.Y5 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_DOWNLOAD_CHECK);
        } else if (com.calverex.smart.ipc.camera.ui.R.id.U5 == view.getId() || com.calverex.smart.ipc.camera.ui.R.id.V5 == view.getId()) {
            clickListener.onAction(ViewAction.ACTION_DELETE_SELECT);
        }
    }

    /**
     * Wraps the caller's item handler in dispatchRightMenuItem, so that download and delete also
     * set the menu's busy flags.
     */
    public void showDeleteMenu(View v,
                               boolean isEditMode,
                               CloudRightMenuAssist.MenuItemClick menuItemClick,
                               CloudRightMenuAssist.DownOrDeleteVideoStatusListener videoListener) {
        rightMenuAssist.showMenu(v,
                isEditMode,
                (menuAction) -> dispatchRightMenuItem(menuItemClick, menuAction),
                videoListener);
    }

    @Override
    protected boolean isFullScreenSupported() {
        return cloudPresenter.getCloudCustomListener().isSupportFullScreen();
    }

    /**
     * Leaving select mode hides the download/delete overlay. The menu's downloading and deleting
     * flags both track the mode, so entering it marks both busy and leaving clears both.
     */
    public void setTimeBarSelectMode(boolean isSelectMode) {
        if (!isSelectMode) {
            cloudVideoOpera.setVisibility(View.GONE);
        }
        CameraLogger.e("[CLOUD]CloudViewVisibilityAssist", "showTimeBarSelectView, select=" + isSelectMode);

        rightMenuAssist.setDownloading(isSelectMode);
        rightMenuAssist.setDeleting(isSelectMode);
    }

    @Override
    protected boolean isPortraitFullScreenSupported() {
        return cloudPresenter.getCloudCustomListener().isSupportVerticalFullScreen();
    }

    public void showStatusMessage(int loadingState, int resStringId) {
        setLoadState(loadingState, activity.getString(resStringId));
    }

    /**
     * The video is hidden for every state. State 3 shows an error with the D0 label and binds the
     * na child, so rxOnClick raises ACTION_RETRY_LOAD. Other states go to setState, and state 2
     * during playback also reveals the loading container. The container is brought to the front
     * last so that it draws above its sibling views.
     */
    public void setLoadState(int state, String msg) {
        setVideoVisible(false);
        if (state == 3) {
            loadingView.setErrorState(msg, activity.getString(R.string.D0));
            RXClickUtils.bindClick(loadingView.getChildView(com.calverex.smart.ipc.camera.ui.R.id.na), this);
        } else {
            loadingView.setState(state, msg);
            if (state == 2 && isPlaying) {
                loadingContainer.setVisibility(View.VISIBLE);
            }
        }
        loadingContainer.bringToFront();
    }

    /**
     * The menu always receives the config, even a null one. The AI event button is shown for a
     * null config and hidden only when the config reports a non-AI device.
     */
    public void updateAiConfig(AIDetectConfigBean aiDetectConfigBean) {
        rightMenuAssist.setAiDeviceConfig(aiDetectConfigBean);
        if (aiDetectConfigBean == null || aiDetectConfigBean.isAiDevice()) {
            aiEventButton.setVisibility(View.VISIBLE);
        } else {
            aiEventButton.setVisibility(View.GONE);
        }
    }

    public void setPlayingControlsEnabled(boolean isEnable) {
        updateControlsState(isEnable, true);
    }

    /**
     * When isEnable is true, the quick-play, left, right and D0 controls are all disabled. When it
     * is false, they are enabled, D0 follows isPlaying, and the network tip is shown once if
     * NetworkUtil reports a gprs connection.
     */
    public void updateControlsState(boolean isEnable, boolean isPlaying) {
        if (isEnable) {
            setQuickPlayEnabled(false);
            setLeftControlsEnabled(false);
            setRightControlsEnabled(false);
            videoController.setChildEnabled(false, R.id.D0);
        } else {
            setQuickPlayEnabled(true);
            setLeftControlsEnabled(true);
            setRightControlsEnabled(true);
            videoController.setChildEnabled(isPlaying, R.id.D0);

            if (!gprsTipShown && "gprs".equals(NetworkUtil.getNetConnType(AppContext.getContext()))) {
                networkTipLayout.show();
                gprsTipShown = true;
            }
        }
    }

}
