package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * The presenter of a settings page that the settings page opens and whose one setting the tree gives
 * (or none: the page lists nothing), on CameraFuncListModel: a switched, tapped or checked row reaches
 * the setting, a slider's value is sent to the data point its row is named after, and the list is shown
 * again whenever the camera answers.
 */
public class SettingListPresenter extends BasePanelPresenter {

    protected final IBaseListView view;
    protected final CameraFuncListModel model;

    public SettingListPresenter(Context context, IBaseListView view, String devId,
            Function<IThingMqttCameraDeviceManager, ICameraFunc> newFunc) {
        super(context);
        this.view = view;
        model = new CameraFuncListModel(context, mHandler, devId, newFunc);
        view.updateSettingList(model.getDisplayItems());
    }

    /** A page whose model lists several settings (made with the presenter's context and handler). */
    protected SettingListPresenter(Context context, IBaseListView view,
            BiFunction<Context, SafeHandler, CameraFuncListModel> newModel) {
        super(context);
        this.view = view;
        model = newModel.apply(context, mHandler);
        view.updateSettingList(model.getDisplayItems());
    }

    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        model.operate(id, type, status);
    }

    protected void publish(String id, int value) {
        view.showLoading();
        model.publish(id, value, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1203);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(1203);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.hideLoading();
        view.updateSettingList(model.getDisplayItems());
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
