/*
 * Wires the anti-flicker page to its model: the model is built on this presenter's handler and
 * started at once, and a row's switch is passed on as checked.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The anti-flicker page's presenter. */
public class CameraAntiFlickerPresenter extends DpChoicePresenter {

    public CameraAntiFlickerPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new CameraAntiFlickerModel(context, mHandler, devId));
    }

    public void updateSwitch(String id, boolean checked) {
        applyChecked(id, checked);
    }
}
