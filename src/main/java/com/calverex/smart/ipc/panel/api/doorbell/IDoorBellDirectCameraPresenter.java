package com.calverex.smart.ipc.panel.api.doorbell;

import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.ipc.panel.api.doorbell.bean.VoiceTypeBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The doorbell call screen's presenter: the call (answer, hang up, refuse), its picture, talk, replies and door locks. */
public interface IDoorBellDirectCameraPresenter extends IBasePresenter<IDoorBellDirectCameraPanelModel, IDoorBellDirectCameraView> {
    IDoorBellDirectCameraPanelModel getModel();

    void setMessageId(String messageId);

    int getSdkProvider();

    void generateMonitor(Object monitor);

    /** Connects to the doorbell and plays its picture (muted until answered). */
    void initMedia();

    void doRetry();

    void stopMedia();

    /** Answers the call: the picture with sound, and talk. */
    void startTalk();

    boolean isAccept();

    void hangOff();

    void cancel();

    void finishDoorBellCall();

    void turnOnSound();

    boolean startSingeSpeaking();

    void stopSingleSpeaking();

    boolean isSupportReply();

    boolean isOnlySingleTalk();

    boolean isSupportHideVoiceChange();

    boolean hasBindLock();

    int selectLastChangeVoiceMode();

    void changeVoice(VoiceTypeBean voiceTypeBean);

    void getReplyData(Function2<Boolean, List, Unit> callback);

    void reply(AudioBean bean);

    void openDoor();

    void openDoorRequest();

    void closeUnlock();

    void changeLockStatus(String dpCode, boolean unlock);
}
