package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The PIR page's presenter (PirModel: the levels of the camera's pir_switch). */
public class PirPresenter extends DpChoicePresenter {

    public PirPresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new PirModel(context, mHandler, devId));
    }
}
