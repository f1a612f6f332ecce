package unnamed;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.ipc.panelmore.model.ICameraRecordMaxDaysModel;
import com.calverex.smart.ipc.panelmore.view.ICameraUpdateView;

/**
 * The maximum recording days page's presenter, on its ICameraRecordMaxDaysModel: the camera's
 * ipc_max_record value (the recording settings' row names it), within its value schema; a saved
 * value is sent to the camera, and the page is redrawn when it answers (a refusal is told).
 */
public class RecordMaxDayPresenter extends BasePanelPresenter {
    private static final int MSG_SAVED = 1;
    private static final int MSG_FAILED = 2;

    private final ICameraUpdateView view;
    private final ICameraRecordMaxDaysModel model;

    public RecordMaxDayPresenter(Context context, String devId, ICameraUpdateView view) {
        super(context);
        this.view = view;
        model = new Model(context, devId, mHandler);
    }

    public boolean isSupported() {
        return model.isMaxDaysEnabled();
    }

    public ValueSchemaBean getValueSchema() {
        return model.getValueSchema();
    }

    public int getCurrentValue() {
        return model.getMaxDays();
    }

    public void saveValue(int value) {
        model.setMaxDays(value);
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

    /** The camera's ipc_max_record; a sent value tells the handler MSG_SAVED, or MSG_FAILED on a refusal. */
    private static final class Model extends BasePanelMoreModel implements ICameraRecordMaxDaysModel {
        private static final String DP_CODE = "ipc_max_record";

        Model(Context context, String devId, SafeHandler handler) {
            super(context, devId, handler);
        }

        @Override
        public boolean isMaxDaysEnabled() {
            return mMQTTCamera.querySupportByDPCode(DP_CODE);
        }

        @Override
        public ValueSchemaBean getValueSchema() {
            return mMQTTCamera.w2(DP_CODE, ValueSchemaBean.class);
        }

        @Override
        public int getMaxDays() {
            return intValue(DP_CODE);
        }

        @Override
        public void setMaxDays(int days) {
            publishValue(DP_CODE, days, MSG_SAVED, MSG_FAILED);
        }
    }
}
