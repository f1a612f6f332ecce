/*
 * Holds one player made by CameraP2PFactory in the constructor and passes each interface call to
 * it unchanged, arguments and callbacks alike, adding no state or checks of its own. Results and
 * callback timing are whatever the player gives.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;

/** A camera's P2P session for its provider, through the player the factory makes. */
public class CameraP2PImpl implements IThingSmartCameraP2P<Object> {
    private final IThingSmartCameraP2P<Object> player;

    /**
     * Only the type argument is unchecked; the cast to the interface is still checked at run time,
     * so a result that is no player fails here with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public CameraP2PImpl(int providerType, String devId, Activity activity) {
        player = (IThingSmartCameraP2P<Object>) CameraP2PFactory.getInstance().createCameraP2P(providerType, devId);
    }

    @Override
    public void generateCameraView(Object view) {
        player.generateCameraView(view);
    }

    /**
     * This devId reaches the player as passed, separate from the one given to the constructor.
     */
    @Override
    public void connect(String devId, OperationDelegateCallBack callBack) {
        player.connect(devId, callBack);
    }

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        player.startPreview(clarity, callBack);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        player.stopPreview(callBack);
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        player.disconnect(callBack);
    }

    @Override
    public void snapshot(String directory, Context context, OperationDelegateCallBack callBack) {
        player.snapshot(directory, context, callBack);
    }

    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        player.setMute(mute, callBack);
    }

    @Override
    public boolean isConnecting() {
        return player.isConnecting();
    }
}
