package com.calverex.smart.ipc.old.panelmore.view;

import unnamed.ChimeMode;

/** The old settings stack's chime page (SettingBellChimeActivity), as ChimeSettingPresenter drives it. */
public interface ISettingChimeView {
    void setAddEnabled(boolean isCanAdd);

    void setMinusEnabled(boolean isCanMinus);

    void updateChimeValue(int volumeValue);

    void updateChimeMode(ChimeMode mode);

    void clearChimeMode();

    void showDetailLayout(boolean isShow);

    void closePage();
}
