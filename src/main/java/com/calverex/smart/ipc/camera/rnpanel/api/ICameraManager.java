package com.calverex.smart.ipc.camera.rnpanel.api;

/**
 * The RN camera panel's camera manager module, as TRCTFactory hands it out (no line calls a member of it).
 */
public interface ICameraManager {
}
