/*
 * Holds one camera message as plain fields, each with a getter and a setter. No setter checks or
 * converts its value, so nulls and empty arrays pass through as given.
 */
package com.calverex.smart.ipc.messagecenter.bean;

/**
 * One message of a camera's message centre: its id, title and text, its time (seconds), its
 * attachments (a picture, videos, audio clips) and whether it is chosen in the edit mode.
 */
public class CameraMessageBean {
    private String id;
    private String msgTitle;
    private String msgContent;
    private long time;
    /**
     * A single string, unlike the video and audio attachments, which are arrays.
     */
    private String attachPics;
    /**
     * The setter keeps the array reference it is given and the getter returns that same reference,
     * so a later change to the array shows in the bean.
     */
    private String[] attachVideos;
    private String[] attachAudios;
    /**
     * Starts false until setSelected changes it; the other unset fields start as null or zero.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAttachPics() {
        return attachPics;
    }

    public void setAttachPics(String attachPics) {
        this.attachPics = attachPics;
    }

    public String[] getAttachVideos() {
        return attachVideos;
    }

    public void setAttachVideos(String[] attachVideos) {
        this.attachVideos = attachVideos;
    }

    public String[] getAttachAudios() {
        return attachAudios;
    }

    public void setAttachAudios(String[] attachAudios) {
        this.attachAudios = attachAudios;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
