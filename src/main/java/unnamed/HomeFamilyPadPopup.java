package unnamed;

import android.app.Activity;

import com.calverex.smart.familylist.ui.widget.HomeFamilyPopup;

/** The family list on a pad: a 360 dp wide drop-down. */
public class HomeFamilyPadPopup extends HomeFamilyPopup {
    public HomeFamilyPadPopup(Activity activity) {
        super(activity);
    }

    @Override
    protected int width() {
        return Math.round(360 * activity.getResources().getDisplayMetrics().density);
    }
}
