package com.calverex.smart.plugin.tunicommonmediamanager.bean;

/**
 * A mini app's request to clip a video: its level (1 to 4: 480p, 540p, 720p, 1080p) and the part
 * to keep, start and end in milliseconds.
 */
public class VideoClipBean {
    public Double level;
    public Double startTime;
    public Double endTime;
}
