/*
 * Runs the shared screen for a device firmware update. It inflates one layout, reads the device id
 * and a night-mode flag from the launching intent, and exposes the IOtaUpdateView setters that a
 * presenter calls to drive the views. onCreate calls initData, initToolbar, initView and
 * initPresenter in that order, so usePrimaryProgress and supportAutoUpgrade are already taken from
 * the device before the views are set up. upgradeState is set through setUpgradeState and is read
 * by back navigation, the progress display, the notification sent in onStop and the result
 * returned from finish. Leaving during an upgrade goes either to the upgrade page of
 * OtaCallerService or to the home route.
 */
package com.calverex.smart.panel.newota.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.calverex.ota.R;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.PushCenterService;
import com.calverex.smart.api.bean.NotificationBean;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.panel.newota.OtaCallerService;
import com.calverex.smart.panel.newota.view.DynamicProgressBar;
import com.calverex.smart.panel.newota.view.IOtaUpdateView;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.ToastUtils2;
import unnamed.EventTracker;
import unnamed.Router;
import unnamed.ServiceManager;
import unnamed.ViewClickUtils;
import unnamed.BaseActivity;

public abstract class BaseOtaUpdateActivity extends BaseActivity implements IOtaUpdateView, View.OnClickListener {

    /**
     * Holds the upgrade phase set through setUpgradeState. Value 2 counts as upgrading in
     * isUpgrading, and value 11 makes updateProgressDisplay show the secondary bar at full. finish
     * returns the current value to the caller.
     */
    protected int upgradeState = 0;

    /**
     * The same id is used to post the notification in sendUpgradeNotification and to cancel it in
     * onDestroy, so the notification is removed when the screen is destroyed.
     */
    protected int notificationId = 100011;

    /**
     * initData clears this for BLE mesh devices. That switches updateProgress, showProgressBar and
     * hideProgress from the two dynamic bars to the indeterminate bar.
     */
    protected boolean usePrimaryProgress = true; // Use full progress bar

    protected String deviceId;
    /**
     * Cached copy that isNightMode rewrites each time it reads the intent.
     */
    protected boolean nightMode;

    /**
     * Set from the device bean in initData, which runs before initView decides whether the switch
     * row is shown.
     */
    protected boolean supportAutoUpgrade = false;
    private ProgressBar indeterminateProgressBar;
    private DynamicProgressBar primaryProgressBar;
    private DynamicProgressBar secondaryProgressBar;
    private RelativeLayout bannerLayout;
    private LinearLayout switchLayout;

    private TextView percentText;
    private ImageView iconImage;
    private RelativeLayout bottomLayout;

    private LinearLayout footerLayout;
    private TextView titleText;
    private TextView subTitleText;
    private TextView statusText;

    private TextView summaryText;
    private TextView descText;
    private TextView hintText;

    private TextView tipText;
    private TextView confirmButton;
    private SwitchButton autoUpgradeSwitch;

    private LinearLayout descLayout;


    private TextView warningText;
    private Animation pendingAnimation;
    /**
     * Starts true, so the first checked-change callback from the switch is swallowed. After that,
     * only setAutoUpgradeState raises it again.
     */
    private boolean ignoreSwitchEvent = true;

    /**
     * Resolved once when the activity is constructed. It can be null, so every use checks it
     * together with isAvailable.
     */
    private final OtaCallerService otaService = (OtaCallerService) ServiceManager.getInstance()
            .getService(AbsOtaCallerService.class.getName());

    private void setIgnoreSwitchEvent(boolean value) {
        ignoreSwitchEvent = value;
    }


