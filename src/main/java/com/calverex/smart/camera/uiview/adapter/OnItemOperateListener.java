package com.calverex.smart.camera.uiview.adapter;

/** What a settings list hands back for its rows: a tap, a check, a switch, a slider's value. */
public interface OnItemOperateListener {
    void onClick(String id);

    void onChecked(String id, boolean isChecked);

    void onSwitched(String id, boolean isOpen);

    void onProgressChanged(String id, int progress);
}
