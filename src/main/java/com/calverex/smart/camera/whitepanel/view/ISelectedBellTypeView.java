package com.calverex.smart.camera.whitepanel.view;

/** The doorbell's chime page, as its presenter drives it. */
public interface ISelectedBellTypeView {
    void showChimeNumber(int number);

    void setBellLayoutVisible(boolean isShow);

    void setResetButtonVisible(boolean isShow);

    void setAddButtonEnabled(boolean enable);

    void setMinusButtonEnabled(boolean enable);

    void closePage();
}
