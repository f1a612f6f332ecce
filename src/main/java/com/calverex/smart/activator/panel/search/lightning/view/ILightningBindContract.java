package com.calverex.smart.activator.panel.search.lightning.view;

/**
 * Contract between the lightning bind screen and its presenter: the presenter tells the screen each
 * time a device's bind state changes.
 */
public interface ILightningBindContract {

    public interface View {
        void onBindStateChanged();
    }
}
