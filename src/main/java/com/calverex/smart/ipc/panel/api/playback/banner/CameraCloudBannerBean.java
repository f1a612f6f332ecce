package com.calverex.smart.ipc.panel.api.playback.banner;

/** The cloud storage promotion banner the camera's message and playback pages show: title, text and picture. */
public class CameraCloudBannerBean {
    private String title;
    private String desc;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The banner a message's media page shows (its own fields in the cloud's answer): shown when
     * videoCloudStorageBanner is 1; a tap opens the cloud storage page (videoAccessType 0) or the web
     * page at videoAccessUrl (1).
     */
    private int videoCloudStorageBanner;
    private String videoBannerTitle;
    private String videoBannerDesc;
    private String videoBannerImgUrl;
    private int videoAccessType;
    private String videoAccessUrl;

    public int getVideoCloudStorageBanner() {
        return videoCloudStorageBanner;
    }

    public void setVideoCloudStorageBanner(int videoCloudStorageBanner) {
        this.videoCloudStorageBanner = videoCloudStorageBanner;
    }

    public String getVideoBannerTitle() {
        return videoBannerTitle;
    }

    public void setVideoBannerTitle(String videoBannerTitle) {
        this.videoBannerTitle = videoBannerTitle;
    }

    public String getVideoBannerDesc() {
        return videoBannerDesc;
    }

    public void setVideoBannerDesc(String videoBannerDesc) {
        this.videoBannerDesc = videoBannerDesc;
    }

    public String getVideoBannerImgUrl() {
        return videoBannerImgUrl;
    }

    public void setVideoBannerImgUrl(String videoBannerImgUrl) {
        this.videoBannerImgUrl = videoBannerImgUrl;
    }

    public int getVideoAccessType() {
        return videoAccessType;
    }

    public void setVideoAccessType(int videoAccessType) {
        this.videoAccessType = videoAccessType;
    }

    public String getVideoAccessUrl() {
        return videoAccessUrl;
    }

    public void setVideoAccessUrl(String videoAccessUrl) {
        this.videoAccessUrl = videoAccessUrl;
    }
}
