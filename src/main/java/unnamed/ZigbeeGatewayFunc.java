/*
 * Device function tied to one device id and a numeric id. It offers one check-click item labelled
 * with string N7, uses that string as its name, and is supported only when the device's product
 * has category sp and category code wf_zig_sp or wf_sub_sp. Support is looked up from the home
 * data instance on every isSupport call, so it follows the current device data.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.base.func.DevFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ZigbeeGatewayFunc extends DevFunc {

    private String devId;

    public ZigbeeGatewayFunc(String devId, int id) {
        super(id);
        this.devId = devId;
    }

    @Override
    public String dynamicTypeName() {
        return CameraDataType.GATEWAY.getName();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        ArrayList arrayList = new ArrayList();
        // Builds a single item with this function's id, the label, an empty string, START
        // location, NONE check status and a true flag.
        arrayList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(com.calverex.smart.ipc.camera.ui.R.string.N7), "", NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return arrayList;
    }

    @Override
    public int getNameResId() {
        return com.calverex.smart.ipc.camera.ui.R.string.N7;
    }

    @Override
    public boolean isSupport() {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(this.devId);
        // A missing device bean or product bean gives false; otherwise both the category and one
        // of the two codes must match, so category sp with code wf_sub_sp gives true and sp with
        // any other code gives false.
        return (deviceBean == null || deviceBean.getProductBean() == null || !"sp".equals(deviceBean.getProductBean().getCategory()) || (!"wf_zig_sp".equals(deviceBean.getProductBean().getCategoryCode()) && !"wf_sub_sp".equals(deviceBean.getProductBean().getCategoryCode()))) ? false : true;
    }
}
