/*
 * Builds the rows of a camera settings panel from a fixed list of camera functions. It also relays
 * device data-point changes and publish failures to the UI as messages on mHandler. The
 * constructor fills funcs once, after the base constructor has run, so each function receives the
 * inherited mMQTTCamera as it stands at that point.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;

import java.util.ArrayList;
import java.util.List;

public class CameraFuncAdapter extends BasePanelMoreModel {


    private String tag = CameraFuncAdapter.class.getSimpleName();

    private List<ICameraFunc> funcs = new ArrayList<>();


    public CameraFuncAdapter(Context context, String devId, SafeHandler mHandler) {
        super(context, devId, mHandler);

        // This must follow super(...), because initFunctions reads the inherited mMQTTCamera
        // field.
        initFunctions();
    }

    private void initFunctions() {

        funcs.add(new RecordingLengthFunc(mMQTTCamera));
    }

    public List<IDisplayableItem> getDisplayableItems() {
        // The same list object is cleared and returned on each call, so a list a caller got
        // earlier changes on the next call.
        items.clear();

        // A spacer row always comes first, so the list is never empty, even when no function is
        // supported.
        items.add(new SpaceItem(20));

        for (ICameraFunc func : funcs) {
            if (func.isSupport()) {
                List<IDisplayableItem> result = func.getDisplayableItemClassType(mContext);
                items.addAll(result);
            }
        }
        return items;
    }

    List<IDisplayableItem> items = new ArrayList<>();


    @Override
    public void onDeviceDpUpdate(String dp) {
        super.onDeviceDpUpdate(dp);

        // Only this data point posts message 101. Other ids get only the base class handling
        // above.
        if ("recording_length_set".equals(dp))
            mHandler.sendEmptyMessage(101);

    }


    public void publishDps(String dpId, Object opObject) {
        // With no camera object, nothing is published and the failure goes out at once as message
        // 102 with false.
        if (mMQTTCamera == null) {
            mHandler.sendMessage(MessageFactory.getMessage(102, false));
            return;
        }
        mMQTTCamera.publishDps(dpId, opObject, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String dpId, String errorMsg) {
                // A publish error takes the same message 102 path as a missing camera, so the UI
                // gets one failure signal for both cases.
                mHandler.sendMessage(MessageFactory.getMessage(102, false));
            }
        });
    }


}
