package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a camera settings page that lists several settings (the recording settings'
 * CameraRecordSettingModel): its rows, built once (buildFuncList) when first shown, each shown while
 * the camera supports it; an operation on a row reaches the first setting whose id starts it.
 */
public abstract class BaseCameraSettingModel extends CameraFuncListModel {

    protected final List<ICameraFunc> mAllFuncList = new ArrayList<>();

    public BaseCameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, handler, devId, null);
    }

    /** Adds the page's settings to mAllFuncList. */
    protected abstract void buildFuncList();

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        if (mAllFuncList.isEmpty()) {
            buildFuncList();
        }
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                items.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
        return items;
    }

    @Override
    public void operate(String id, ICameraFunc.OPERATE_TYPE type, boolean status) {
        for (ICameraFunc func : mAllFuncList) {
            if (id.startsWith(func.getId())) {
                func.onOperate(id, type, status, mHandler);
                return;
            }
        }
    }

    /** Shows the camera's settings again as they stand (1203). */
    public void refreshDeviceState() {
        mHandler.sendEmptyMessage(1203);
    }

    /** An action about a camera posted on the SDK's event bus. */
    public void onEventMainThread(CameraDpAction action) {
    }

    /** A base station's storage changed: the settings are shown again. */
    protected void handleStationSdStatus(CameraDpAction action) {
        mHandler.sendEmptyMessage(1203);
    }
}
