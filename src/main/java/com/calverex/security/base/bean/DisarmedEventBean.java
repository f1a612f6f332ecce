package com.calverex.security.base.bean;

/** Posted on the app's event bus when the home's arm mode changes: the new mode, or 10000 when it is to be read again. */
public class DisarmedEventBean {

    private final int event;

    public DisarmedEventBean(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }
}
