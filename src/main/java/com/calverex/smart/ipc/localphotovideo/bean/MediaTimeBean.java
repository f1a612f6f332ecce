package com.calverex.smart.ipc.localphotovideo.bean;

/** A day's header in the SD card album's list. */
public class MediaTimeBean implements IMediaBean {
    public String title;

    public MediaTimeBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
