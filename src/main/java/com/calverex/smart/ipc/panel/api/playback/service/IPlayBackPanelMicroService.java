package com.calverex.smart.ipc.panel.api.playback.service;

import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceResult;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

/** The playback panel's micro service: the presenter of a camera's playback page. */
public interface IPlayBackPanelMicroService {
    MicroServiceResult<IPlayBackPresenter> getPresenter(String devId);
}
