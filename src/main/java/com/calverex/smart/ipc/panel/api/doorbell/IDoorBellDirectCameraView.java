/*
 * Declares the callbacks a doorbell call presenter uses to drive its screen, as the view type of
 * IDoorBellDirectCameraPresenter: connection state, the live picture, talk and voice-change
 * controls, and the lock list with unlock results.
 */
package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.doorbell.bean.CameraLockBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

/** The doorbell call screen: a ringing doorbell's picture, answer, hang up, talk and its door locks. */
public interface IDoorBellDirectCameraView {
    void finishDoorBellCall();

    /**
     * Bluetooth unlocks report an int error code here, while showUnlockResult gets only a success
     * flag.
     */
    void handleBluetoothUnlockResult(int errorCode);

    void onSupportVoiceType(List<VoiceTypeBean> voiceTypeBeanList);

    void setCameraViewRotateAngle(int angle);

    void showAcceptOpenView();

    void showCameraInfoConnect(String cameraName);

    void showCameraInfoFailed();

    void showCameraPlayView(boolean isCameraSleep);

    void showDoorLock();

    void showRemoteUnlockFailed();

    void showRemoteUnlockNotSupport();

    void showReplySuccess();

    void showResetSlideUnlockView();

    void showSingleTalk();

    void showSingleTalkBtn(boolean isShow);

    void showSlideUnlockView();

    void showSpeakView(boolean isSupportSpeaker);

    void showSpeakerOpera(boolean isHidden);

    void showSupportLocks(List<CameraLockBean> modeBeans);

    void showUnlockResult(boolean isSuccess);

    void updateSupportLock(int index);

    /**
     * Takes the same VoiceTypeBean rows as onSupportVoiceType.
     */
    void updateTheIntercomSoundEffects(List<VoiceTypeBean> myVoiceList);
}
