/*
 * Reports whether network monitoring is on by reading the enable flag under the network:monitor
 * path of the Tangram service. A missing service means true, and true is also passed as the
 * fallback for the flag.
 */
package unnamed;

import com.calverex.smart.thingtangramapi.TangramApiService;

public class NetworkMonitorConfig {
    public static boolean isNetworkMonitorEnabled() {
        TangramApiService tangramApiService = (TangramApiService) ServiceLocator.getService(TangramApiService.class.getName());
        if (tangramApiService == null) {
            return true;
        }
        return tangramApiService.path("network:monitor").valueBoolean("enable", true);
    }
}
