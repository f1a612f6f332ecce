/*
 * Receives the result of the SDK pause request made by PausePlayTask and writes it into the
 * model's package-visible fields.
 */
package unnamed;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

class PausePlayCallback implements OperationDelegateCallBack {

    final PausePlayTask task;

    PausePlayCallback(PausePlayTask pausePlayTask) {
        this.task = pausePlayTask;
    }

    @Override
    public void onFailure(int sessionId, int requestId, int errCode) {
        this.task.cloudModel.playState = CloudVideoPlayStatus.PlayStatus.PLAY_ERROR;
    }

    @Override
    public void onSuccess(int sessionId, int requestId, String data) {
        PausePlayTask pausePlayTask = this.task;
        // clickPause is copied only on success. A failure sets PLAY_ERROR and posts nothing.
        pausePlayTask.cloudModel.clickPause = pausePlayTask.clickPause;
        CameraCloudModel cameraCloudModel = this.task.cloudModel;
        cameraCloudModel.playState = CloudVideoPlayStatus.PlayStatus.PLAY_PAUSE;
        cameraCloudModel.mHandler.sendMessage(MessageFactory.getMessage(2077, 0, data));
    }
}
