package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The night mode page's presenter (route camera_night_version_mode): the night vision page's, the camera's night vision modes. */
public class NightModePresenter extends NightVisionModePresenter {

    public NightModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId);
    }

    public void setChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