    /**
     * Looks up views from the layout set in onCreate, so it must run after setContentView and
     * after initData.
     */
    private void initView() {
        subTitleText = findViewById(R.id.y);
        titleText = findViewById(R.id.q);
        confirmButton = findViewById(R.id.t);
        warningText = findViewById(R.id.w);
        tipText = findViewById(R.id.x);
        primaryProgressBar = findViewById(R.id.j);
        secondaryProgressBar = findViewById(R.id.i);
        statusText = findViewById(R.id.p);
        iconImage = findViewById(R.id.b);
        indeterminateProgressBar = findViewById(R.id.k);
        descLayout = findViewById(R.id.d);
        descText = findViewById(R.id.r);
        hintText = findViewById(R.id.s);
        switchLayout = findViewById(R.id.g);
        bannerLayout = findViewById(R.id.l);
        autoUpgradeSwitch = findViewById(R.id.h);
        bottomLayout = findViewById(R.id.m);
        footerLayout = findViewById(R.id.c);
        percentText = findViewById(R.id.o);
        LinearLayout headerLayout = findViewById(R.id.f);
        LinearLayout bodyLayout = findViewById(R.id.e);
        summaryText = (TextView) findViewById(R.id.u);
        TextView footerHint = (TextView) findViewById(R.id.v);
        confirmButton.setOnClickListener(this);

        // mutate gives this view its own drawable state. The alpha of 26 out of 255 (about 10
        // percent opacity) then does not change other users of the same background resource.
        footerLayout.getBackground().mutate().setAlpha(26);
        // Apply night mode styles
        if (isNightMode()) {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.a));
            bodyLayout.setBackgroundColor(getResources().getColor(R.color.a));
            confirmButton.setBackgroundResource(R.drawable.ota_dark_blue_color);
            confirmButton.setTextColor(Color.WHITE);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.d));
            subTitleText.setTextColor(getResources().getColor(R.color.e));
            titleText.setTextColor(getResources().getColor(R.color.e));
            warningText.setTextColor(getResources().getColor(R.color.e));
            tipText.setTextColor(getResources().getColor(R.color.f));
            statusText.setTextColor(getResources().getColor(R.color.f));
            descLayout.setBackgroundColor(getResources().getColor(R.color.d));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.d));
            hintText.setTextColor(Color.WHITE);
            descText.setTextColor(getResources().getColor(R.color.f));
            autoUpgradeSwitch.setBackDrawable(ContextCompat.getDrawable(this, R.drawable.ota_dark_switch_bg));
            summaryText.setTextColor(getResources().getColor(R.color.f));
            footerHint.setTextColor(getResources().getColor(R.color.e));
        }

        autoUpgradeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The swallowed event also clears the flag, so exactly one programmatic change is
                // skipped and later user toggles reach onAutoUpgradeChanged.
                if (ignoreSwitchEvent) {
                    setIgnoreSwitchEvent(false);
                    return;
                }
                onAutoUpgradeChanged(isChecked);
            }
        });

        // Reads the value initData left. If no device was found it is still false and the row
        // stays hidden.
        switchLayout.setVisibility(supportAutoUpgrade ? View.VISIBLE : View.GONE);
    }


    /**
     * Compares the current button label with the string resource used as the cancel label in both
     * dialogs, so callers can tell which mode the button is in from its text.
     */
    protected boolean isButtonTextCancel() {
        return TextUtils.equals(confirmButton.getText(), getString(com.calverex.smart.base.R.string.s));
    }


    @Override
    public void showBottomLayout() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAutoUpgradeState(boolean isChecked) {
        // The flag is raised only when the value actually changes, so the callback from this
        // setChecked is dropped and no stale flag is left behind.
        if (autoUpgradeSwitch.isChecked() != isChecked) {
            setIgnoreSwitchEvent(true);
        }
        autoUpgradeSwitch.setChecked(isChecked);
    }

    @Override
    public void hideConfirmButton() {
        ViewClickUtils.hide(confirmButton);
    }

    public boolean usePrimaryProgressBar() {
        // Return whether to use full progress bar
        return usePrimaryProgress;
    }


    /**
     * Only state 2 counts as upgrading. Every other value, including 11, does not.
     */
    protected boolean isUpgrading() {
        return upgradeState == 2;
    }


    @Override
    public void updateProgress(int progress) {
        // Only the bar chosen by usePrimaryProgressBar is updated; the other keeps its old value.
        if (usePrimaryProgressBar()) {
            primaryProgressBar.setCurrentProgress(progress); // Use full progress bar
        } else {
            indeterminateProgressBar.setProgress(progress);
        }
    }


    /**
     * Empty hook. It is reached only for switch changes that ignoreSwitchEvent does not swallow.
     */
    protected void onAutoUpgradeChanged(boolean checked) {

    }

    @Override
    public void setSummary(String summary) {
        summaryText.setText(summary);
    }

    public void onUpdateButtonClicked() {
        showUpdateConfirmDialog();
    }

    @Override
    public void setTitleText(String title) {
        titleText.setText(title);
    }


    public void showExitDialog() {
        FamilyDialogUtils.p(this,
                getString(R.string.i),
                getString(R.string.h),
                getString(com.calverex.smart.base.R.string.b2),
                getString(com.calverex.smart.base.R.string.s),
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object any) {
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object any) {
                        // Confirming leaves the screen. If the OTA caller service exists and is
                        // available it opens the upgrade page; otherwise the activity finishes and
                        // the home route opens. Cancelling only dismisses the dialog.
                        if (otaService != null && otaService.isAvailable()) {
                            otaService.openUpgradePage(BaseOtaUpdateActivity.this);
                        } else {
                            finish();
                            Router.open(BaseOtaUpdateActivity.this, "thingSmart://home");
                        }
                        return true;
                    }
                });
    }


    @Override
    public void setStatusText(String text) {
        statusText.setText(text);
    }


    public void showUpdateConfirmDialog() {
        FamilyDialogUtils.p(this,
                getString(R.string.u),
                getString(R.string.w),
                getString(R.string.o),
                getString(com.calverex.smart.base.R.string.s),
                false,
                new BooleanConfirmAndCancelListener() {

                    @Override
                    public boolean onConfirm(Object any) {
                        // Records a tracking event with a position attribute before handing over
                        // to onUpgradeConfirmed, which does nothing here unless a subclass
                        // overrides it.
                        Map<String, Object> map = new HashMap<>();
                        map.put("position", "mannul");
                        EventTracker.getInstance().trackEvent("thing_q0hmmdlvzzhf4k42c07071h09v5fexv4", map);
                        onUpgradeConfirmed();
                        return true;
                    }

                    @Override
                    public boolean onCancel(Object any) {
                        return true;
                    }
                });
    }


    public void sendUpgradeNotification() {
        PushCenterService pushService = (PushCenterService) ServiceManager.getInstance()
                .getService(PushCenterService.class.getName());
        // Nothing is shown when the push center service is not registered.
        if (pushService != null) {
            NotificationBean notificationBean = new NotificationBean();
            notificationBean.setContent(getResources().getString(R.string.G));
            notificationBean.setTitle(getResources().getString(R.string.H));
            notificationBean.setId(notificationId);

            // Tapping the notification targets the concrete subclass, via getClass(), with the
            // main action and launcher category.
            Intent intent = new Intent(this, getClass());
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationBean.setIntent(intent);

            pushService.showNotificaion(notificationBean);
        }
    }

    public abstract boolean shouldExitToHome();

    public abstract boolean isUpgradeCompleted();


    public void onUpgradeConfirmed() {

    }

    protected void setSwitchChecked(boolean checked) {
        autoUpgradeSwitch.setChecked(checked);
    }

    /**
     * Reads the "isNight" extra on every call, defaulting to false. It is called from initView,
     * initSystemBarColor, initToolbar and isUseCustomTheme.
     */
    public boolean isNightMode() {
        nightMode = getIntent().getBooleanExtra("isNight", false);
        return nightMode;
    }

    @Override
    public void hideProgress() {
        if (usePrimaryProgressBar()) {
            // Use full progress bar
            ViewClickUtils.hide(primaryProgressBar);
            ViewClickUtils.hide(secondaryProgressBar);
        } else {
            ViewClickUtils.hide(indeterminateProgressBar);
        }
    }

    @Override
    public void hideBottomLayout() {
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void setTipText(boolean show, String text) {
        tipText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so it is already in place when a later
        // call shows it.
        tipText.setText(text);
    }

    @Override
    public void showDescription(String description) {
        descLayout.setVisibility(View.VISIBLE);
        // A null or empty description is shown as empty text.
        descText.setText(TextUtils.isEmpty(description) ? "" : description);
    }

    @Override
    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    @Override
    public void stopProgressAnim() {
        primaryProgressBar.stopAnim();
    }


    @Override
    public void showConfirmButton() {
        ViewClickUtils.show(confirmButton);
    }

    @Override
    public void showToast(String text) {
        // Posts to the UI thread, so presenter callbacks running on other threads can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils2.showShort(BaseOtaUpdateActivity.this, text);
            }
        });
    }

    @Override
    public void finish() {
        // Every finish, including those from restartActivity and the exit paths, returns RESULT_OK
        // with the current upgradeState under "ota_upgrade_state".
        Intent resultIntent = new Intent();
        resultIntent.putExtra("ota_upgrade_state", upgradeState);
        setResult(Activity.RESULT_OK, resultIntent);
        super.finish();
    }

    @Override
    protected String getPageName() {
        return "BaseOtaUpdateActivity";
    }

    @Override
    public void updateProgressDisplay() {
        // State 11 shows the secondary bar at 100. Any other state stops its animation and hides
        // it.
        switch (upgradeState) {
            case 11:
                ViewClickUtils.show(secondaryProgressBar);
                secondaryProgressBar.setCurrentProgress(100);
                break;
            default:
                secondaryProgressBar.stopAnim();
                ViewClickUtils.hide(secondaryProgressBar);
                break;
        }
    }

    @Override
    public void showDialog(String title, String content, String cancelText, String confirmText, BooleanConfirmAndCancelListener listener) {

    }

    @Override
    public void hideIcon() {
        iconImage.setVisibility(View.GONE);
        // Also cancels and releases the held animation, if there is one.
        if (pendingAnimation != null) {
            pendingAnimation.cancel();
            pendingAnimation = null;
        }
    }


    @Override
    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
    }

    // ============================================================
    // Protected methods that can be overridden by subclasses
    // ============================================================
    protected void initPresenter() {
    }

    protected void initData() {
        // Missing id or missing device leaves the defaults: primary bar, no auto-upgrade row.
        // Example: isBleMesh true with isSigMeshWifi false selects the indeterminate bar.
        // isBleMesh true with isSigMeshWifi true still selects it if the ability is 5.
        deviceId = getIntent().getStringExtra("devId");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceBean deviceBean = getDeviceBean(deviceId);
        if (deviceBean != null) {
            boolean isBleMeshDevice = (deviceBean.isBleMesh() && !deviceBean.isSigMeshWifi())
                    || deviceBean.getAbility() == 5;
            if (isBleMeshDevice) {
                usePrimaryProgress = false;
            }
            supportAutoUpgrade = deviceBean.isSupportAutoUpgrade();
        }
    }

    @Override
    public void initSystemBarColor() {
        if (isNightMode()) {
            applyStatusBarColor(this, getResources().getColor(R.color.g));
        } else {
            super.initSystemBarColor();
        }
    }

    /**
     * Despite its name, colorResId receives a resolved color from getColor and passes it straight
     * to setStatusBarColor. Clearing the translucent flag and adding the system-bar-background
     * flag lets that color be drawn. setSystemUiVisibility(0) clears earlier system UI flags.
     */
    public static void applyStatusBarColor(Activity activity, int colorResId) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorResId);
        window.getDecorView().setSystemUiVisibility(0);

        ViewGroup contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        // The first content child stops fitting system windows and insets are requested again, so
        // its layout is recomputed under the recolored status bar.
        View child = contentView.getChildAt(0);
        if (child != null) {
            ViewCompat.setFitsSystemWindows(child, false);
            ViewCompat.requestApplyInsets(child);
        }
    }


    @Override
    protected void initToolbar() {
        // The parent sets up the toolbar first. In night mode this method then recolors the bar
        // background, the title text and the navigation icon.
        super.initToolbar();
        setTitle(getString(com.calverex.smart.base.R.string.w));
        setDisplayHomeAsUpEnabled(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        hideTitleBarLine();
        if (isNightMode()) {
            View mToolbar = findViewById(R.id.a);
            mToolBar.setBackgroundColor(getResources().getColor(R.color.d)); // Title bar background
            TextView textView = mToolBar.findViewById(com.calverex.smart.uispecs.R.id.h1); // Title color
            textView.setTextColor(getResources().getColor(com.calverex.smart.base.R.color.j));
            L.i("BaseOtaUpdateActivity", "the color of title: " + textView.getTextColors());
            Toolbar upgradeToolBar = mToolbar.findViewById(R.id.n);
            upgradeToolBar.setNavigationIcon(com.calverex.smart.base.R.drawable.thingsmart_back_white);
        }
    }

    @Override
    public void hideDescription() {
        descLayout.setVisibility(View.GONE);
    }

    @Override
    public void disableConfirmButton() {
        confirmButton.setAlpha(0.3f);
        confirmButton.setEnabled(false);
    }

    @Override
    public void showFooter() {
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isUseCustomTheme() {
        return isNightMode();
    }

    @Override
    public void showProgressBar() {
        if (usePrimaryProgressBar()) {
            ViewClickUtils.show(primaryProgressBar);
        } else {
            ViewClickUtils.show(indeterminateProgressBar);
        }
    }

    @Override
    public void setWarningText(boolean show, String text) {
        warningText.setVisibility(show ? View.VISIBLE : View.GONE);
        warningText.setText(text);
    }

    @Override
    public void restartActivity() {
        // finish sets the result first, then the same intent is relaunched. Zero transition
        // animations make the swap instant.
        finish();
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    @Override
    public void setPercentText(String text) {
        percentText.setText(text);
    }

    @Override
    public void showConfirmDialog(String title, String message, BooleanConfirmAndCancelListener listener) {
    }

    @Override
    public void onUpgradeStateChanged(int state) {
        // Callback method that can be overridden by subclasses
    }

    @Override
    public void setUpgradeState(int upgradeState) {
        // Only stores the value; it does not call onUpgradeStateChanged.
        this.upgradeState = upgradeState;
    }

    @Override
    public void onBackPressed() {
        // Upgrading and not completed shows the exit dialog; so does upgrading, completed and
        // exiting home. Upgrading, completed and not exiting home falls through to finishActivity.
        // When not upgrading, it exits home through the upgrade page or home route, or else calls
        // finishActivity.
        if (isUpgrading() && (!isUpgradeCompleted() || shouldExitToHome())) {
            showExitDialog();
        } else {
            if (shouldExitToHome()) {
                if (otaService != null && otaService.isAvailable()) {
                    otaService.openUpgradePage(this);
                } else {
                    finish();
                    Router.open(this, "thingSmart://home");
                }
            } else {
                finishActivity();
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t) {
            onUpdateButtonClicked();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initToolbar and initView look up views, so they must follow setContentView.
        setContentView(R.layout.a);
        initData();
        initToolbar();
        initView();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels through the system NotificationManager with the same id used when posting.
        notificationManager.cancel(notificationId);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Repeats the BLE mesh test from initData. The notification is posted only while state is
        // 2 and the device can still be found.
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceBean deviceBean = getDeviceBean(deviceId);
            if (deviceBean != null) {
                boolean isBleMeshDevice = (deviceBean.isBleMesh() && !deviceBean.isSigMeshWifi())
                        || deviceBean.getAbility() == 5;
                if (isBleMeshDevice && isUpgrading()) {
                    sendUpgradeNotification();
                }
            }
        }

    }

    protected DeviceBean getDeviceBean(String devId) {
        // Returns null when the device plugin is not registered; otherwise it looks the id up in
        // the cached device list.
        IThingDevicePlugin instance = PluginManager.service(IThingDevicePlugin.class);
        if (instance==null){
            return null;
        }
        return instance.getDevListCacheManager().getDev(devId);
    }

}
