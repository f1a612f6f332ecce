package unnamed;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.sociallogin_api.IThingFacebookLogin;
import com.calverex.smart.sociallogin_api.IThingFacebookLoginPlugin;

/**
 * Finds the Facebook sign-in through the Facebook login plugin; null when the plugin is not there.
 */
public final class FacebookLoginProvider {
    private FacebookLoginProvider() {
    }

    public static IThingFacebookLogin getFacebookLogin() {
        IThingFacebookLoginPlugin plugin = PluginManager.service(IThingFacebookLoginPlugin.class);
        return plugin != null ? plugin.getFacebookLoginInstance() : null;
    }
}
