package unnamed;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.api.start.LauncherApplicationAgent;

/**
 * The app's context and its services. Services are found by the name of their abstract class
 * through {@link ServiceManager}, which reads the registry (assets/registry.tsv).
 */
public class ServiceLocator {
    /** The application context, set by {@link #init(Application)}. */
    public static Context context;

    public static final ServiceManager instance = ServiceManager.getInstance();

    private static Application application;

    /** Called first by the Application. */
    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext();
        LauncherApplicationAgent.getInstance().init(app);
    }

    /** The Application; before {@link #init(Application)}, the one the process runs. */
    public static Application getApplication() {
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    application = (Application) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // no application yet
            }
        }
        return application;
    }

    public static Application application() {
        return getApplication();
    }

    public static Context getAppContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return getAppContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    public static Context context() {
        return getAppContext();
    }

    public static Context get() {
        return getAppContext();
    }

    public static ServiceManager getInstance() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getServiceManager() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager serviceManager() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getManager() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getDefault() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager getRegistry() {
        return ServiceManager.getInstance();
    }

    public static ServiceManager d() {
        return ServiceManager.getInstance();
    }

    /** The key the app's stored keys are encrypted with: this build holds none, so none decrypts. */
    public static String getDecryptKey() {
        return null;
    }

    /** The service registered under this abstract class or interface name; null if none. */
    public static <T> T getService(String name) {
        return ServiceManager.getInstance().getService(name);
    }

    public static <T> T getService(Class<T> clazz) {
        return ServiceManager.getInstance().getService(clazz);
    }

    public static <T> T findService(String name) {
        return getService(name);
    }

    /** The signed-in user's account. */
    public static UserManager getUserManager() {
        return UserManager.INSTANCE;
    }

    public static final class UserManager {
        static final UserManager INSTANCE = new UserManager();

        /** The signed-in user's account name; "" when nobody is signed in. */
        public String getUserName() {
            com.calverex.smart.android.user.bean.User user = com.calverex.smart.home.sdk.ThingHomeSdk.getUserInstance().getUser();
            return user == null || user.getUsername() == null ? "" : user.getUsername();
        }
    }

    /** The family service; null if none is registered. */
    public static com.calverex.smart.commonbiz.api.family.AbsFamilyService getFamilyService() {
        return getService(com.calverex.smart.commonbiz.api.family.AbsFamilyService.class.getName());
    }

    public static <T> T findServiceByInterface(String name) {
        return getService(name);
    }

    public static <T> T findServiceByName(String name) {
        return getService(name);
    }

    public static <T> T get(String name) {
        return getService(name);
    }

    public static <T> T find(String name) {
        return getService(name);
    }

    public static <T> T find(Class<T> clazz) {
        return getService(clazz);
    }

    public static <T> T resolve(String name) {
        return getService(name);
    }

    public static <T> T expect(String name) {
        return getService(name);
    }

    /** The app's process state, information and activity callbacks. */
    public static LauncherApplicationAgent getAppState() {
        return LauncherApplicationAgent.getInstance();
    }

    public static LauncherApplicationAgent getAppInfo() {
        return LauncherApplicationAgent.getInstance();
    }

    public static LauncherApplicationAgent getApplicationAgent() {
        return LauncherApplicationAgent.getInstance();
    }

    public static LauncherApplicationAgent getPanelProvider() {
        return LauncherApplicationAgent.getInstance();
    }

    /** The app's switches that start-up tasks read. */
    public static Config getConfig() {
        return Config.INSTANCE;
    }

    /** Start-up switches, decided by what the app holds. */
    public static class Config {
        static final Config INSTANCE = new Config();

        /** Tangram (remote configuration) is on when its API service is registered. */
        public boolean isTangramEnabled() {
            return getService("com.calverex.smart.thingtangramapi.TangramApiService") != null;
        }
    }
}
