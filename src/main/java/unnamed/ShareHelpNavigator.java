package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The help page's way round a device that can't be shared on its own: invite the account into the
 * home instead (route family_add_member), as the user's role in that home allows.
 */
public class ShareHelpNavigator {

    public void open(Activity activity, long homeId) {
        AbsFamilyService family = (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
        Integer role = family == null ? null : family.getHomeRole(homeId);
        Bundle extras = new Bundle();
        extras.putLong("homeId", homeId);
        extras.putInt("role", role == null ? 0 : role);
        Router.open(Router.buildUrl(activity, "family_add_member", extras));
    }
}
