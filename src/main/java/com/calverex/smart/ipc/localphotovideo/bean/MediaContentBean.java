package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * A picture or video the album's content pages show one at a time: its time (ms), length (text and ms),
 * type (1 a picture, 2 a video), file name and the second its playback starts at.
 */
public class MediaContentBean {
    public long createTime;
    public String duration;
    public long durationLong;
    public String filename;
    public int startTime;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
