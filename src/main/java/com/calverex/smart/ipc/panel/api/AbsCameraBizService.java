package com.calverex.smart.ipc.panel.api;

import unnamed.BaseService;

/** The camera business service: which devices are cameras. */
public abstract class AbsCameraBizService extends BaseService {

    /** A device of the camera category. */
    public abstract boolean isIpcDevice(String devId);

    /** A device that has a camera capability though it is of another category. */
    public abstract boolean hasIpcCapacity(String devId);
}
