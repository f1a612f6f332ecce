package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The ring tone page's presenter: no line of the tree gives its settings' data points, so it lists nothing. */
public class RingTonePresenter extends SettingListPresenter {

    public RingTonePresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, null);
    }

    public void onItemClick(String itemKey) {
        operate(itemKey, ICameraFunc.OPERATE_TYPE.CLICK, false);
    }

    public void updateProgress(String dp, int progress) {
        publish(dp, progress);
    }

    public void refresh() {
        view.updateSettingList(model.getDisplayItems());
    }
}
