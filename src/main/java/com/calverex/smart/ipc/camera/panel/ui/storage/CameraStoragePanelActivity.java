/*
 * Runs a device's recorded-video screen, which switches between a cloud-storage fragment and a
 * device playback fragment. onCreate reads the intent extras, resolves the custom listeners and
 * tab titles, and decides which tabs to show from presenter capability checks, those listeners and
 * an optional "tabs" JSON extra. It then adds one or both fragments and wires the RadioGroup. A
 * tab change goes through the visible fragment's record or download check before switchFragment
 * shows the other fragment. isCloudTab is the shared state that decides which fragment answers
 * orientation, back-press and more-button questions; rotation comes from an OrientationListener
 * created in onResume and a FoldableManager registered in onStart and removed in onStop.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.StatusBarCompat;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.utils.OrientationListener;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.IStorageListener;
import com.calverex.smart.ipc.camera.panel.ui.storage.sdcard.assist.NoSDCardAssist;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.base.utils.FoldableManager;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.panel.api.cloud.ICameraStorageCustomListener;
import com.calverex.smart.ipc.panel.api.storage.AbsStorageCustomPanelMicroService;
import com.calverex.smart.ipc.panel.api.storage.IStoragePresenter;
import com.calverex.smart.ipc.panel.api.storage.IStorageView;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

import unnamed.BasePanelActivity;
import unnamed.BundleUtils;
import unnamed.CameraErrorLogger;
import unnamed.CameraStoragePresenter;
import unnamed.DefaultCustomListener;
import unnamed.EdgeToEdgeUtils;
import unnamed.CameraLogger;
import unnamed.ScreenInsetUtils;
import unnamed.ScreenOrientationUtils;
import unnamed.ServiceLocator;
import unnamed.ServiceManager;
import unnamed.IconToastUtils;

@ThingOptionalApi
public class CameraStoragePanelActivity extends BasePanelActivity<IStoragePresenter>
        implements IStorageView, FakeConfigurator, IStorageListener,
        RadioGroup.OnCheckedChangeListener, NoSDCardAssist.SdCardStatusListener {

    public String tag="[STORAGE]CameraStoragePanelActivity";

    private CloudStorageFragment cloudStorageFragment;

    private PlaybackFragment playbackFragment;
    private TextView cancelButton;
    /**
     * True while the cloud fragment is the visible one; set by switchFragment and onCreate, and
     * read by the orientation, back, more-button and SD-card handlers.
     */
    private boolean isCloudTab = false;

    private OrientationListener orientationListener;
    /**
     * Starts true and is cleared only by onFoldableStateChanged; nothing in this class sets it
     * back, so after that fold event sensor changes never unlock rotation again.
     */
    private boolean isAutoRotateAllowed = true;
    /**
     * Kept as a field so that onResume passes this same callback instance to the
     * OrientationListener it creates.
     */
    private final OrientationListener.OnChangedListener changedListener =
            currentOrientation -> onDeviceOrientationChanged(currentOrientation);

    private FoldableManager foldableManager;

    private int theme = 1;
    /**
     * From the "selectedIndex" extra; 0 selects the cloud tab, and any other value selects
     * playback.
     */
    private int selectedIndex = 0;
    /**
     * Only "doorLock" (any case) makes onCreate ask the storage service for custom listeners; an
     * empty or missing extra falls back to "camera".
     */
    private String bizType = "camera";
    private boolean isPortrait = true;
    /**
     * Shared by the two callbacks of one tab change: onStop sets it so a later onContinue keeps
     * the new selection. onCheckedChanged clears it at the start of every change.
     */
    private boolean isRevertingCheck = false;

    /**
     * Both listeners are non-null once onCreate reaches the device check, because a
     * DefaultCustomListener replaces any missing one.
     */
    private ICameraStorageCustomListener iCameraStorageCustomListener;

    private ICameraStorageCustomListener iPlaybackStorageCustomListener;

    /**
     * Returns 0 unless the app targets Android 15 edge-to-edge; otherwise returns the activity's
     * top inset in pixels, used as the height of the black strip above the video.
     */
    private int getTopInsetHeight() {
        if (!EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getApplication()))
            return 0;
        return ScreenInsetUtils.topInsetOf(CameraStoragePanelActivity.this);
    }

    /**
     * Gives the Cb view the requested pixel height and a black background, but only when the v2
     * view is present in the layout.
     */
    private void setVideoTopHeight(int height) {
        View titleBarView = this.findViewById(R.id.v2);
        View videoViewTopView = this.findViewById(com.calverex.smart.ipc.camera.ui.R.id.Cb);
        if (titleBarView != null) {
            videoViewTopView.setBackgroundColor(Color.BLACK);
            ViewGroup.LayoutParams layoutParams = videoViewTopView.getLayoutParams();
            layoutParams.height = height;
            videoViewTopView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the more flag for the active tab from the presenter model. GONE rather than INVISIBLE
     * means the m2 view takes no space when hidden.
     */
    private void updateMoreButtonVisibility() {
        boolean showMoreButton;
        if (isCloudTab) {
            showMoreButton = mPresenter.getModel().isShowMoreForCloud();
        } else {
            showMoreButton = mPresenter.getModel().isShowMoreForPlayback();
        }
        CameraLogger.d(tag, "controlMoreVisible, showMore="+showMoreButton);
        findViewById(R.id.m2).setVisibility(showMoreButton ? View.VISIBLE : View.GONE);
    }

    private boolean isDoorLockBizType() {
        return "doorLock".equalsIgnoreCase(bizType);
    }

    @Override
    public ICameraStorageCustomListener getCustomListener(boolean isCloud) {
        // Both listeners are non-null after onCreate's setup, so callers get a
        // DefaultCustomListener when the service supplied none.
        return isCloud ? iCameraStorageCustomListener : iPlaybackStorageCustomListener;
    }

    /**
     * The system stores auto-rotate as 1 for on; a missing setting defaults to 0, and any
     * exception is logged and treated as off.
     */
    private boolean isSystemAutoRotateEnabled() {
        try {
            return Settings.System.getInt(ServiceLocator.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        } catch (Exception exception) {
            CameraLogger.w(tag, "isSystemAutoRotateEnabled exception");
            exception.printStackTrace();
            return false;
        }

    }

    /**
     * Routed through onBackPressed, so the cancel button also waits for the active fragment's
     * record or download check.
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Ignores sensor changes when system auto-rotate is off, when a fold has disabled rotation, on
     * a pad, or when the active fragment does not allow full screen.
     */
    private void onDeviceOrientationChanged(int currentOrientation) {
        final boolean isAutoRotateEnabled = isSystemAutoRotateEnabled();
        CameraLogger.d(tag,"isSystemAutoRotateEnabled=" + isAutoRotateEnabled + " currentOrientation " + currentOrientation + ",requestedOrientation=" + getRequestedOrientation());
        if (!isAutoRotateEnabled || !isAutoRotateAllowed || LargeScreenUtil.isPad()) {
            return;
        }
        if (isCloudTab && cloudStorageFragment != null && !cloudStorageFragment.canEnterFullScreen()) {
            return;
        }
        if (!isCloudTab && playbackFragment != null && !playbackFragment.isFullScreenAllowed()) {
            return;
        }
        // Acts only when the sensor disagrees with the current lock. Example: requested
        // orientation is SCREEN_ORIENTATION_LANDSCAPE and the phone is now held upright
        // (ORIENTATION_PORTRAIT), so the lock is released to UNSPECIFIED and the system follows
        // the sensor back to portrait.
        if ((currentOrientation == Configuration.ORIENTATION_PORTRAIT && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                || (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
            CameraLogger.d(tag,"OrientationListener OnChanged");
            ScreenOrientationUtils.setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Only a folded state with direction 0 acts: rotation is then disabled for the rest of the
     * activity and the screen is forced to portrait. Every other combination is only logged.
     */
    private void onFoldableStateChanged(boolean isFolded, int foldDirection) {
        CameraLogger.d(tag, "FoldableManager callback foldable " + isFolded + " foldDirection " + foldDirection);
        if (isFolded && foldDirection == 0) {
            isAutoRotateAllowed = false;
            switchToPortrait();
        }
    }

    private void postFoldableStateChanged(boolean isFolded, int foldDirection) {
        // runOnUiThread runs the handler at once when already on the UI thread and otherwise posts
        // it there, so orientation changes always happen on the main thread.
        runOnUiThread(() -> onFoldableStateChanged(isFolded, foldDirection));
    }

    /**
     * Shared by real and simulated configuration changes. Portrait keeps the top inset height and
     * shows v2; landscape drops fitsSystemWindows on the content root, sets the height to 0 and
     * hides v2.
     */
    private void handleConfigurationChange(Configuration newConfig) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        int topInsetHeight=0;
        CameraLogger.w(tag, "onConfigurationChanged,isPortrait=" + isPortrait);
        topInsetHeight = getTopInsetHeight();
        if (isPortrait) {
            // The fullscreen window flag is touched only when the base class reports that it
            // manages it.
            if (operateWindowFullScreenFlag()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            ViewGroup view = findViewById(android.R.id.content);
            view.getChildAt(0).setFitsSystemWindows(false);
            if (operateWindowFullScreenFlag()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            topInsetHeight=0;
        }
        setVideoTopHeight(topInsetHeight);
        if (findViewById(R.id.v2) != null)
            findViewById(R.id.v2).setVisibility(isPortrait ? View.VISIBLE : View.GONE);
    }

    /**
     * Disabling also forces portrait, so a tab that cannot go full screen is never left in
     * landscape.
     */
    private void setOrientationListenerEnabled(boolean enable) {
        CameraLogger.d(tag, "switchScreen: " + enable);
        if (enable) {
            if (orientationListener != null) {
                orientationListener.enable();
            }
        } else {
            if (orientationListener != null) {
                orientationListener.disable();
            }

            switchToPortrait();
        }
    }

    /**
     * Builds a single transaction in which the target is capped at RESUMED and shown, and the
     * other fragment is capped at STARTED and hidden, so only the visible fragment is resumed.
     * Both fragment fields must be non-null, which holds whenever both tabs exist.
     */
    private void switchFragment(Fragment switchTo) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (switchTo == cloudStorageFragment) {
            fragmentTransaction.setMaxLifecycle(cloudStorageFragment, Lifecycle.State.RESUMED);
            fragmentTransaction.show(cloudStorageFragment);
            fragmentTransaction.setMaxLifecycle(playbackFragment, Lifecycle.State.STARTED);
            fragmentTransaction.hide(playbackFragment);
            isCloudTab = true;
        } else {
            fragmentTransaction.setMaxLifecycle(playbackFragment, Lifecycle.State.RESUMED);
            fragmentTransaction.show(playbackFragment);
            fragmentTransaction.setMaxLifecycle(cloudStorageFragment, Lifecycle.State.STARTED);
            fragmentTransaction.hide(cloudStorageFragment);
            isCloudTab = false;
        }

        // isCloudTab is already updated here, so the listener state and the more button follow the
        // new tab. isAdded can still be false while onCreate's add transaction is pending;
        // onResume then applies the listener state.
        if (isCloudTab) {
            if (switchTo.isAdded()) {
                setOrientationListenerEnabled(cloudStorageFragment.canEnterFullScreen());
            }
        } else {
            if (switchTo.isAdded()) {
                setOrientationListenerEnabled(playbackFragment.isFullScreenAllowed());
            }
        }
        updateMoreButtonVisibility();
        // The commit is asynchronous, so the show and hide take effect after this method returns.
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        isRevertingCheck = false;
        if (checkedId == R.id.o2) {
            CameraLogger.d(tag, "onCheckedChanged, cloud");
            playbackFragment.runWithRecordCheck(new RecordCallback() {
                @Override
                public void onContinue() {
                    super.onContinue();
                    CameraLogger.d(tag, "onCheckedChanged, cloud, onContinue");
                    // Example: the user taps cloud while playback is shown. If the check calls
                    // only onContinue, the flag is still false, so the playback button is
                    // re-checked with the listener detached and no new change fires. If onStop ran
                    // first, the flag is true and the cloud selection stays.
                    if (!isRevertingCheck) {
                        //switch选择错误,RadioButton恢复选中状态
                        group.setOnCheckedChangeListener(null);
                        group.check(R.id.p2);
                        group.setOnCheckedChangeListener(CameraStoragePanelActivity.this);
                    }
                    isRevertingCheck = false;
                }

                @Override
                public void onStop() {
                    super.onStop();
                    CameraLogger.d(tag, "onCheckedChanged, cloud, onStop");
                    isRevertingCheck = true;

                    // Bold marks the active tab, because the selection change itself does not
                    // restyle the buttons.
                    cloudRadioButton.setTypeface(null, Typeface.BOLD);
                    playbackRadioButton.setTypeface(null, Typeface.NORMAL);
                    switchFragment(cloudStorageFragment);
                }
            });
        } else if (checkedId == R.id.p2) {
            CameraLogger.d(tag, "onCheckedChanged, playback");
            cloudStorageFragment.runAfterRecordCheck(new RecordCallback() {
                @Override
                public void onContinue() {
                    super.onContinue();
                    CameraLogger.d(tag, "onCheckedChanged, playback, onContinue");
                    if (!isRevertingCheck) {
                        //switch选择错误,RadioButton恢复选中状态
                        group.setOnCheckedChangeListener(null);
                        // Same revert as the cloud branch, but here the cloud button is
                        // re-checked.
                        group.check(R.id.o2);
                        group.setOnCheckedChangeListener(CameraStoragePanelActivity.this);
                    }
                    isRevertingCheck = false;
                }

                @Override
                public void onStop() {
                    super.onStop();
                    CameraLogger.d(tag, "onCheckedChanged, playback, onStop");
                    isRevertingCheck = true;

                    cloudRadioButton.setTypeface(null, Typeface.NORMAL);
                    playbackRadioButton.setTypeface(null, Typeface.BOLD);
                    switchFragment(playbackFragment);
                }
            });
        }


    }

    @Override
    public void refreshStorage() {
        // A storage refresh request turns the screen to landscape.
        switchToLandscape();
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams(boolean isShowFullScreen) {
        // The flag is passed straight through as the portrait argument, so true gives the 16:9 box
        // and false fills the parent.
        return getLayoutParamsForVideoView(isShowFullScreen);
    }

    @Override
    public int getItemCount() {
        // Returns the screen height in pixels, taken from the base class.
        return getScreenHeight();
    }

    @Override
    public void onPageShown() {
        hideLoading();
    }

    @Override
    public void onPageHidden() {
        showLoading();
    }

    /**
     * Portrait or landscape handling runs after the base class has processed the change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleConfigurationChange(newConfig);
    }

    @Override
    public void fakeConfigurationChanged(boolean switchFull) {
        Configuration fakeNewConfig = new Configuration();
        fakeNewConfig.orientation = switchFull ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        handleConfigurationChange(fakeNewConfig);

        if (cloudStorageFragment != null && cloudStorageFragment.isAdded()) {
            cloudStorageFragment.fakeConfigurationChanged(switchFull);
        }
        if (playbackFragment != null && playbackFragment.isAdded()) {
            playbackFragment.simulateConfigurationChange(switchFull);
        }
    }

    @Override
    public void finish() {
        super.finish();
        CameraLogger.d(tag, "finish");
    }

    @Override
    public String getDevId() {
        return devId;
    }

    private RadioButton cloudRadioButton;
    private RadioButton playbackRadioButton;
    private String cloudTitle;
    private String playbackTitle;

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        if (isPortrait) {
            int width = getScreenWidth();
            int height = (width * 9 / 16);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(0, 0);
            lp.width = width;
            lp.height = height;
            return lp;
        }
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    protected String getPageName() {
        if (getIntent() != null) {
            String navigationTitle = getIntent().getStringExtra("ipc_album_nav_title");
            if (!TextUtils.isEmpty(navigationTitle)) {
                return navigationTitle;
            }
        }
        return getString(R.string.H1);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initData() {
    }

    @NonNull
    @Override
    public IBasePresenter initPresenter() {
        // The presenter is bound to the device id held by the base class.
        CameraStoragePresenter cameraStoragePresenter = new CameraStoragePresenter(devId);
        return cameraStoragePresenter;
    }

    @Override
    public void initSystemBarColor() {
        if (operateWindowFullScreenFlag()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        setVideoTopHeight(getTopInsetHeight());

        if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k) {
            setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.camera_storage_back_white, null);
        } else {
            setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.camera_storage_back_black, null);
        }
        cancelButton = setDisplayHomeAsCancel(this::onBackClicked);

        cancelButton.setVisibility(View.GONE);
        findViewById(R.id.m2).setOnClickListener(v -> {
            if (isCloudTab) {
                cloudStorageFragment.showRightMenu(v, (editStatus, b) -> {

                });
            } else {
                playbackFragment.showRightMenu(v, (editStatus, b) -> {

                });
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    protected boolean isSystemBarsPadding() {
        return false;
    }

    @Override
    public void onSdCardStateChanged(boolean hasSdCard) {
        CameraLogger.d(tag, "listenSdCardStatus,hasSdcard=" + hasSdCard);
        mPresenter.getModel().setHasNoSdcard(!hasSdCard);
        if (!isCloudTab) {
            setOrientationListenerEnabled(playbackFragment.isFullScreenAllowed());
            updateMoreButtonVisibility();
        }
    }

    @Override
    public void setLoading(boolean status) {
        CameraLogger.d(tag, "onTimeBarSelectStatus,selected=" + status);
        if (status) {
            setNavigationIcon(null);
            cancelButton.setVisibility(View.VISIBLE);
            ScreenOrientationUtils.lockOrientation(this);
        } else {
            ScreenOrientationUtils.unlockOrientation(this);

            cancelButton.setVisibility(View.GONE);
            if (CameraUIThemeUtils.getCurrentThemeResId() == com.calverex.smart.ipc.camera.ui.R.style.k) {
                setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.camera_storage_back_white, null);
            } else {
                setDisplayHomeAsUpEnabled(com.calverex.smart.ipc.camera.ui.R.drawable.camera_storage_back_black, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 10001 with RESULT_OK and a "DetectConfigSwitch" extra. The -1
        // default means no usable value, and the value goes to the cloud fragment whichever tab is
        // showing.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("DetectConfigSwitch")) {
            int aiDetectConfigSwitch = data.getIntExtra("DetectConfigSwitch", -1);
            CameraLogger.d(tag, "onActivityResult, ai detect result," + aiDetectConfigSwitch);
            if (aiDetectConfigSwitch != -1 && cloudStorageFragment != null) {
                cloudStorageFragment.setAiSwitch(aiDetectConfigSwitch);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isCloudTab) {
            if (cloudStorageFragment != null) {
                cloudStorageFragment.runAfterRecordStop(new RecordCallback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        CameraStoragePanelActivity.super.onBackPressed();
                    }
                });
            }
        } else {
            if (playbackFragment != null) {
                playbackFragment.runAfterDownloadCheck(new RecordCallback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        CameraStoragePanelActivity.super.onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String supportTabs = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            try {
                Bundle bundle = getIntent().getExtras();
                theme = BundleUtils.getInt(bundle, "theme", CameraUIThemeUtils.getCurrentThemeId());
                selectedIndex = BundleUtils.getInt(bundle, "selectedIndex", 0);
                supportTabs = getIntent().getStringExtra("tabs");
                bizType = getIntent().getStringExtra("bizType");
            } catch (Exception e) {
                CameraLogger.e(tag, "onCreate," + e.getMessage());
                e.printStackTrace();
            }
            CameraLogger.d(tag, "onCreate, mTheme=" + theme + " mSelectedIndex=" + selectedIndex + " mSupportTabs=" + supportTabs + " mBizType=" + bizType);
            if (TextUtils.isEmpty(bizType)) {
                bizType = "camera";
            }
            CameraUIThemeUtils.setCurrentThemeId(theme);
        }
        super.onCreate(savedInstanceState);
        // Starts in portrait with orientation locked; only onDeviceOrientationChanged later
        // releases the lock.
        switchToPortrait();
        ScreenOrientationUtils.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        AbsStorageCustomPanelMicroService iStorageCustomPanelMicroService = (AbsStorageCustomPanelMicroService) ServiceManager.getInstance().
                getService(AbsStorageCustomPanelMicroService.class.getName());
        // Service-supplied listeners are used only for the doorLock type, and a
        // DefaultCustomListener fills any that are still null.
        if (iStorageCustomPanelMicroService != null && isDoorLockBizType()) {
            iCameraStorageCustomListener = iStorageCustomPanelMicroService.getCloudCustomListener(devId);
            iPlaybackStorageCustomListener = iStorageCustomPanelMicroService.getPlaybackCustomListener(devId);
        }

        if (iCameraStorageCustomListener == null) {
            iCameraStorageCustomListener = new DefaultCustomListener(devId);
        }

        if (iPlaybackStorageCustomListener == null) {
            iPlaybackStorageCustomListener = new DefaultCustomListener(devId);
        }
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (null != deviceBean) {
            int sdkType = CameraConstant.getSdkProvider(deviceBean);
            CameraLogger.d(tag, "sdkProvider=" + sdkType);
            // Provider type 1 shows a toast, logs an error and finishes before any fragment or
            // fold tracking is created.
            if (sdkType == 1) {
                IconToastUtils.show(this, R.string.j1);
                CameraErrorLogger.logError();
                finish();
                return;
            }
        }
        foldableManager = new FoldableManager();
        foldableManager.initWindowInfoTracker(this, this::postFoldableStateChanged);

        initToolbar();
        cloudRadioButton = findViewById(R.id.o2);
        playbackRadioButton = findViewById(R.id.p2);

        boolean supportCloudServer = mPresenter.getModel().isSupportCloudStorage(devId);
        boolean supportDevice = mPresenter.getModel().isSupportSdcardStorage(devId);

        cloudTitle = getString(R.string.H0);
        if (iCameraStorageCustomListener != null) {
            // A listener that does not need product-ability validation forces its tab on; an empty
            // custom title falls back to the string resource.
            if (!iCameraStorageCustomListener.needsProductAbilityValidation()) {
                supportCloudServer = true;
            }
            cloudTitle =iCameraStorageCustomListener.getTitle(this);
            if(TextUtils.isEmpty(cloudTitle)) {
                cloudTitle = getString(R.string.H0);
            }
            mPresenter.getModel().setShowMorOfCloud(iCameraStorageCustomListener.isShowTopRightItem());
        }
        playbackTitle = getString(R.string.J0);
        if (iPlaybackStorageCustomListener != null) {
            if (!iPlaybackStorageCustomListener.needsProductAbilityValidation()) {
                supportDevice = true;
            }
            playbackTitle =iPlaybackStorageCustomListener.getTitle(this);
            if(TextUtils.isEmpty(playbackTitle)) {
                playbackTitle = getString(R.string.J0);
            }
            mPresenter.getModel().setShowMorOfPlayback(iPlaybackStorageCustomListener.isShowTopRightItem());
        }

        CameraLogger.d(tag, "isSupportCloud=" + supportCloudServer + " isSupportSdcard=" + supportDevice);
        cloudStorageFragment = new CloudStorageFragment();
        playbackFragment = new PlaybackFragment();

        //选中的
        isCloudTab = selectedIndex == 0;
        // The cloud case gets its more-button update from switchFragment instead.
        if (!isCloudTab) {
            updateMoreButtonVisibility();
        }
        //剔除不展示的
        if (supportTabs != null && !supportTabs.isEmpty()) {
            List<String> arrayList = null;
            try {
                arrayList = JSON.parseArray(supportTabs, String.class);
            } catch (Exception exception) {
                CameraLogger.e(tag, "onCreate, parse json error,supportTabs=" + supportTabs);
                exception.printStackTrace();
            }

            if (arrayList == null || arrayList.isEmpty()) {
                supportDevice = false;
                supportCloudServer = false;
            } else {
                supportDevice = arrayList.contains("local") && supportDevice;
                supportCloudServer = arrayList.contains("cloud") && supportCloudServer;
            }
        }

        CameraLogger.d(tag, "isShowSdcard=" + supportDevice + " isShowCloud=" + supportCloudServer);
        RadioGroup radioGroup = findViewById(R.id.n2);
        if (supportCloudServer && supportDevice) {
            // Both fragments are added hidden first, and switchFragment then shows the selected
            // one. The check listener is attached only after radioGroup.check, so the initial
            // selection does not start a record check.
            getSupportFragmentManager().beginTransaction().add(R.id.a0, cloudStorageFragment).add(R.id.a0, playbackFragment)
                    .hide(playbackFragment).hide(cloudStorageFragment).commit();
            if (isCloudTab) {
                switchFragment(cloudStorageFragment);
            } else {
                switchFragment(playbackFragment);
            }

            radioGroup.setVisibility(View.VISIBLE);
            if (isCloudTab) {
                radioGroup.check(R.id.o2);
                cloudRadioButton.setTypeface(null, Typeface.BOLD);
            } else {
                radioGroup.check(R.id.p2);
                playbackRadioButton.setTypeface(null, Typeface.BOLD);
            }
            playbackRadioButton.setText(playbackTitle);
            cloudRadioButton.setText(cloudTitle);
            radioGroup.setOnCheckedChangeListener(this);
        } else if (supportDevice) {
            // Playback only: isCloudTab is forced false whatever selectedIndex asked for, and a
            // plain title replaces the tab group.
            isCloudTab = false;

            TextView textView = findViewById(R.id.u2);
            textView.setVisibility(View.VISIBLE);
            textView.setText(playbackTitle);
            playbackRadioButton.setText(playbackTitle);
            getSupportFragmentManager().beginTransaction().add(R.id.a0, playbackFragment).hide(playbackFragment).commit();
            getSupportFragmentManager().beginTransaction().show(playbackFragment).commit();
        } else {
            isCloudTab = true;
            TextView textView = findViewById(R.id.u2);
            textView.setVisibility(View.VISIBLE);
            textView.setText(cloudTitle);
            cloudRadioButton.setText(cloudTitle);
            getSupportFragmentManager().beginTransaction().add(R.id.a0, cloudStorageFragment).hide(cloudStorageFragment).commit();
            getSupportFragmentManager().beginTransaction().show(cloudStorageFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CameraLogger.d(tag, "onDestroy");
    }

    @Override
    protected void onPause() {
        // The sensor listener is stopped while the activity is paused; onResume turns it back on
        // when the active tab allows it.
        super.onPause();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is created only once, then enabled or disabled according to the active
        // fragment, which can also force portrait.
        if (orientationListener == null) {
            orientationListener = new OrientationListener(CameraStoragePanelActivity.this, changedListener);
        }
        if (isCloudTab) {
            setOrientationListenerEnabled(cloudStorageFragment.canEnterFullScreen());
        } else {
            setOrientationListenerEnabled(playbackFragment.isFullScreenAllowed());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fold tracking is registered on each start and removed in onStop.
        foldableManager.addWindowLayoutInfoListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        foldableManager.removeWindowLayoutInfoListener();
    }

    @Override
    public void updateEditState(boolean isCloud, boolean hasPermission) {
        if (isCloud) {
            mPresenter.getModel().setHasCloudControlPermission(hasPermission);
        } else {
            mPresenter.getModel().setHasSdcardControlPermission(hasPermission);
        }
        updateMoreButtonVisibility();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public int getSelectedCount() {
        // Returns the screen width in pixels, taken from the base class.
        return getScreenWidth();
    }

    @Override
    public int getThemeResId() {
        return CameraUIThemeUtils.getCurrentThemeResId();
    }

    @Override
    public void updateVisibility(boolean isCloud, boolean visibility) {
        if (isCloud) {
            mPresenter.getModel().setHasCloudWatchPermission(visibility);
        } else {
            mPresenter.getModel().setHasSdcardWatchPermission(visibility);
        }
        updateMoreButtonVisibility();
    }

    @Override
    public void onDataChanged() {
        // A data change returns the screen to portrait.
        switchToPortrait();
    }
}
