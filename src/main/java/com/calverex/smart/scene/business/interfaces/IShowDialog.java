package com.calverex.smart.scene.business.interfaces;

/** A scene dialog that the home's pop-up queue shows when its turn comes. */
public interface IShowDialog {
    void show();
}
