package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The night mode page's presenter (route camera_night_version_mode): the camera's night vision modes, as the night vision page's. */
public class NightModePresenter extends DpChoicePresenter {

    public NightModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new NightVisionModeModel(context, mHandler, devId));
    }

    public void setChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
