/*
 * Binds a choice list to the camera's basic_flip data point through DpChoiceModel. getDisplayItems
 * lists the two flip modes with their labels and marks the one parsed from the current value.
 * operate turns a checked row back into a mode. setReversalData then sends it as a boolean: true
 * for ROTATE180, false for CLOSE.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.ICameraReversalModel;

import java.util.List;

/** The flip page's model: the camera's basic_flip, off (CLOSE) or upside down (ROTATE180). */
public class ReversalModel extends DpChoiceModel implements ICameraReversalModel {

    public ReversalModel(Context context, Handler handler, String devId) {
        super(context, handler, devId, "basic_flip");
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        // Row ids are the enum names, so operate can map a row back with FlipMode.valueOf.
        return choices(new String[]{FlipMode.CLOSE.name(), FlipMode.ROTATE180.name()}, new int[]{R.string.C8, R.string.J7},
                FlipMode.parse(currentValue()).name());
    }

    /** A check on a mode's row chooses that mode. */
    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        // An uncheck or any other operation sends nothing and only refreshes, so the list redraws
        // with the mode still set.
        if (type != ICameraFunc.OPERATE_TYPE.CHECK || !status) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
            return;
        }
        setReversalData(FlipMode.valueOf(id), mHandler);
    }

    @Override
    public void setReversalData(FlipMode flipMode, Handler handler) {
        send(flipMode == FlipMode.ROTATE180, handler);
    }
}
