/*
 * Static helpers that open the family_setting route for a result, passing the FamilyBean under the
 * extra key familyBean and the caller's requestCode. The new-family variant also sets
 * isFromNewCreateFamily to true.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.family.bean.FamilyBean;

/**
 * Opens a family's settings page by its route.
 */
public final class FamilyNavigator {
    private static final String ROUTE_FAMILY_SETTING = "family_setting";

    /**
     * Only static helpers; no instance is made.
     */
    private FamilyNavigator() {
    }

    public static void openSetting(Activity activity, FamilyBean familyBean, int requestCode) {
        Bundle extras = new Bundle();
        extras.putSerializable("familyBean", familyBean);
        Router.open(Router.buildIntentForResult(activity, ROUTE_FAMILY_SETTING, extras, requestCode));
    }

    /** Opens a family the user has just made, flagged as new. */
    public static void navigateToFamily(Activity activity, FamilyBean familyBean, int requestCode) {
        Bundle extras = new Bundle();
        extras.putSerializable("familyBean", familyBean);
        // Only this path sets the flag; openSetting leaves it absent.
        extras.putBoolean("isFromNewCreateFamily", true);
        Router.open(Router.buildIntentForResult(activity, ROUTE_FAMILY_SETTING, extras, requestCode));
    }
}
