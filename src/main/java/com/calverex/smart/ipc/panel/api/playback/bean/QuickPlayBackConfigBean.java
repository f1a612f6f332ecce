package com.calverex.smart.ipc.panel.api.playback.bean;

/** The quick skip of the playback: offered or not, and its length in seconds (recording_length_set). */
public class QuickPlayBackConfigBean {
    private final boolean support;
    private final int length;

    public QuickPlayBackConfigBean(boolean support, int length) {
        this.support = support;
        this.length = length;
    }

    public boolean isSupport() {
        return support;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "QuickPlayBackConfigBean(" + support + ", " + length + ")";
    }
}
