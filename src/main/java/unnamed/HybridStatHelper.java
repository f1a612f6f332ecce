/*
 * Reads hybrid web settings from the tangram config service, checks whether a web-domain list
 * exists, and records URL and intent opens through the stat service. Each method falls back to a
 * default or does nothing when its service is absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.statapi.StatService;
import com.calverex.smart.thingtangramapi.TangramApiService;

import java.util.HashMap;
import java.util.Map;

public class HybridStatHelper {
    public static boolean isDebugBuild() {
        return ContextProvider.isDebug;
    }

    /**
     * Returns true while l is below a limit in milliseconds. The limit is the config's
     * tokenExpireTime in seconds times 1000, with a default of 900; without the service it is 15
     * minutes. Both fallbacks equal 900000 ms, so l = 600000 gives true.
     */
    public static boolean isTokenExpired(long l) {
        TangramApiService service = (TangramApiService) ServiceLocator.getServiceManager().findService(TangramApiService.class.getName());
        if (service != null) {
            long expireTime = service.path("hybrid:config").valueLong("tokenExpireTime", 900);
            return l < expireTime * 1000;

        }
        return l < 1000*60 * 15;
    }


    public static Boolean shouldOpenUrlExternally() {
        TangramApiService service = (TangramApiService) ServiceLocator.getServiceManager().findService(TangramApiService.class.getName());
        if (service != null) {
            // Falls back to false when the config key is absent.
            return service.path("hybrid:config").valueBoolean("isUrlJumpOutSideWebView", false);
        }
        return false;
    }

    /** Addresses are checked before a web page opens once the cloud has given its list of web domains. */
    public static boolean isUrlCheckEnabled() {
        return WhiteListManager.INSTANCE.getWhiteList() != null;
    }

    public static void trackUrlOpen(Context context, String str, int i) {
        // Only types 1 and 2 are recorded; any other type returns silently.
        if (i != 1 && i != 2) {
            return;
        }
        StatService statService = (StatService) ServiceLocator.getServiceManager().findService(StatService.class.getName());
        if (statService != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("url", str);
            hashMap.put("type", String.valueOf(i));
            // The source activity's class name is added only when the context is an Activity.
            if (context instanceof Activity) {
                hashMap.put("src_act", context.getClass().getName());
            }
            statService.event("thing_3jgio6bjase4p6xpga8ygw30ghq6ca5w", hashMap);
        }
    }

    public static void trackIntentOpen(Context context, Intent intent) {
        StatService statService = (StatService) ServiceLocator.getServiceManager().findService(StatService.class.getName());
        if (statService != null) {
            Map<String, String> hashMap = new HashMap<>();
            // The URL comes from the intent's "Uri" string extra, which is null when the extra is
            // absent.
            hashMap.put("url", intent.getStringExtra("Uri"));
            if (context instanceof Activity) {
                hashMap.put("src_act", context.getClass().getName());
            }
            statService.event("a9a7b296910d3016ef585e686f4958bc", hashMap);
        }
    }
}
