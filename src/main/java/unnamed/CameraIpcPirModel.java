/*
 * Backs a panel of PIR settings made from two functions, PirFunc and PirSensitivityFunc. These
 * functions supply the panel's rows and receive its user operations. setPirValue and onOperate
 * route an incoming id to the first function whose id equals it or is a prefix of it. Results come
 * back as CameraDpCodes events, and only events stamped with this instance's identity hash are
 * handled. For either PIR data point, status 1 becomes resultSuccess with 2020, and any other
 * status becomes resultError with 2021.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panelmore.model.ICameraIPCPIRModel;

import java.util.ArrayList;
import java.util.List;

public class CameraIpcPirModel extends BasePanelMoreModel implements ICameraIPCPIRModel {

    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> items = new ArrayList<>();

    public CameraIpcPirModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);

        // This runs after super(...), so the functions receive the inherited mMQTTCamera.
        initFunctions();
    }

    private void initFunctions() {
        // List order decides routing. The first function whose id is a prefix of an incoming id
        // wins, so a function with id "ab" listed first would also capture "abc".
        funcs.add(new PirFunc(mMQTTCamera, 1));
        funcs.add(new PirSensitivityFunc(mMQTTCamera));
    }

    private void refreshItems() {
        items.clear();
        for (ICameraFunc func : funcs) {
            if (func.isSupport()) {
                List<IDisplayableItem> result = func.getDisplayableItemClassType(mContext);
                items.addAll(result);
            }
        }
    }

    @Override
    public void setPirValue(String id, int code) {

        for (ICameraFunc func : funcs) {
            // The match only decides whether to publish. The code goes out through mMQTTCamera
            // directly, and nothing is sent when no id matches or the camera is null.
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                if (mMQTTCamera != null)
                    mMQTTCamera.publishPirValue(code);
                break;
            }
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems() {
        // The list is rebuilt from the supported functions on every call and returned as the same
        // object each time.
        refreshItems();
        return items;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked) {
        for (ICameraFunc func : funcs) {
            if (func.getId().equals(id) || id.startsWith(func.getId())) {
                // Only the first matching function gets the operation, together with mHandler so
                // it can post its own results.
                func.onOperate(id, type, isChecked, mHandler);
                break;
            }
        }
    }


    @Override
    public void onEventMainThread(CameraDpCodes codes) {
        super.onEventMainThread(codes);

        // The base class has already seen the event by this point. Events stamped for another
        // model instance stop here.
        if (codes.getOwnerHash() != System.identityHashCode(this)) {
            return;
        }

        switch (codes.getDpType()) {
            case IPC_PIR:
            case IPC_PIR_SENSITIVITY:
                // Status 1 counts as success. Any other status, including 0, reports the error
                // code and message carried by the event.
                if (codes.getStatus() == 1) {
                    resultSuccess(2020, codes.getPayload());
                } else {
                    resultError(2021, codes.getErrorCode(), codes.getErrorMessage());
                }
                break;
            default:
                break;
        }

    }

}
