package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.calverex.smart.familylist.ui.widget.HomeFamilyPopup;

/** The family list on a phone: as wide as the screen. */
public class HomeFamilyPhonePopup extends HomeFamilyPopup {
    public HomeFamilyPhonePopup(Activity activity) {
        super(activity);
    }

    @Override
    protected int width() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
