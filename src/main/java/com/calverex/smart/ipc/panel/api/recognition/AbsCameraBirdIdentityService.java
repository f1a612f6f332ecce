package com.calverex.smart.ipc.panel.api.recognition;

import unnamed.BaseService;

/** The camera's bird identification service: a presenter made for a camera and its view. */
public abstract class AbsCameraBirdIdentityService extends BaseService {

    public abstract void initPresenter(String devId, IRecognitionView view);

    public abstract IRecognitionPresenter getPresenter();
}
