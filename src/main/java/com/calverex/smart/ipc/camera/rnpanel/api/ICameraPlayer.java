package com.calverex.smart.ipc.camera.rnpanel.api;

/**
 * The RN camera panel's player module over a camera view of type V, as TRCTFactory hands it out (no
 * line calls a member of it).
 */
public interface ICameraPlayer<V> {
}
