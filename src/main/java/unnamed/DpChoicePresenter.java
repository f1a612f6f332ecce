package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The presenter of a page that chooses one value of a camera's data point (DpChoiceModel): a checked
 * row is sent (loading shown) until the camera's report, or a refusal, redraws the list.
 */
public abstract class DpChoicePresenter extends BasePanelPresenter {

    private final IBaseListView view;
    private DpChoiceModel model;

    protected DpChoicePresenter(Context context, IBaseListView view) {
        super(context);
        this.view = view;
    }

    protected void start(DpChoiceModel model) {
        this.model = model;
        view.updateSettingList(model.getDisplayItems());
    }

    public void applyChecked(String id, boolean checked) {
        view.showLoading();
        model.operate(id, ICameraFunc.OPERATE_TYPE.CHECK, checked);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == DpChoiceModel.MSG_REFRESH) {
            view.hideLoading();
            view.updateSettingList(model.getDisplayItems());
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
