package com.calverex.smart.ipc.panelmore.view;

/** The page that adds or changes a do-not-disturb period of the indoor receiver. */
public interface IReceiverNoDisturbAddView {
    void onSaveSuccess();
}
