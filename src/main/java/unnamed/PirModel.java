package unnamed;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ICameraPIRModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The PIR page's model: the camera's pir_switch, a row a PirLevel that the data point's range holds
 * (off, low, medium, high, on), the camera's level checked; a checked level is sent to the camera.
 */
public class PirModel extends DpChoiceModel implements ICameraPIRModel {

    private static final int[] TITLES = {R.string.C8, R.string.A8, R.string.B8, R.string.z8, R.string.D8};

    public PirModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "pir_switch");
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        JSONObject schema = manager.querySchemaByDPCode("pir_switch", JSONObject.class);
        JSONArray range = schema == null ? null : schema.getJSONArray("range");
        List<String> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        String checked = null;
        for (PirLevel level : PirLevel.values()) {
            if (range != null && !range.contains(level.getDpValue())) continue;
            ids.add(level.name());
            titles.add(mContext.getString(TITLES[level.ordinal()]));
            if (level.getDpValue().equals(currentValue())) checked = level.name();
        }
        return choices(ids.toArray(new String[0]), titles.toArray(new String[0]), checked);
    }

    /** A check on a level's row chooses that level. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        if (type != ICameraFunc.OPERATE_TYPE.CHECK || !status) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
            return;
        }
        setPirData(PirLevel.valueOf(id), mHandler);
    }

    @Override
    public void setPirData(PirLevel pirLevel, Handler handler) {
        send(pirLevel.getDpValue(), handler);
    }
}
