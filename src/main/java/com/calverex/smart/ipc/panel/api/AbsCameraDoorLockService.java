package com.calverex.smart.ipc.panel.api;

import unnamed.BaseService;

/** The door lock beside a camera (a doorbell's lock): set up for the camera's page. */
public abstract class AbsCameraDoorLockService extends BaseService {
    public abstract void onInit(String devId);
}
