package com.calverex.smart.ipc.panel.api.doorbell;

/** The ringing doorbell's picture page model type (the page names it with its presenter; no member is called). */
public interface IDoorBellModel {
}
