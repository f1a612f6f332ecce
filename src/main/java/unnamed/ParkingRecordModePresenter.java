package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.view.IBaseListView;

/** The parking recording method page's presenter: the values of the camera's ipc_parking_select range. */
public class ParkingRecordModePresenter extends DpChoicePresenter {

    public ParkingRecordModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        start(new DpRangeChoiceModel(context, mHandler, devId, "ipc_parking_select"));
    }

    public void updateCheckState(String id, boolean checked) {
        applyChecked(id, checked);
    }
}
