package com.calverex.smart.ipc.old.panelmore.model;

import unnamed.ChimeMode;

/** The old chime page's model: the chime fitted and, for a digital chime, its level between a minimum and a maximum. */
public interface ICameraChimeModel {
    void init();

    ChimeMode getChimeMode();

    void setChimeMode(ChimeMode mode);

    boolean isChimeLevelSupported();

    int getChimeLevel();

    void setChimeLevel(int level);

    int getMinChimeLevel();

    int getMaxChimeLevel();

    void save();

    void onDestroy();
}
