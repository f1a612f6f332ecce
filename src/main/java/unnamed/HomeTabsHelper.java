/*
 * Logs, at info level, the tab fragments' simple class names joined by commas, with the activity's
 * class name; a null list logs empty brackets.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.calverex.smart.android.common.utils.L;

import java.util.List;

/**
 * Runs once the home's tabs are built: logs which pages the home holds.
 */
public final class HomeTabsHelper {

    private HomeTabsHelper() {
    }

    public static void onTabsCreated(Activity activity, List<Fragment> fragments) {
        StringBuilder names = new StringBuilder();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The separator goes only before the second and later names, so pages A, B, C give
                // "A, B, C" with no trailing comma.
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(fragment.getClass().getSimpleName());
            }
        }
        L.i("MistHomeActivity", "tabs created: [" + names + "] in " + activity.getClass().getSimpleName());
    }
}
