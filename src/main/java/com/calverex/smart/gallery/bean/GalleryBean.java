/*
 * Holds one media-store entry as the gallery list uses it: its id, its media type, a picture Uri
 * and a video Uri, plus orientation, width, height, duration and size. The class is only plain
 * getters and setters. Nothing is derived or checked, so an unset field keeps its default, null or
 * 0. Orientation, width, height and size have setters but no getters here.
 */
package com.calverex.smart.gallery.bean;

import android.net.Uri;

/** One picture or video of the media store, as the gallery list shows it. */
public class GalleryBean {
    private String id;
    private int mediaType;
    private int orientation;
    private int width;
    private int height;
    private int duration;
    private int size;
    private Uri imgUri;
    /**
     * Null unless set; nothing in this class ties it to mediaType.
     */
    private Uri videoUri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The video's length in milliseconds (0 for a picture). */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }
}
