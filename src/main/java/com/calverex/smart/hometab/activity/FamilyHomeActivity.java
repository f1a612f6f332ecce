/*
 * Hosts the home screen, built from swappable tab fragments. onCreate checks login and finishes
 * the activity when the user is logged out; otherwise it registers theme and lifecycle observers,
 * handles the route and killOther extras, and posts initHomeContent to run later. initHomeContent
 * either shows an upgrade screen that builds the tabs only after HomeDataLoader.upgrade succeeds,
 * or builds them at once through showHomeTabs. The tab controller is created late, so each
 * lifecycle, intent and result callback forwards to it only when it exists. Family switches come
 * in through onFamilyShift and rebuild the tabs when the home type changes, and each tab build
 * also starts the ad SDK consent flow.
 */
package com.calverex.smart.hometab.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.anythink.core.api.ATSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.after_login_guide.api.AbsAfterLoginGuideService;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.tab.BackPressObserver;
import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.appshell.model.TabModule;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.hometab.HomeApp;
import com.calverex.smart.hometab.R;
import com.calverex.smart.hometab.injection.HomeInjectionLifecycleObserver;
import com.calverex.smart.hometab.lifecycle.HomeAppLifecycleObserver;
import com.calverex.smart.hometab.splash.MiniAppLifeCycleUtils;
import com.calverex.smart.hometab.theme.OnFamilyChangeListener;
import com.calverex.smart.hometab.theme.ThemeChange;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.stencil.app.AppUiSdkConfig;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.PendingRouter;
import unnamed.ServiceLocator;
import unnamed.TabHostController;
import unnamed.ActivityStack;
import unnamed.EdgeToEdgeUtils;
import unnamed.TabControllerFactory;
import unnamed.ToastUtil;
import unnamed.ColorResolver;
import unnamed.PipelineTrigger;
import unnamed.ErrorLogger;
import unnamed.HomeTabsHelper;
import unnamed.TabItemFactory;
import unnamed.HomePageHelper;
import unnamed.SystemBarUtils;
import unnamed.HomeDataLoader;
import unnamed.TabConfigLoader;

@AndroidEntryPoint
public class FamilyHomeActivity extends HiltHostActivity implements OnFamilyChangeListener {

    /**
     * Resolved from ServiceLocator on first need, in checkLoginState or onLoginClick; stays null
     * if no such service is registered.
     */
    private AbsLoginEventService loginEventService;
    private HomeDataLoader homeDataLoader;
    private FrameLayout contentContainer;
    /**
     * Null until showHomeTabs runs, either from the posted initHomeContent or after a successful
     * upgrade, so every forwarding callback checks it first.
     */
    private TabHostController tabController;
    /**
     * Wall-clock time at which onCreate ran.
     */
    long createdAtMillis;
    private ThemeChange themeChange;
    /**
     * Route parsed from the latest intent; it is held until the next onResume, where it runs once
     * and is cleared.
     */
    private PendingRouter pendingRoute;
    /**
     * The upgrade-screen views from here to loginLink are assigned only in showUpgradeView, and
     * the loadHomeData callbacks dereference them.
     */
    private View progressView;
    private View loadingView;
    private View errorView;
    private Button retryButton;
    private SimpleDraweeView upgradeAnimView;
    private TextView loginLink;
    /**
     * IDs of intent-driven dialogs now on screen, created lazily; an ID is removed on dismiss so
     * the same dialog can be shown again later.
     */
    private List<String> shownDialogIds;
    private boolean resumeDone = false;
    /**
     * atAppId and atAppKey are passed to ATSDK.init once the consent dialog is dismissed.
     */
    private String atAppId = "YOUR_AT_APP_ID";
    private String atAppKey = "YOUR_AT_APP_KEY";



