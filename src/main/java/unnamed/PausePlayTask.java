/*
 * Pauses cloud playback when its Observable is subscribed, on the scheduler pausePlayCloudVideo
 * chose.
 */
package unnamed;

import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PausePlayTask implements ObservableOnSubscribe<Object> {

    final CameraCloudModel cloudModel;

    final boolean clickPause;

    PausePlayTask(CameraCloudModel cameraCloudModel, boolean clickPause) {
        this.cloudModel = cameraCloudModel;
        this.clickPause = clickPause;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> observableEmitter) {
        CameraLogger.info("[CLOUD]CameraCloudModel", "pausePlayCloudVideo, playState=" + this.cloudModel.playState + ",thread=" + Thread.currentThread().getName());
        // playState is set to PREVIEW_PLAY before the SDK call, and PausePlayCallback replaces it
        // with the outcome.
        this.cloudModel.playState = CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY;
        this.cloudModel.cloudCamera.pausePlayCloudVideo(new PausePlayCallback(this));
    }
}
