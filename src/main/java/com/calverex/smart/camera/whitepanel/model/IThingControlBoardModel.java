/*
 * Contract for a camera control board: normal and extra function lists, talk, recording, play
 * mode, SD state, and taps sent by function id.
 */
package com.calverex.smart.camera.whitepanel.model;

import com.calverex.smart.camera.base.bean.ControlFuncBean;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import java.util.List;

public interface IThingControlBoardModel {
    List<ControlFuncBean> getNormalFuncs();

    List<ControlFuncBean> getExtraFuncs();

    boolean isSupportTalk();

    boolean isRecording();

    ICameraP2P.PLAYMODE getPlayMode();

    void updatePlayMode(ICameraP2P.PLAYMODE mode);

    String getDevId();

    void onFuncClick(String id);

    int stateSDCard();

}
