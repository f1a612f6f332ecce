/*
 * A static startup coordinator. initSdk runs the chain in order: logging, main-process callbacks
 * with Fresco started in the background, client context and config, the Thing SDK with a region
 * provider, language debug, core preparation and the launcher callback. resolveEnv calls initCore
 * and picks the environment that initSdk expects. The initOnStart flag is shared by
 * handleLauncherActivity and initOnce: whichever runs first sets it, and both then do nothing.
 * CoreSdk.startCore runs only through initOnce, when an activity other than the first launcher
 * activity is created.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.api.IThingCubeHttpBridge;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.base.provider.ApiUrlProvider;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.user.api.INeedLoginWithTypeListener;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.android.user.bean.LoginOutBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.asynclib.AsyncLog;
import com.calverex.smart.base.R;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.dynamic.string.api.AbsLanguageDebugStatusService;
import com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType;
import com.calverex.smart.interior.api.IThingUserPlugin;
import com.calverex.smart.privatecloud.plug.api.AbsPlugPrivateCloudService;
import com.calverex.smart.privatecloud.plug.api.IPlugPrivateCloud;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.calverex.smart.webcontainer_api.WebContainerService;
import com.calverex.stencil.debug.AbstractDebugConfigService;
import com.calverex.utilscore.logger.ILogger;
import com.calverex.utilscore.ui.IToast;

import java.util.List;

/**
 * 应用初始化类
 * 管理SDK初始化、后台服务启动及应用生命周期回调
 */
public class AppInitializer {
    private static final Object initLock = new Object();
    /**
     * Set by handleLauncherActivity or initOnce. Once it is true, both return without work for the
     * rest of the process.
     */
    private static boolean initOnStart = false;

    /**
     * 同步Cube域名配置
     * 非Cube用户时，将保存的cube_domain_config写入当前用户的域名并保存
     */
    private static void syncCubeDomain() {
        IThingCubeHttpBridge httpBridge = PluginManager.service(IThingCubeHttpBridge.class);
        // Without the cube bridge service, no rules are loaded and the saved user domain is left
        // unchanged.
        if (httpBridge == null) {
            return;
        }
        // 加载配置规则
        httpBridge.getCubeHybridConfig().loadRules(ServiceLocator.getApplication());

        // 获取用户插件
        IThingUserPlugin userPlugin = PluginManager.service(IThingUserPlugin.class);
        if (userPlugin != null) {
            IUser user = userPlugin.getUserInstance();
            User curUser = user.getUser();
            // The domain is rewritten only for a logged-in user with no public user whose uid is
            // not a cube uid. The stored cube_domain_config value then replaces the mobile API URL
            // and is persisted.
            if (curUser != null && curUser.getPublicUser() == null
                    && !httpBridge.thingCubeHybridUtils().isCubeUid(curUser.getUid())) {
                curUser.getDomain().setMobileApiUrl(FeatureSwitch.getString("cube_domain_config", ""));
                user.saveUser(curUser);
            }
        }
    }

    /**
     * 在Activity创建时，若不是首次启动的启动器Activity则调用
     */
    static void onStart() {
        // Delegates to initOnce, so every call after the first initialization is a no-op.
        initOnce();
    }

    /**
     * 处理启动Activity回调
     *
     * @param activity 当前Activity对象
     * @return true - 当前为启动器Activity且首次初始化，false - 已初始化或不是启动器Activity
     */
    private static boolean handleLauncherActivity(Activity activity) {
        if (initOnStart) {
            return false;
        }
        IThingCubeHttpBridge httpBridge = PluginManager.service(IThingCubeHttpBridge.class);
        // Returning false here sends the caller on to onStart, so a launcher activity created
        // without the cube bridge still starts the core through initOnce.
        if (httpBridge == null) {
            return false;
        }
        boolean sameActivity = false;
        // 查询所有启动器Activity
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Lists every activity that answers MAIN with category LAUNCHER. The match below compares
        // class names only, so a created activity whose class is the manifest's launcher class
        // counts as the launcher.
        List<ResolveInfo> ril = activity.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo ri : ril) {
            ComponentName resolved = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            if (resolved.getClassName().equals(activity.getClass().getName())) {
                sameActivity = true;
                break;
            }
        }