    /**
     * Tags the tab bar, top divider and tab content inside the R.id.c container through
     * HomePageHelper.tagView; each view that is not found is skipped, and the method returns early
     * if the container itself is absent.
     */
    private void markHomeTabViews() {
        View contentMount = this.findViewById(R.id.c);
        if (contentMount == null) {
            return;
        }
        View tabWidget = contentMount.findViewById(android.R.id.tabs);
        View tabContent = contentMount.findViewById(android.R.id.tabcontent);
        View tabContainer = contentMount.findViewById(R.id.h);
        if (tabWidget != null) {
            HomePageHelper.tagView(tabWidget, "home_tab_bar");
        }
        if (tabContainer != null) {
            HomePageHelper.tagView(tabContainer, "home_tab_divider");
        }
        if (tabContent != null) {
            HomePageHelper.tagView(tabContent, "home_tab_content");
        }
    }

    /**
     * Removes every fragment, each in its own synchronous transaction. When state is already saved
     * it uses commitNowAllowingStateLoss, because commitNow would throw; an exception for one
     * fragment is logged and the loop goes on to the next.
     */
    private void clearFragments() {
        L.i("MistHomeActivity", "clearFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                L.i("MistHomeActivity",
                        "clearFragment remove: " + fragment.getClass().getSimpleName() + ", frag hash: "
                        + Integer.toHexString(System.identityHashCode(fragment)));
                try {
                    if (fragmentManager.isStateSaved()) {
                        transaction.remove(fragment).commitNowAllowingStateLoss();
                        continue;
                    }
                    transaction.remove(fragment).commitNow();
                } catch (Exception e) {
                    L.e("MistHomeActivity",
                            "clearFragment hash: " + Integer.toHexString(System.identityHashCode(fragment))
                            + ", remove: " + e.getLocalizedMessage());
                }
            }
            fragments.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        L.i("MistHomeActivity", "onCreate, activity hash: " + Integer.toHexString(System.identityHashCode(this)) + ", savedInstanceState is null: " + (savedInstanceState == null));
        this.createdAtMillis = System.currentTimeMillis();
        this.homeDataLoader = new HomeDataLoader();
        // Runs before setContentView, so fragments restored by super.onCreate from saved state are
        // dropped before fresh tabs are created.
        this.clearFragments();
        this.setContentView(R.layout.b);
        this.contentContainer = this.findViewById(R.id.c);

        // A logged-out check has already called finish, and the early return leaves themeChange
        // null, which onFamilyShift guards against.
        boolean loginOk = this.checkLoginState();
        if (!loginOk) {
            return;
        }

        this.themeChange = new ThemeChange(this, this);
        this.getLifecycle().addObserver(this.themeChange);
        this.getLifecycle().addObserver(new HomeAppLifecycleObserver());

        if (HomeApp.isEnabled()) {
            this.getLifecycle().addObserver(new HomeInjectionLifecycleObserver());
        }

