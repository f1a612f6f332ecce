/*
 * Launch step that resolves a mini app's code configuration and decides whether the launch
 * proceeds, waits, succeeds or fails. check either applies a locally cached config at once, or
 * requests one asynchronously and returns WAITING, or, with no uniqueCode, registers the app
 * directly. The asynchronous paths resume through next or the callback. checkLaunchConfig copies
 * the config into the builder and handles reloadable tab pages, which share one instance stored
 * under the "TAB_MINI" route in MiniAppManager. Each path through check calls markLaunching once;
 * on the requested-config path this happens after the response arrives.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager;
import com.zenlanex.smart.gzlminiapp.core.bean.CodeConfigInfo;
import com.zenlanex.smart.gzlminiapp.core.bean.GZLMiniAppConfig;
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult;
import com.zenlanex.smart.gzlminiapp.core.platformconfig.PlatformConfigServiceImpl;
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.AbsPlatformConfigService;
import com.zenlanex.smart.gzlminiapp.open.api.platformconfig.OnPlatformConfigGetListener;

import java.util.Collections;
import java.util.List;

public class MiniAppLaunchStep extends BackTracker {

    /**
     * Adds the app to the registry and the state recorder and maps it under its own route. An app
     * with load status 1 is also stored under "TAB_MINI", where later launches look for the shared
     * tab instance. A null app is ignored.
     */
    private void registerApp(MiniApp app) {
        if (app == null) {
            return;
        }
        AppRegistry.INSTANCE.add(app);
        AppStateRecorder.getInstance().record(app.getAppId(), app.getBundleData());
        if (app.getLoadStatus() == 1) {
            MiniAppManager.getInstance().putMiniApp(app.getAppId(), "TAB_MINI", app);
        }
        MiniAppManager.getInstance().putMiniApp(app.getAppId(), app.getRoutePath(), app);
    }

    /**
     * Points this app's route at whatever instance is stored under "TAB_MINI" for the same app id,
     * so that route reuses the shared tab instance.
     */
    private void replaceWithTabApp(MiniApp app) {
        MiniApp miniApp = MiniAppManager.getInstance().getMiniApp(app.getAppId(), "TAB_MINI");
        MiniAppManager.getInstance().putMiniApp(app.getAppId(), app.getRoutePath(), miniApp);
    }

    /**
     * Runs on the executor thread. It applies the fetched config and requests the platform config
     * only when that yields TO_NEXT. Success and failure of the request both continue with next,
     * so a failed platform fetch does not stop the launch. Other states return here because
     * checkLaunchConfig has already answered the callback or is waiting.
     */
    private void fetchPlatformConfig(BackTracker.Builder builder, GZLCheckResult result, IGZLResultCallback callback,
                             String appId, String routePath, String uniqueCode) {
        CheckState state = checkConfigInfo(builder, (CodeConfigInfo) result.data, callback);
        MiniAppManager.getInstance().markLaunching(appId, routePath, uniqueCode);
        if (state != CheckState.TO_NEXT) {
            return;
        }
        AbsPlatformConfigService absPlatformConfigService = new PlatformConfigServiceImpl();
        CodeConfigInfo configInfo = (CodeConfigInfo) result.data;
        absPlatformConfigService.requestPlatformConfig(configInfo.getMiniprogramId(), configInfo.getChannelId(),
                true, builder.miniApp.getLaunchType() == 3, builder.getEntryPath(),
                new OnPlatformConfigGetListener() {
                    @Override
                    public void onFailure(boolean value) {
                        next(builder, callback);
                    }

                    @Override
                    public void onSuccess(boolean value) {
                        next(builder, callback);
                    }
                });
    }

    /**
     * Handles the asynchronous config response. Success with data goes to fetchPlatformConfig on
     * the executor, and success without data moves straight to the next step. Failure reports a
     * launch error and hands the failed result to the callback without calling next.
     */
    private void handleCheckResult(BackTracker.Builder builder, IGZLResultCallback callback,
                                   String appId, String routePath, String uniqueCode, GZLCheckResult result) {
        MiniAppLogger.info("launch step", "----code form net configInfo is: " + result.isSuccess);
        if (result.isSuccess) {
            if (result.data != null) {
                ThreadPools.getExecutor().execute(() -> fetchPlatformConfig(builder, result, callback, appId, routePath, uniqueCode));
            } else {
                MiniAppManager.getInstance().markLaunching(appId, routePath, uniqueCode);
                next(builder, callback);
            }
        } else {
            MiniAppManager.getInstance().markLaunching(appId, routePath, uniqueCode);
            ExitTracker.onLaunchError(uniqueCode, result.errorMessage);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    /**
     * Called when a watched tab app finishes loading. The route is switched to the tab instance
     * whatever the outcome, and only result code 2 counts as success, matching page index 2 in
     * checkLaunchConfig.
     */
    private void onTabCheckResult(BackTracker.Builder builder, IGZLResultCallback callback, int result) {
        replaceWithTabApp(builder.miniApp);
        if (callback != null) {
            callback.onResult(new GZLCheckResult(result == 2));
        }
    }

    /**
     * Always passes fromCache false, so the launch-time, entrance-binding and registration steps
     * of checkLaunchConfig run.
     */
    private CheckState checkConfigInfo(BackTracker.Builder builder, CodeConfigInfo info, @Nullable IGZLResultCallback<GZLCheckResult> callback) {
        return checkLaunchConfig(builder, info, callback, false);
    }

    @Override
    public CheckState check(BackTracker.Builder builder, @Nullable IGZLResultCallback<GZLCheckResult> callback) {
        ExitTracker.onLaunchStart(builder.miniApp);
        MiniApp miniApp = builder.miniApp;
        String appId = miniApp != null ? miniApp.getAppId() : null;
        String routePath = miniApp != null ? miniApp.getRoutePath() : null;
        String uniqueCode = miniApp != null && miniApp.getBundleData() != null
                ? miniApp.getBundleData().getString("uniqueCode", null) : null;
        // A panel launch time, when present, is stored under uniqueCode, or under the mini app id
        // when uniqueCode is empty.
        if (builder.miniApp != null && builder.miniApp.getBundleData() != null && builder.miniApp.getBundleData().containsKey("panelLaunchTime")) {
            long time = builder.miniApp.getBundleData().getLong("panelLaunchTime");
            ExitTracker.putLaunchTime(TextUtils.isEmpty(uniqueCode) ? builder.getMiniAppId() : uniqueCode, time);
        }

        MiniAppLogger.info("launch step", "----uniqueCode is: " + uniqueCode);
        // A non-empty uniqueCode means a config must be resolved. A local hit is checked
        // synchronously and its state returned; otherwise the request's callback continues the
        // launch and WAITING is returned now.
        if (!TextUtils.isEmpty(uniqueCode)) {
            CodeConfigInfo configInfo = ArrayRegistry.getLocalConfig(uniqueCode);
            if (configInfo != null) {
                MiniAppDebugHelper.INSTANCE.putMiniAppDebug(configInfo.getMiniprogramId(), false);
                MiniAppLogger.info("launch step", "----local code configInfo is not null----");
                CheckState state = checkConfigInfo(builder, configInfo, callback);
                MiniAppManager.getInstance().markLaunching(appId, routePath, uniqueCode);
                return state;
            }
            ArrayRegistry.requestConfig(uniqueCode, (result) -> handleCheckResult(builder, callback, appId, routePath, uniqueCode, result));
            return CheckState.WAITING;
        }
        registerApp(builder.miniApp);
        MiniAppManager.getInstance().markLaunching(appId, routePath, uniqueCode);
        MiniAppDebugHelper.INSTANCE.putMiniAppDebug(builder.miniApp.getAppId(), false);
        return CheckState.TO_NEXT;
    }

    /**
     * Copies the config into the builder and its MiniApp, then decides how tab pages launch. It
     * returns WAITING, SUCCESS or FAIL only for a reloadable tab page of an app with load status 1
     * whose shared tab app has page index 1, 2 or 4; every other case returns TO_NEXT. With a null
     * MiniApp only the version is set.
     */
    protected CheckState checkLaunchConfig(BackTracker.Builder builder, CodeConfigInfo info,
                                            @Nullable IGZLResultCallback<GZLCheckResult> callback, boolean fromCache) {
        ExitTracker.trackStep("init_operation", builder.miniApp);
        if (!fromCache) {
            long nativeStart = ExitTracker.getNativeStartTime(info.getEntranceCode());
            ExitTracker.putLaunchTime(info.getMiniprogramId(), nativeStart);
        }
        builder.setVersion(info.getMiniprogramVersion());
        if (builder.miniApp != null) {
            builder.miniApp.setAppId(info.getMiniprogramId());
            builder.miniApp.setEntryPath(info.getChannelId());
            // A page path already supplied under "miniPagePath" wins; otherwise the config's path
            // is stored under "path", which the tab lookup below reads.
            if (!builder.miniApp.getBundleData().containsKey("miniPagePath")) {
                builder.miniApp.getBundleData().putString("path", info.getMiniprogramPath());
            }
            builder.miniApp.getBundleData().putString("miniAppId", info.getMiniprogramId());
            // A pre flag on either the mini program id or the entrance code switches the launch to
            // the experience version.
            if (Boolean.TRUE.equals(MiniAppDebugHelper.getGoPre(info.getMiniprogramId()))
                    || Boolean.TRUE.equals(MiniAppDebugHelper.getGoPre(info.getEntranceCode()))) {
                MiniAppLogger.debug("TAB-PRE", "setConfigInfo isPreChange");
                builder.miniApp.getBundleData().putString("miniapp_pre_token", "experience");
                builder.setVersionType("experience");
            }

            if (!fromCache) {
                ExitTracker.bindEntranceCode(builder.miniApp, info.getEntranceCode());
            }
            GZLMiniAppConfig appConfig = builder.miniApp.getAppConfig();
            GZLMiniAppConfig.TabBar tabBarConfig = null;
            if (appConfig != null) {
                tabBarConfig = appConfig.getTabBar();
            }
            List<GZLMiniAppConfig.TabItem> list = null;
            if (tabBarConfig == null) {
                list = Collections.emptyList();
            } else {
                list = tabBarConfig.getList();
            }
            String path = builder.miniApp.getBundleData().getString("path");
            // true only when the page path is a tab page and the app needs a reload
            boolean tabPage = false;
            if (path != null) {
                String formatPath = MiniAppUtils.getPageKey(path);
                // Breaking out of the labeled block skips the reset below. A match without
                // needsReload leaves tabPage false, and when nothing matches the loop ends and
                // reaches the reset, which also leaves it false.
                findTab:
                {
                    for (GZLMiniAppConfig.TabItem item: list) {
                        if (TextUtils.equals(item.getPagePath(), formatPath)) {
                            if (builder.miniApp.needsReload()) {
                                tabPage = true;
                                break findTab;
                            }
                            break findTab;
                        }
                    }
                    tabPage = false;
                }
            }
            if (builder.miniApp.getLoadStatus() == 1 && tabPage) {
                Bundle extraLaunchOptions = builder.miniApp.getBundleData().getBundle("extraLaunchOptions");
                if (extraLaunchOptions == null) {
                    extraLaunchOptions = new Bundle();
                    builder.miniApp.getBundleData().putBundle("extraLaunchOptions", extraLaunchOptions);
                }
                extraLaunchOptions.putBoolean("isInAppTab", true);
                MiniApp tabApp = MiniAppManager.getInstance().getMiniApp(builder.miniApp.getAppId(), "TAB_MINI");
                // With no shared tab app yet, or one at page index 0, this app takes page index 1
                // and is registered, which also stores it under "TAB_MINI" because its load status
                // is 1.
                if (tabApp == null) {
                    builder.miniApp.setPageIndex(1);
                    registerApp(builder.miniApp);
                } else {
                    // Page indexes other than 0, 1, 2 and 4 fall out of the switch without
                    // registering and return TO_NEXT.
                    switch (tabApp.getPageIndex()) {
                        case 0:
                            builder.miniApp.setPageIndex(1);
                            registerApp(builder.miniApp);
                            break;
                        case 1:
                            // A tab app at index 1 makes this launch wait, and the watcher's
                            // result code later goes to onTabCheckResult.
                            TabLoadWatcher.INSTANCE.waitForLoad(builder.getMiniAppId(), (resultCode) -> {
                                onTabCheckResult(builder, callback, resultCode);
                            }
                            );
                            return CheckState.WAITING;
                        case 2:
                            // Index 2 reuses the shared instance and reports success at once;
                            // index 4 reports failure.
                            replaceWithTabApp(builder.miniApp);
                            if (callback != null) {
                                callback.onResult(new GZLCheckResult(true));
                            }
                            return CheckState.SUCCESS;
                        case 4:
                            if (callback != null) {
                                callback.onResult(new GZLCheckResult(false));
                            }
                            return CheckState.FAIL;
                    }
                }
            } else {
                // Non-tab launches register here only when the config did not come from cache.
                if (!fromCache) {
                    registerApp(builder.miniApp);
                }
            }
        }
        return CheckState.TO_NEXT;
    }
}
