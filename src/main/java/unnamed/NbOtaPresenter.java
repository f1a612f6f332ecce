package unnamed;

import android.app.Activity;

import com.calverex.smart.panel.newota.view.IOtaUpdateView;

/** The firmware upgrade of an NB (cellular) device: the same steps as any device's. */
public class NbOtaPresenter extends OtaUpdatePresenter {

    public NbOtaPresenter(Activity context, String devId, IOtaUpdateView view) {
        super(context, devId, view);
    }
}
