package com.calverex.smart.ipc.localphotovideo.bean;

/**
 * A picture or video on the camera's SD card album (buildLocalAlbumBean makes it from the camera's album
 * index): its channel, time (ms), folder, length (text and ms), file and thumbnail names, index and type.
 */
public class LocalAlbumBean implements IMediaBean {
    public int channel;
    public long createTime;
    public String dir;
    public String duration;
    public long durationLong;
    public boolean isVideo;
    public String filename;
    public String thumbnailName;
    public int idx;
    public int type;
}
