package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The sound sensitivity page's presenter: the values of the camera's decibel_sensitivity range (DecibelSensitivityFunc's data point). */
public class SoundSensitivityPresenter extends DpChoicePresenter {

    public SoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new DpRangeChoiceModel(context, mHandler, devId, "decibel_sensitivity"));
    }

    public void onItemChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
