package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.interior.api.IThingUserPlugin;

/**
 * The user model of the SDK's user plugin: who is logged in on this phone. Null and false when
 * the plugin is missing.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static IUser getUserModel() {
        IThingUserPlugin plugin = PluginManager.service(IThingUserPlugin.class);
        return plugin == null ? null : plugin.getUserInstance();
    }

    public boolean isLogin() {
        IUser user = getUserModel();
        return user != null && user.isLogin();
    }
}
