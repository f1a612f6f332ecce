package com.calverex.smart.ipc.panel.api.base.basemvp;

/** A page of the camera panels' MVP pairs, as its presenter sees it. */
public interface IBaseView {
}
