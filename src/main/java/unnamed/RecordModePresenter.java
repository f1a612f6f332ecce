package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The recording mode page's presenter: the values of the camera's record_mode range (RecordModeFunc's data point). */
public class RecordModePresenter extends DpChoicePresenter {

    private final DpRangeChoiceModel model;

    public RecordModePresenter(Context context, IBaseListView view, String devId) {
        super(context, view);
        model = new DpRangeChoiceModel(context, mHandler, devId, "record_mode");
        start(model);
    }

    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        model.operate(id, type, status);
    }
}
