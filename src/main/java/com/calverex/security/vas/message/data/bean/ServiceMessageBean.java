package com.calverex.security.vas.message.data.bean;

import java.util.List;

/** One service message of a home, as the cloud sends it (the list page shows these fields). */
public class ServiceMessageBean {
    private String id;
    private String title;
    private String content;
    /** When the message was sent, in milliseconds. */
    private long gmtCreate;
    /** The pictures that come with the message. */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
