package unnamed;

import android.app.Activity;

/**
 * Told when the account upgrade (splash CubeFusionFeatProxy) gives up: the upgrade failed four
 * times and the logout that follows failed too.
 */
public interface UpgradeErrorListener {
    void onUpgradeFailed(Activity activity);
}
