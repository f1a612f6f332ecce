package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.home.sdk.bean.HomeBean;

/**
 * The help page's action: the home's settings (route family_setting), where its members are
 * managed, as the first commit's group share page (GroupShareEditActivity) sends its users; no
 * first-commit line names another target. Without the home's bean the page shows the current home.
 */
public class ShareHelpNavigator {

    public void open(Activity activity, long homeId) {
        HomeBean home = FamilyPermissionUtils.getHomeBean(homeId);
        Bundle extras = new Bundle();
        if (home != null) {
            extras.putSerializable("familyBean", FamilyPermissionUtils.toFamilyBean(home));
        }
        Router.open(Router.buildUrl(activity, "family_setting", extras));
    }
}
