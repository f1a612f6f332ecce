package com.calverex.smart.ipc.camera.multi.contract;

/** The multi-camera page's presenter, as its helpers keep it (no line calls a member of it). */
public interface IMultiPresenter {
}
