package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion alarm interval page's model: a row for each value of the camera's motion_interval range
 * (as the camera gives it), the camera's value checked; a checked value is sent to the camera.
 */
public class MotionAlarmIntervalModel extends DpChoiceModel {

    public MotionAlarmIntervalModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "motion_interval");
    }

    private List<String> range() {
        List<String> values = new ArrayList<>();
        JSONObject schema = manager.querySchemaByDPCode("motion_interval", JSONObject.class);
        JSONArray range = schema == null ? null : schema.getJSONArray("range");
        if (range != null) for (int i = 0; i < range.size(); i++) values.add(range.getString(i));
        return values;
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        String[] values = range().toArray(new String[0]);
        return choices(values, values, currentValue());
    }

    /** A check on a value's row chooses that value. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        if (type != ICameraFunc.OPERATE_TYPE.CHECK || !status || !range().contains(id)) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
            return;
        }
        send(id, mHandler);
    }
}
