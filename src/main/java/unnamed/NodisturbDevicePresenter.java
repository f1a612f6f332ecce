package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.message.base.view.INodisturbDeviceView;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.List;
import java.util.Set;

/** The devices page of a do-not-disturb period: the devices it can cover; keeps the choice. */
public class NodisturbDevicePresenter extends BasePresenter {

    private final INodisturbDeviceView view;
    private final NoDisturbScheduleModel model;

    public NodisturbDevicePresenter(Context context, INodisturbDeviceView view) {
        super(context);
        this.view = view;
        this.model = new NoDisturbScheduleModel(context, mHandler);
    }

    public void loadDevices() {
        model.resetSettings();
    }

    /** Hands the chosen devices to the period's settings page. */
    public void saveSelectedDevices(Set<String> devIds) {
        NoDisturbCache.INSTANCE.setSelectedDevIds(devIds);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 201) {
            view.showDevices((List<NodisturbDevicesBean>) ((Result) msg.obj).getObj());
        }
        return super.handleMessage(msg);
    }
}
