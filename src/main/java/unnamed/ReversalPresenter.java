/*
 * Builds a ReversalModel for the device on the presenter's own handler, and starts it through
 * DpChoicePresenter, so the model's refresh messages reach this presenter.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The flip page's presenter. */
public class ReversalPresenter extends DpChoicePresenter {

    public ReversalPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new ReversalModel(context, mHandler, devId));
    }
}
