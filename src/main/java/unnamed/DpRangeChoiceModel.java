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
 * The model of a page that chooses one value of a camera's enum data point whose values no line names:
 * a row for each value of its range (as the camera gives it), the camera's value checked; a checked
 * value is sent to the camera.
 */
public class DpRangeChoiceModel extends DpChoiceModel {

    private final String dpCode;

    public DpRangeChoiceModel(Context context, Handler handler, String devId, String dpCode) {
        super(context, handler, devId, dpCode);
        this.dpCode = dpCode;
    }

    private List<String> range() {
        List<String> values = new ArrayList<>();
        JSONObject schema = manager.querySchemaByDPCode(dpCode, JSONObject.class);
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