        if (sameActivity) {
            if (!initOnStart) {
                // This path sets the flag but does not call CoreSdk.startCore. It only makes sure
                // Fresco is ready if the background init from initSdk has not finished yet.
                initOnStart = true;
                if (!FrescoHelper.isInitialized()) {
                    FrescoHelper.init(ServiceLocator.getApplication());
                }
                // True makes onCreated return before onStart, so this first creation does no
                // further initialization.
                return true;
            }
        }
        return false;
    }

    /**
     * 解析环境配置
     *
     * @param isDebug 是否为调试模式
     * @param app    Application实例
     * @return 返回包含当前环境类型的EnvConfig对象，例如：
     *         ONLINE: 线上环境
     *         PREVIEW: 预发布环境
     *         DAILY: 日常环境
     */
    public static EnvConfig resolveEnv(boolean isDebug, Application app) {
        // 初始化核心模块
        AppInitializer.initCore(isDebug, app);

        // 获取调试配置服务
        AbstractDebugConfigService debugConfigService = (AbstractDebugConfigService) ServiceLocator
                .findService(AbstractDebugConfigService.class.getName());

        // 如果调试配置服务存在，根据服务返回的环境类型创建EnvConfig对象
        if (debugConfigService != null) {
            // initCore has already run above, so CoreSdk is initialized before the service lookup.
            // If a debug config service is registered, the state it reports wins over the ONLINE
            // default.
            return new EnvConfig(debugConfigService.L1());
        }

        // 如果调试配置服务不存在，默认使用线上环境
        return new EnvConfig(EnvConfig.ConnectionState.ONLINE);
    }

    /**
     * 初始化SDK
     *
     * @param application     Application实例
     * @param appKey          SDK的App Key
     * @param appSecret       SDK的App Secret
     * @param envConfig        环境配置
     * @param scheme          应用URL链接跳转使用的Scheme
     * @param applicationModel 应用程序型号，用于区分不同应用配置
     * @param isDebug         是否为调试模式
     */
    public static void initSdk(final Application application,
                               @NonNull String appKey, @NonNull String appSecret,
                               @NonNull EnvConfig envConfig, @NonNull String scheme,
                               @NonNull String applicationModel, boolean isDebug) {
        // Any exception aborts every later step in this list and is logged with its cause, so
        // the order here decides what is left uninitialized.
        try {
            // Runs first because it maps the environment to SdkEnvConfig and installs the logger
            // and toast bridges that the later steps rely on.
            initLogger(application, applicationModel, isDebug, envConfig);

            // App-state and activity callbacks, and the background Fresco init, happen only in the
            // main process. Other processes skip them.
            if (ServiceLocator.getAppState().isMainProcess()) {
                registerCallbacks(applicationModel, isDebug);

                // 在后台线程初始化Fresco
                ThreadPools.getBackgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // This task runs outside the outer try, so it catches its own failure and
                        // logs it without the cause.
                        try {
                            FrescoHelper.init(application);
                        } catch (Exception e) {
                            L.e("SmartApplication", "=fresco init exception ==");
                        }
                    }
                });
            }

            // Must precede the channel computation below, which reads the package name from
            // ContextProvider.
            ContextProvider.init(ServiceLocator.getApplication(), applicationModel, isDebug);

            String sdkChannel = applicationModel;
            if (ThingSmartNetWork.mSdk) {
                // In SDK mode the channel is built from the package name and app key: package P
                // and key K give "sdk_P@K". Otherwise it is the application model unchanged.
                sdkChannel = "sdk_" + ContextProvider.getPackageName() + "@" + appKey;
            }
            // 初始化客户端配置
            ClientConstants.init(application, appKey, appSecret, sdkChannel, envConfig);

            // sdkChannel fills initThingSdk's applicationModel parameter, so in SDK mode the Thing
            // SDK receives the built channel, not the model.
            initThingSdk(appKey, appSecret, sdkChannel, BuildInfo.getBuildInfo(), isDebug);

            L.setLogSwitcher(isDebug);

            Router.setAppScheme(scheme);

            initTangram();

            initLanguageDebug();

            // Only prepares the core here. CoreSdk.startCore is deferred to initOnce, triggered by
            // activity creation.
            CoreSdk.prepareCore();
            UserAgreeScenarioType.initAgreement();
            // Registered last, so an exception in any earlier step leaves no launcher callback and
            // initOnce is never reached through it.
            registerLauncherCallback();
        } catch (Exception e) {
            L.e("SmartApplication", " Appinitializer init exception ", e);
        }
    }

    /**
     * 仅初始化一次
     */
    private static void initOnce() {
        if (!initOnStart) {
            initOnStart = true;
            CoreSdk.startCore();

            if (!FrescoHelper.isInitialized()) {
                FrescoHelper.init(ServiceLocator.getApplication());
            }
        }
    }

    /**
     * 初始化日志记录器
     *
     * @param application     Application实例
     * @param applicationModel 应用程序型号
     * @param isDebug         是否为调试模式
     * @param envConfig        环境配置
     */
    private static void initLogger(final Application application, String applicationModel,
                                   boolean isDebug, EnvConfig envConfig) {
        SdkEnvConfig.SdkEnvType sdkEnvType = null;
        // 根据环境类型设置SdkEnvType
        switch (envConfig.getState()) {
            case DAILY:
                sdkEnvType = SdkEnvConfig.SdkEnvType.DAILY;
                break;
            case PREVIEW:
                sdkEnvType = SdkEnvConfig.SdkEnvType.PREVIEW;
                break;
            case ONLINE:
                sdkEnvType = SdkEnvConfig.SdkEnvType.ONLINE;
                break;
            default:
                // 默认使用线上环境
                sdkEnvType = SdkEnvConfig.SdkEnvType.ONLINE;
                break;
        }
        SdkEnvConfig sdkEnvConfig = new SdkEnvConfig(sdkEnvType);
        // 本地日志记录器
        AsyncLog.c.setLogger(new AsyncLog.L() {
            @Override
            public void e(String tag, String msg) {
                L.e(tag, msg);
            }
        });
        // 初始化通用组件应用程序上下文保存器
        ApplicationContextHolder.init(application, applicationModel, isDebug,
                new ILogger() {
                    // Debug output is dropped, as is verbose output below. Info, warning and error
                    // messages are forwarded to L.
                    @Override
                    public void d(String tag, String msg) {
                    }

                    @Override
                    public void e(String tag, String msg) {
                        L.e(tag, msg);
                    }

                    @Override
                    public void i(String tag, String msg) {
                        L.i(tag, msg);
                    }

                    @Override
                    public void v(String tag, String msg) {
                    }

                    @Override
                    public void w(String tag, String msg) {
                        L.w(tag, msg);
                    }

                    @Override
                    public void e(String tag, String msg, Throwable e) {
                        L.e(tag, msg, e);
                    }
                }, new IToast() {
            @Override
            public void show(Context context, String message) {
                // Every toast from the shared components is shown with the long duration.
                ToastUtils2.showLong(context, message);
            }
        }, sdkEnvConfig);
    }

    /**
     * 初始化核心模块
     *
     * @param isDebug  是否为调试模式
     * @param app     Application实例
     */
    public static void initCore(boolean isDebug, Application app) {
        // 设置调试模式
        CoreSdk.setDebugMode(isDebug);
        // 初始化核心组件
        CoreSdk.init(app, new InitPipelineConfig(), ThreadPools.getDefaultExecutor());
    }

    /**
     * 初始化语言调试设置
     */
    private static void initLanguageDebug() {
        AbsLanguageDebugStatusService absLanguageDebugStatusService = (AbsLanguageDebugStatusService) ServiceLocator.findService(AbsLanguageDebugStatusService.class.getName());
        if (absLanguageDebugStatusService != null) {
            boolean activate = absLanguageDebugStatusService.isDebugLocaleActive();
            if (activate) {
                // This only turns language debug on. An inactive state leaves the network setting
                // as it was.
                ThingSmartNetWork.setLangDebug(true);
            }
            WebContainerService webContainerService = (WebContainerService) ServiceLocator.findService(WebContainerService.class.getName());
            if (webContainerService != null) {
                // The web container gets the flag as the string "true" or "false" under the key
                // "langDebug", whether or not it is active.
                webContainerService.K1("langDebug", String.valueOf(activate));
            }
        }
    }

    /**
     * 注册回调
     *
     * @param applicationModel 应用程序型号
     * @param isDebug         是否为调试模式
     */
    private static void registerCallbacks(String applicationModel, boolean isDebug) {
        // 监听应用程序状态变化
        ServiceLocator.getAppState().addAppStateListener(new AppStateListener());

        // 在应用程序中注册Activity生命周期回调
        ServiceLocator.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    /**
     * 初始化Thing SDK
     */
    private static void initThingSdk(String appKey, String appSecret,
                                     String applicationModel, String buildInfo, boolean isDebug) {
        // 注册登录监听器
        registerLoginListener();

        boolean isPrivateCloud = isPrivateCloud();

        ApiUrlProvider regionProvider = null;
        if (isDebug) {
            // 调试模式下读取调试配置
            AbstractDebugConfigService abstractDebugConfigService = (AbstractDebugConfigService)
                    ServiceLocator.getServiceManager().findService(AbstractDebugConfigService.class.getName());
            if (abstractDebugConfigService != null) {
                // The debug region provider is used only outside private cloud. It survives only
                // if no cached domain is found in the branch below, which would replace it.
                if (!isPrivateCloud) {
                    regionProvider = abstractDebugConfigService.K1(ServiceLocator.getApplication());
                }
                String region = abstractDebugConfigService.M1();
                boolean isOpenKey = abstractDebugConfigService.N1();
                if (!TextUtils.isEmpty(region)) {
                    // The environment tag is overridden only by a non-empty region. The
                    // packet-capture flag below is copied whenever the debug service exists.
                    ThingSmartNetWork.envTag = region;
                }
                ThingSmartNetWork.mPacketCaptureEnabled = isOpenKey;
            }
        }

        if (isPrivateCloud) {
            // 私有云环境使用保存的域名配置，region固定为AY
            String baseUrl = FeatureSwitch.getString("cube_domain_config", "");
            // With no saved domain, this returns before ThingSdk.init and syncCubeDomain. initSdk
            // still goes on with its later steps.
            if (baseUrl.isEmpty()) {
                return;
            }
            if (!baseUrl.startsWith("https://")) {
                baseUrl = "https://" + baseUrl;
            }
            if (!baseUrl.contains("api.json")) {
                baseUrl += "/api.json";
            }
            Domain d = new Domain();
            d.setMobileApiUrl(baseUrl);
            d.setRegionCode("AY");
            regionProvider = new RegionProvider(ServiceLocator.getApplication(),
                    d);

        } else {
            // Uses the domain cached from an earlier session. Without one, the provider stays null
            // unless the debug service supplied it.
            Domain domain = RegionProvider.getCachedDomain(ServiceLocator.getApplication());
            if (domain != null) {
                regionProvider = new RegionProvider(ServiceLocator.getApplication(), domain);
            }
        }
        String configCountryCode = RegionProvider.getConfigCountryCode(ServiceLocator.getApplication());
        if (!TextUtils.isEmpty(configCountryCode)) {
            ThingSmartNetWork.setConfigContryCode(configCountryCode);
        }
        if (ServiceLocator.getAppState().isMainProcess()) {
            // The home SDK config is installed only in the main process, matching the callback
            // registration in initSdk.
            ThingSmartNetWork.setHomeSdkConfig(new HomeSdkConfig());
        }
        // 初始化Thing SDK
        ThingSdk.init(ServiceLocator.getApplication(),
                appKey, appSecret, applicationModel, buildInfo, regionProvider);

        // Runs after ThingSdk.init, with the cube rules and user domain synced against the now
        // initialized SDK.
        syncCubeDomain();
    }

    /**
     * 初始化Tangram
     */
    private static void initTangram() {
        TangramApiService tangramApiService = (TangramApiService)
                ServiceLocator.getServiceManager().findService(TangramApiService.class.getName());
    }

    /**
     * 判断是否为私有化版本
     * @return true - 是私有化版本，false - 不是私有化版本
     */
    private static boolean isPrivateCloud() {
        boolean isPrivateCloud = false;
        IPlugPrivateCloud privateCloud = (IPlugPrivateCloud)
                ServiceLocator.getServiceManager().findService(AbsPlugPrivateCloudService.class.getName());
        // The service is looked up under the AbsPlugPrivateCloudService name and cast to
        // IPlugPrivateCloud. Only t1() values 1 and 2 count as private cloud. Any other value, or
        // a missing service, gives false.
        if (privateCloud != null &&
                (privateCloud.t1() == 1 || privateCloud.t1() == 2)) {
            isPrivateCloud = true;
        }
        return isPrivateCloud;
    }

    /*
     * 登录失效处理方法
     *
     */
    private static void onSessionInvalid(Context aContext, boolean isLogoutApply) {
        // 上报登录失效
        JSONObject jsonObject = new JSONObject();
        // Reports the expired session to the server log with location "wgine" and echoes the same
        // JSON to the info log before the login service is told.
        jsonObject.put("location", "wgine");
        L.logServer("session_invalid", jsonObject.toJSONString());
        L.i("reloginTag", jsonObject.toJSONString());
        AbsLoginEventService absLoginEventService = (AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName());
        if (absLoginEventService != null) {
            // isLogoutApply is passed through unchanged. The only shown caller passes false.
            absLoginEventService.setLoginEnabled(aContext, isLogoutApply);
        } else {
            L.logInLocal("SmartApplication", "No login event service found");
        }
    }

    /**
     * 注册启动回调
     */
    private static void registerLauncherCallback() {
        LauncherApplicationAgent.getInstance().addCrossActivityLifecycleCallback(new LauncherApplicationAgent.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
                // The first launcher activity, once found, does no further work. Any other
                // creation, or the launcher when detection fails, goes through onStart to
                // initOnce.
                if (handleLauncherActivity(activity)) {
                    return;
                }

                onStart();
            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 注册登录监听器
     */
    private static void registerLoginListener() {
        ThingSdk.setOnNeedLoginWithTypeListener(new INeedLoginWithTypeListener() {
            @Override
            public void onNeedLogin(LoginOutBean bean) {
                // With no activity on screen, the session expiry only prepares login and clears
                // the activity stack. No toast is shown and onSessionInvalid is not called.
                if (ActivityStack.getTopActivity() == null) {
                    // 当前没有Activity
                    AbsLoginEventService absLoginEventService = (AbsLoginEventService) ServiceLocator.findService(AbsLoginEventService.class.getName());
                    if (absLoginEventService != null) {
                        absLoginEventService.prepareLogin(ServiceLocator.getApplication());
                    }
                    ActivityStack.clear();
                } else {
                    // With an activity on screen, the expiry is reported first, then a toast is
                    // chosen.
                    onSessionInvalid(ServiceLocator.getApplication(), false);
                    String msg = ServiceLocator.getApplication().getString(R.string.T0);
                    // 根据退出登录的来源选择提示文案
                    if (bean != null && !TextUtils.isEmpty(bean.getFrom())) {
                        // The message depends on where the logout came from. "modifyPwd" and any
                        // unknown or empty source keep the default T0 string, while the other
                        // three sources each pick their own initializer string.
                        switch (bean.getFrom()) {
                            case "applyLogout" :
                                msg = ServiceLocator.getApplication().getString(com.calverex.smart.initializer.R.string.a);
                                break;
                            case "modifyPwd" :
                                msg = ServiceLocator.getApplication().getString(R.string.T0);
                                break;
                            case "accountChange" :
                                msg = ServiceLocator.getApplication().getString(com.calverex.smart.initializer.R.string.c);
                                break;
                            case "denyLoginWithMultipleDevice" :
                                msg = ServiceLocator.getApplication().getString(com.calverex.smart.initializer.R.string.b);
                                break;
                        }
                    }
                    ToastUtils2.showLong(ServiceLocator.getApplication(), msg);
                }
            }
        });
    }
}