        HomePageHelper.init(this);
        this.finishOtherActivities(this.getIntent());
        this.consumeRouteIntent(this.getIntent());
        // Posting defers tab building until the message queue runs after onCreate, which keeps it
        // off the creation pass.
        this.findViewById(R.id.b).post(this::initHomeContent);
        // When opened from a mini app, a view with the splash background is laid over the whole
        // window through WindowManager and removed when the splash-finish callback fires; any
        // failure is only printed.
        if (getIntent() != null && MiniAppLifeCycleUtils.isFromMiniApp(getIntent().getStringExtra("fromActivityConow"))) {
            try {
                final View customSplashView = new View(this);
                customSplashView.setBackgroundResource(MiniAppLifeCycleUtils.getSplashBackground());
                this.getWindowManager().addView(customSplashView, this.getWindow().getAttributes());
                MiniAppLifeCycleUtils.doOnSplashFinish(() -> {
                    // Remove custom splash view
                    removeOverlayView(customSplashView);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // HomePageHelper gets the first chance at the intent. A route intent is then only stored
        // for onResume; any other intent becomes the current intent and is run through event
        // handling, killOther and the tabs.
        if (!HomePageHelper.handleNewIntent(this, intent)) {

            if (this.consumeRouteIntent(intent)) {
                return;
            }

            setIntent(intent);
            this.handleEventIntent(intent);
            this.finishOtherActivities(intent);

            if (tabController != null) {
                tabController.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (tabController != null) {
            tabController.onRestart();
        }
    }

    /**
     * super is not called, so every permission result goes only to HomePageHelper together with
     * the tab controller.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        HomePageHelper.dispatchRequestPermissionsResult(this, tabController, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.pendingRoute != null) {
            this.pendingRoute.route(this);
            this.pendingRoute = null;
        }

        if (tabController != null) {
            tabController.onResume();
        }
    }

    @Override
    public boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // The visible fragment gets the first chance at the back key when it implements
        // BackPressObserver.
        if (tabController != null && tabController.getCurrentFragment() instanceof BackPressObserver) {
            handled = ((BackPressObserver) tabController.getCurrentFragment()).onBackPressed();
        }
        // Without double-back-to-exit, an unhandled back key falls through to super; with it, an
        // unhandled key goes to handleBackPress and is always consumed.
        if (!AppUiSdkConfig.isDoubleBackToExit()) {
            return !handled ? super.onPanelKeyDown(keyCode, event) : handled;
        }
        if (handled) {
            return true;
        }
        handleBackPress();
        return true;
    }

    /**
     * Static, so it is shared by all instances; volatile because the Timer thread resets it.
     */
    private static volatile boolean backPressedOnce = false;
    /**
     * The first press shows a toast and arms the flag, and a Timer thread clears it 2000 ms later.
     * For example, a press at 0 ms shows the toast, a press at 1500 ms exits, and a press at 2500
     * ms shows the toast again.
     */
    protected void handleBackPress() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.show(this, getString(R.string.a) +" " + getString(R.string.b));
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            exitApp();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        if (tabController != null) {
            tabController.onPause();
        }
    }

    /**
     * Removes the splash overlay that onCreate added through the same WindowManager.
     */
    private void removeOverlayView(View customSplashView) {
        getWindowManager().removeView(customSplashView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 12340 go only to HomePageHelper with the flag false and are
        // kept from super; every other code is dispatched with true and then passed to super.
        if (requestCode == 12340) {
            HomePageHelper.dispatchActivityResult(tabController, requestCode, resultCode, data, false);

        } else {
            HomePageHelper.dispatchActivityResult(tabController, requestCode, resultCode, data, true);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // If HomePageHelper intercepts the request, super is skipped and no activity is started
        // from here.
        if (!HomePageHelper.interceptStartActivityForResult(this, intent, requestCode, options)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void setSystemBarsPadding(View view) {
        // Acts only when EdgeToEdgeUtils reports the app targets Android 15; the status bar icon
        // mode then follows whether the theme's B1 background color is light.
        if (!EdgeToEdgeUtils.isTargetingAndroid15(ServiceLocator.getApplication())) {
            return;
        }
        boolean isLight = ThingTheme.INSTANCE.isLightColor(ThingTheme.INSTANCE.getB1());
        new StringBuilder().append(getClass().getSimpleName()).append(" background:B1 isLightColor? ").append(isLight);
        SystemBarUtils.setLightMode(this, isLight);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (tabController != null) {
            tabController.onStop();
        }
    }

    @Override
    public void finish() {
        // Finishing is gated by HomePageHelper.canFinish, so the finish call in checkLoginState
        // also depends on it.
        if (HomePageHelper.canFinish(this)) {
            super.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        HomePageHelper.saveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Any exception thrown while restoring is printed and swallowed, so bad saved state does
        // not stop the activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);

            HomePageHelper.restoreInstanceState(savedInstanceState);
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i("MistHomeActivity", "onDestroy, activity hash: " + Integer.toHexString(System.identityHashCode(this)));

        // The helper is detached before the tabs get their own onDestroy.
        HomePageHelper.detach(this);

        if (tabController != null) {
            tabController.onDestroy();
        }
    }

    @Override
    public void initSystemBarColor() {
        SystemBarUtils.initSystemBarColor(this);
    }

    @Override
    public boolean needLogin() {
        // Login is checked by checkLoginState in onCreate instead.
        return false;
    }

    @Override
    public void onFamilyShift(long familyId, int homeType) {
        if (this.themeChange == null) {
            return;
        }

        int floatThemeType = this.themeChange.getCurrentHomeType();
        // A value of -1 means ThemeChange has no current type. Existing tabs are then kept and
        // only re-attached, re-tagged, rebound and restyled; if no tabs exist yet, nothing
        // happens.
        if (floatThemeType == -1) {
            L.i("MistHomeActivity", "onFamilyShift, currentHomeType is not valid, no action needed");
            if (this.tabController != null) {
                HomePageHelper.detach(this);
                HomePageHelper.attach(this);

                this.themeChange.reset();
                this.markHomeTabViews();

                HomePageHelper.bindTabController(tabController);
                this.applyTabStyle();
            }
            return;
        }

        // Only a change of home type rebuilds the tabs; for example, 0 moving to 2 clears the
        // fragments and builds the whole-house layout if the service supports it. showHomeTabs
        // attaches the helper again.
        if (floatThemeType != homeType) {
            L.i("MistHomeActivity", "onFamilyShift, homeType changed, updating...");
            this.clearFragments();
            HomePageHelper.detach(this);
            this.showHomeTabs(homeType);
        } else {
            L.i("MistHomeActivity", "onFamilyShift, homeType is same, no action needed");
        }
    }


    /**
     * Needs a non-null tabController. The page limit is set to the tab count, so with 4 tabs all 4
     * pages are kept loaded.
     */
    private void applyTabStyle() {
        List<Fragment> tabList = tabController.getFragments();
        if (tabList != null) {
            tabController.setPageLimit(tabList.size());
        }

        tabController.setScrollable(false);
        tabController.setTabBackgroundColor(ColorResolver.getColor(this, R.color.a));
        tabController.setTopDivider(ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c),
                this.getResources().getDimensionPixelSize(com.calverex.smart.appshell.R.dimen.a));
        tabController.getFragments();
    }

    private void scheduleIdleWork() {
        // The idle handler returns false, so preloadHomeScenario runs once, at the first idle
        // moment of the main looper.
        Looper.myQueue().addIdleHandler(FamilyHomeActivity::preloadHomeScenario);
    }
    /**
     * Releases the global model and then finishes every activity in ActivityStack.
     */
    private static void exitApp() {
        com.calverex.stencil.global.model.GlobalModelManager.getInstance().release();
        ActivityStack.finishAll();
        L.i("MistHomeActivity", "exit app");
    }


    private void finishOtherActivities(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            String killOther = intent.getStringExtra("killOther");
            // Only the exact string "true" counts; this activity's local class name is passed so
            // that it is the one left running. Any throwable is logged.
            if ("true".equals(killOther)) {
                ActivityStack.finishOthers(this.getLocalClassName());
            }
        } catch (final Throwable throwable) {
            ErrorLogger.error("MistHomeActivity", "finishOthers", throwable);
        }
    }

    private static boolean preloadHomeScenario() {
        PipelineTrigger.init();
        PipelineTrigger.trigger("com.calverex.smart.hometab.api.HomeCreatePipelineScenarioType");
        // Returning false removes the idle handler after this single run.
        return false;
    }

    /**
     * Called from the dialog's dismiss listener, so the same dialog_id may be shown again.
     */
    private void removeDialogId(String dialogId, DialogInterface dialog) {
        this.shownDialogIds.remove(dialogId);
    }

    private void initHomeContent() {
        // On the upgrade path the tabs wait for loadHomeData to succeed, and
        // HomeTabsHelper.onTabsCreated is called only on the direct path; idle work is scheduled
        // on both paths.
        if (this.homeDataLoader.needUpgrade()) {
            this.showUpgradeView();
        } else {
            int homeType = this.resolveHomeType();
            this.showHomeTabs(homeType);
            this.showAfterLoginGuide();
            HomeTabsHelper.onTabsCreated(this, this.tabController.getFragments());
        }

        this.scheduleIdleWork();
    }

    /**
     * Hides the error view and runs the upgrade again.
     */
    private void onRetryClick(View v) {
        this.errorView.setVisibility(View.GONE);
        this.loadHomeData();
    }

    private void onLoginClick(View v) {
        if (this.loginEventService == null) {
            this.loginEventService = (AbsLoginEventService) ServiceLocator.getService(AbsLoginEventService.class.getName());
        }
        if (this.loginEventService != null) {
            this.loginEventService.setLoginEnabled(this, false);
        }
    }

    /**
     * Needs a non-empty dialog_id, and an ID already on screen is ignored. A missing confirm label
     * falls back to a string resource and a null title becomes an empty string. The ID is recorded
     * before the dialog is shown; if no Dialog is returned, no dismiss listener is set and the ID
     * stays recorded.
     */
    private void showDialogFromIntent(Intent intent) {
        if (this.shownDialogIds == null) {
            this.shownDialogIds = new ArrayList<>();
        }

        String dialogId = intent.getStringExtra("dialog_id");
        if (TextUtils.isEmpty(dialogId)) {
            return;
        }

        String content = intent.getStringExtra("dialog_txt");
        String title = intent.getStringExtra("dialog_title");
        String confirmText = intent.getStringExtra("confirm_button");

        if (this.shownDialogIds.contains(dialogId)) {
            return;
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirmText = this.getResources().getString(com.calverex.smart.base.R.string.b2);
        }

        this.shownDialogIds.add(dialogId);
        String finalDialogId = dialogId;
        Dialog dialog = FamilyDialogUtils.showConfirmAndCancelDialog(this, title == null ? "" : title, content, confirmText, "", new FamilyDialogUtils.ConfirmAndCancelListener() {
            @Override
            public void onConfirmClick() {
                // Dialog confirmed
            }

            @Override
            public void onCancelClick() {
                // Dialog cancelled
            }
        });
        if (dialog != null) {
            dialog.setOnDismissListener(dialogInterface -> FamilyHomeActivity.this.removeDialogId(finalDialogId, dialogInterface));
        }
    }

    /**
     * Only the event types switch_family and show_dialog are acted on; this runs from onNewIntent,
     * not for the launch intent.
     */
    private void handleEventIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String eventType = intent.getStringExtra("event_type");
        if (eventType == null) {
            return;
        }

        switch (eventType) {
            case "switch_family":
                String targetFamilyId = intent.getStringExtra("id");
                HomePageHelper.switchFamily(targetFamilyId);
                break;
            case "show_dialog":
                this.showDialogFromIntent(intent);
                break;
        }
    }

    /**
     * Looks up the type of the current home ID and stores it back into ThemeChange when found, so
     * a lookup of 2 sets 2 and returns 2; a null lookup returns 0 and leaves ThemeChange
     * unchanged.
     */
    private int resolveHomeType() {
        Integer themeType = this.themeChange.getHomeType(this.themeChange.getCurrentHomeId());
        if (themeType != null) {
            this.themeChange.setHomeType(themeType);
        }

        return themeType == null ? 0 : themeType;
    }

    private boolean consumeRouteIntent(Intent intent) {
        // Overwritten on every call, so a non-route intent also clears any earlier pending route.
        this.pendingRoute = PendingRouter.parse(this, intent);
        return this.pendingRoute != null;
    }


    /**
     * Attaches the helper, resets the theme and empties the container, then builds a tab
     * controller by one of three means: a filtered whole-house list, a custom config file, or the
     * default set. Each build also binds and styles the tabs and starts the ad consent flow.
     */
    private void showHomeTabs(int homeType) {
        L.i("MistHomeActivity", "showCommon");
        HomePageHelper.attach(this);
        this.themeChange.reset();
        this.contentContainer.removeAllViews();

        String customTabConfig = TabItemFactory.getInstance().getTabConfigFile();
        AbsWholeHouseService wholeHouseService = (AbsWholeHouseService) ServiceLocator.getService(AbsWholeHouseService.class.getName());
        boolean supportWholeHouse = wholeHouseService != null ? wholeHouseService.isSupportWholeHouse() : false;
        // This branch needs home type 2 and a registered whole-house service that reports support;
        // it falls back to tab_config.json when no custom file is set.
        if (homeType == 2 && supportWholeHouse) {
            if (TextUtils.isEmpty(customTabConfig)) {
                customTabConfig = "tab_config.json";
            }

            TabModule defaultTabModule = TabConfigLoader.load(this, customTabConfig);
            TabModule filteredModule = new TabModule();
            filteredModule.defaultSelect = "light_room_page_index";
            filteredModule.tabList = new ArrayList<>();

            boolean needAddLightRoomTab = true;
            boolean hasDeviceTab = false;
            // Drops thing_device and thing_diy_room and copies each other tab's index, name and
            // tabGetter into a new config.
            for (TabConfig config : defaultTabModule.tabList) {
                if (config.name.equals("thing_device") || config.name.equals("thing_diy_room")) {
                    hasDeviceTab = true;
                } else {
                    if (config.name.equals("light_room_page_index")) {
                        needAddLightRoomTab = false;
                    }

                    TabConfig newConfig = new TabConfig();
                    newConfig.index = config.index;
                    newConfig.name = config.name;
                    newConfig.tabGetter = config.tabGetter;
                    filteredModule.tabList.add(newConfig);
                }
            }

            // The light-room tab is prepended only when a device tab was dropped and no light-room
            // tab was present, and then it stays the default. Otherwise the first remaining tab is
            // the default. For example, thing_device, scene, me becomes light_room, scene, me;
            // light_room, thing_device, me becomes light_room, me with light_room as the default.
            if (!needAddLightRoomTab || !hasDeviceTab) {
                filteredModule.defaultSelect = filteredModule.tabList.get(0).name;
            } else {
                TabConfig lightRoomConfig = new TabConfig();
                // Index 0 is set on the new tab only; the copied tabs keep their own index values.
                lightRoomConfig.index = 0;
                lightRoomConfig.name = "light_room_page_index";
                lightRoomConfig.tabGetter = "com.calverex.smart.homepage.light.room.tab.LightRoomTabGetter";
                filteredModule.tabList.add(0, lightRoomConfig);
            }

            this.tabController = TabControllerFactory.createFromTabList(this, filteredModule.tabList, filteredModule.defaultSelect, R.id.c);
        } else if (!TextUtils.isEmpty(customTabConfig)) {
            this.tabController = TabControllerFactory.createFromConfig(this, customTabConfig, R.id.c);
        } else {
            this.tabController = TabControllerFactory.createDefault(this, R.id.c);
        }

        HomePageHelper.bindTabController(this.tabController);
        this.applyTabStyle();
        // Runs on every tab build, including rebuilds after a family shift.
        initAtSdkWithConsent();
    }

    private void showAfterLoginGuide() {
        AbsAfterLoginGuideService guideService = (AbsAfterLoginGuideService) ServiceLocator.getService(AbsAfterLoginGuideService.class.getName());
        // Shown only while the stored flag is unset; setting the flag after the view is added
        // limits the guide to once across launches.
        if (guideService != null && guideService.shouldShowGuide() && guideService.createGuideView(this) != null
                && !ThingSecurityPreferenceGlobalUtil.getBoolean("guide_view_has_shown")) {
            ViewGroup rootContainer = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
            rootContainer.addView(guideService.createGuideView(this));
            ThingSecurityPreferenceGlobalUtil.set("guide_view_has_shown", true);
        }
    }

    private void showUpgradeView() {
        ViewStub homeUpgradeViewStub = (ViewStub) this.findViewById(R.id.k);
        // The upgrade views exist only after this inflate, so the lookups below depend on it.
        homeUpgradeViewStub.inflate();

        this.progressView = this.findViewById(R.id.g);
        this.loadingView = this.findViewById(R.id.f);
        this.errorView = this.findViewById(R.id.e);
        this.retryButton = (Button) this.findViewById(R.id.a);
        this.upgradeAnimView = (SimpleDraweeView) this.findViewById(R.id.d);
        this.loginLink = (TextView) this.findViewById(R.id.j);

        this.progressView.setVisibility(View.VISIBLE);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("res://" + this.getPackageName() + "/" + R.drawable.homepage_anim_upgrade))
                .setAutoPlayAnimations(true)
                .build();
        this.upgradeAnimView.setController(controller);
        this.upgradeAnimView.setColorFilter(ThingTheme.INSTANCE.getM1(), PorterDuff.Mode.SRC_IN);
        // The upgrade starts before the click listeners are set.
        this.loadHomeData();
        // Retry button click
        this.retryButton.setOnClickListener(this::onRetryClick);
        // Login link click
        this.loginLink.setOnClickListener(this::onLoginClick);
    }

    /**
     * The error callback shows the error view; success hides all three views and builds the tabs
     * and guide as the direct path does. Valid only after showUpgradeView has assigned the views.
     */
    private void loadHomeData() {
        this.homeDataLoader.upgrade(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                FamilyHomeActivity.this.errorView.setVisibility(View.VISIBLE);
                FamilyHomeActivity.this.loadingView.setVisibility(View.GONE);
                FamilyHomeActivity.this.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                FamilyHomeActivity.this.loadingView.setVisibility(View.GONE);
                FamilyHomeActivity.this.errorView.setVisibility(View.GONE);
                FamilyHomeActivity.this.progressView.setVisibility(View.GONE);

                int homeType = FamilyHomeActivity.this.resolveHomeType();
                FamilyHomeActivity.this.showHomeTabs(homeType);
                FamilyHomeActivity.this.showAfterLoginGuide();
            }
        });
    }

    /**
     * When logged out, it disables login through the login service, if one is registered, and then
     * calls finish.
     */
    private boolean checkLoginState() {
        if (!this.homeDataLoader.isLoggedIn()) {
            L.i("MistHomeActivity", "relogin");

            this.loginEventService = (AbsLoginEventService) ServiceLocator.getService(AbsLoginEventService.class.getName());
            if (this.loginEventService != null) {
                this.loginEventService.setLoginEnabled(this, false);
            }

            this.finish();
            return false;
        }

        return true;
    }

    /**
     * Finds the running process whose pid matches this one; returns null when the process list is
     * null or no entry matches.
     */
    public String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
        if (runningAppList == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo process : runningAppList) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * Shows the GDPR consent dialog in the main process and initializes the ad SDK once it is dismissed.
     */
    public void initAtSdkWithConsent() {

        // The consent dialog is shown only in the main process; the SDK is initialized in its
        // dismiss callback, whatever the consent result.
        if (isMainProcess(this)) {

            ATSDK.showGDPRConsentDialog(this, new ATGDPRConsentDismissListener() {
                @Override
                public void onDismiss(ConsentDismissInfo consentDismissInfo) {
                    ATSDK.init(FamilyHomeActivity.this, atAppId, atAppKey);
                    // These calls set the local strategy asset path, enable network debug logging
                    // and run the integration check.
                    ATSDK.setLocalStrategyAssetPath(FamilyHomeActivity.this, "localStrategy");
                    ATSDK.setNetworkLogDebug(true);
                    ATSDK.integrationChecking(FamilyHomeActivity.this);
                    L.i("MistHomeActivity", "showGDPRConsentDialog dismiss");
                }
            });
        }
    }

    /**
     * Compares the package name with the current process name; a null context counts as the main
     * process, and any exception counts as not.
     */
    public boolean isMainProcess(Context context) {
        if (context != null) {
            try {
                L.i("MistHomeActivity", "packagename: " + context.getPackageName()
                        + "  processName: "
                        + getProcessName(context));
                return context.getPackageName().equals(getProcessName(context));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String getPageName() {
        return "MistHomeActivity";
    }
}
