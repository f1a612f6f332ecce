package com.calverex.smart.camera.panelimpl.screen.bean;

/** What the call page shows of the call: ringing, being set up, in progress or how it ended. */
public enum ThingCallUIState {
    RINGING, INITIATING_VIDEO, INITIATING_VOICE, CALLING, ANSWERED,
    TIMEOUT, BUSY, ERROR, OTHER_ANSWERED, ALREADY_REJECTED, CANCEL, STOP, NETWORK_ERROR
}
