/*
 * Presents a camera flip setting as a single row in a settings list, with the current flip value
 * shown as a text label, and passes clicks back to the caller as a Handler message. The playerMode
 * flag decides three things: where the flip value is read from, which id the row carries, and
 * which support checks apply. messageWhat holds the message code that a click sends, so the screen
 * that owns the handler decides what happens next.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像机翻转
 */
public class CameraFlipFunc extends BaseCameraFunc {
    /**
     * Message code sent to the handler by onOperate; it comes from the constructor's
     * toggleTargetIndex.
     */
    private int messageWhat;
    /**
     * 是否是播放器
     */
    private boolean playerMode;

    public CameraFlipFunc(IThingMqttCameraDeviceManager iMqttCameraDeviceManager, int toggleTargetIndex) {

        super(iMqttCameraDeviceManager);
        this.messageWhat = toggleTargetIndex;
    }

    /**
     * Same as the two-argument constructor, with z switching on player mode.
     */
    public CameraFlipFunc(IThingMqttCameraDeviceManager iMqttCameraDeviceManager, int toggleTargetIndex, boolean z) {

        super(iMqttCameraDeviceManager);
        this.messageWhat = toggleTargetIndex;
        this.playerMode = z;
    }

    /**
     * In player mode this reads the ipc_player_flip value as a String through manager.n3;
     * otherwise it returns manager.i1() as it is.
     */
    Object getFlipValue() {
        Object obj;
        if (this.playerMode) {
            obj = this.manager.n3("ipc_player_flip", String.class);
        } else {
            obj = this.manager.i1();
        }
        return obj;
    }

    public String getFlipLabel(Context context) {

        // String.valueOf turns any value, including null, into text so it can be compared with
        // each mode's dp value; a value that matches no mode gives an empty label.
        Object flipObj = String.valueOf(getFlipValue());
        if (FlipMode.CLOSE.getDpValue().equals(flipObj)) {
            return context.getString(R.string.C8);
        } else if (FlipMode.HORIZONTAL.getDpValue().equals(flipObj)) {
            return context.getString(R.string.I7);
        } else if (FlipMode.VERTICAL.getDpValue().equals(flipObj)) {
            return context.getString(R.string.M7);
        } else if (FlipMode.ROTATE90.getDpValue().equals(flipObj)) {
            return context.getString(R.string.L7);
        } else if (FlipMode.ROTATE180.getDpValue().equals(flipObj)) {
            return context.getString(R.string.J7);
        } else if (FlipMode.ROTATE270.getDpValue().equals(flipObj)) {
            return context.getString(R.string.K7);
        }
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {

        List<IDisplayableItem> assembledItems = new ArrayList<>();
        // Builds one middle-positioned row with the setting name, the current flip label and no
        // check mark.
        assembledItems.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getFlipLabel(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return assembledItems;
    }

    @Override
    public String getId() {
        // Player mode and normal mode return different ids, so the two variants of this row can be
        // told apart.
        return (playerMode ? CameraDpCodes.ActionType.FRAME_PLAYER_FLIP : CameraDpCodes.ActionType.FRAME_FLIP).name();
    }

    @Override
    public int getNameResId() {
        return R.string.A1;
    }

    /**
     * 是否支持功能
     */
    @Override
    public boolean isSupport() {
        // Without a manager nothing can be queried, so the function reports itself unsupported.
        if (null == manager) {
            return false;
        }
        // In player mode the row is offered only when Q0() is false, ipc_flip_set is unsupported
        // and ipc_player_flip is supported; outside player mode the result follows Q0() alone.
        if (this.playerMode) {
            if (manager.Q0()) {
                return false;
            }
            if (manager.querySupportByDPCode("ipc_flip_set")) {
                return false;
            }
            return manager.querySupportByDPCode("ipc_player_flip");
        }
        return manager.Q0();
    }

    /**
     * Sends the configured message when the item is clicked.
     */
    @Override
    public void onOperate(String gvId, ICameraFunc.OPERATE_TYPE operate_type, boolean z, Handler handler) {
        // Only clicks are handled, and a click requires a non-null handler.
        if (operate_type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(messageWhat);
        }
    }
}
