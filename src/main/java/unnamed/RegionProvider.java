package unnamed;

import android.content.Context;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.provider.ApiUrlProvider;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.interior.api.IThingUserPlugin;

/**
 * The cloud region's hosts, from a domain (the saved user's, or a private cloud's).
 */
public class RegionProvider implements ApiUrlProvider {
    private final Domain domain;

    public RegionProvider(Context context, Domain domain) {
        this.domain = domain;
    }

    /** The saved user's domain, or null when no user is saved. */
    public static Domain getCachedDomain(Context context) {
        IThingUserPlugin plugin = PluginManager.service(IThingUserPlugin.class);
        User user = plugin == null || plugin.getUserInstance() == null ? null : plugin.getUserInstance().getUser();
        return user == null ? null : user.getDomain();
    }

    /** This build configures no country code. */
    public static String getConfigCountryCode(Context context) {
        return null;
    }

    @Override
    public String getApiUrl() {
        return domain.getMobileApiUrl();
    }

    @Override
    public String getMqttUrl() {
        return domain.getMobileMqttUrl();
    }

    @Override
    public String getRegion() {
        return domain.getRegionCode();
    }

    /** The region the app runs in (RegionManager's). */
    public static Region getCurrentRegion() {
        return RegionManager.INSTANCE.getRegion();
    }
}
