package com.calverex.sensor.rangefinder.core.callback;

/** Told how many steps can be undone whenever that number changes. */
public interface IThingUndoSizeListener {
    void onUndoSizeChanged(int supportUndoItemSize);
}
