/*
 * The model built here gets the presenter's own handler, so its refresh messages reach the page
 * through DpChoicePresenter.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The night vision page's presenter. */
public class NightVisionModePresenter extends DpChoicePresenter {

    public NightVisionModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new NightVisionModeModel(context, mHandler, devId));
    }
}
