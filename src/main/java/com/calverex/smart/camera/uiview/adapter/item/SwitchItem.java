package com.calverex.smart.camera.uiview.adapter.item;

/** An on/off row: a tap on its switch turns it over (the page applies the new state). */
public class SwitchItem extends NormaItem {

    private final boolean open;
    /** The switch's value is sent but the device has not taken it yet (it takes it when it wakes). */
    public boolean notSynchronized;

    public SwitchItem(String id, String title, LOCATE locate, boolean open) {
        super(id, title, locate);
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
