package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

/**
 * The maximum recording days page's presenter: the camera's ipc_max_record value (the recording
 * settings' row names it), within its value schema; a saved value is sent to the camera, and the
 * page is redrawn when it answers (a refusal is told).
 */
public class RecordMaxDayPresenter extends BasePresenter2 {
    private static final String DP_CODE = "ipc_max_record";
    private static final int MSG_SAVED = 1;
    private static final int MSG_FAILED = 2;

    private final ICameraUpdateView view;
    private final Model model;

    public RecordMaxDayPresenter(Context context, String devId, ICameraUpdateView view) {
        super(context);
        this.view = view;
        model = new Model(context, devId, mHandler);
    }

    public boolean isSupported() {
        return model.camera().querySupportByDPCode(DP_CODE);
    }

    public ValueSchemaBean getValueSchema() {
        return model.camera().w2(DP_CODE, ValueSchemaBean.class);
    }

    public int getCurrentValue() {
        Integer value = model.camera().n3(DP_CODE, Integer.class);
        return value == null ? getValueSchema().min : value;
    }

    public void saveValue(int value) {
        model.camera().publishDps(DP_CODE, value, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(MSG_SAVED);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.sendEmptyMessage(MSG_FAILED);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_FAILED) view.showToast(com.example.smarthome.R.string.ipc_operation_failed);
        view.refreshView();
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    private static final class Model extends BasePanelMoreModel {
        Model(Context context, String devId, SafeHandler handler) {
            super(context, devId, handler);
        }

        com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager camera() {
            return mMQTTCamera;
        }
    }
}
