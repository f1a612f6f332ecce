/*
 * Builds a MotionSensitivityModel on this presenter's handler and passes row checks to the base
 * presenter's applyChecked.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The motion sensitivity page's presenter. */
public class MotionSensitivityPresenter extends DpChoicePresenter {

    public MotionSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        // The model gets mHandler, so its refresh messages come back to this presenter.
        start(new MotionSensitivityModel(context, mHandler, devId));
    }

    public void setChecked(String id, boolean checked) {
        applyChecked(id, checked);
    }
}
