package com.calverex.smart.device.list.api.bean;

/** The state of a card whose data point shortcuts are all shown (open) or folded. */
public final class ShortCutOpen {

    private ShortCutOpen() {
    }
}
