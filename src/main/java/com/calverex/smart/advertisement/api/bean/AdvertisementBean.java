/*
 * Carries one ad as plain fields with getters and setters, so the same shape serves banner, dialog
 * and splash ads through their subclasses. Times are in ms, and each picture pairs an image with
 * the link a tap opens.
 */
package com.calverex.smart.advertisement.api.bean;

import java.util.List;

/**
 * An ad the marketing service hands out: where it shows (scene), when (startTime to endTime, in
 * ms), what it is (activity name, page, coupon) and its pictures with their links.
 */
public class AdvertisementBean {
    /**
     * Zero until set.
     */
    private long id;
    private String scene;
    private String activityName;
    private String showPage;
    private String couponId;
    private long startTime;
    /**
     * With no end set, the end is the largest long, so the window from startTime has no upper
     * limit.
     */
    private long endTime = Long.MAX_VALUE;
    /**
     * Null until set; the getter hands back this same list, so changes made through it change the
     * ad.
     */
    private List<AdSourceListBean> sourceListBeanList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getShowPage() {
        return showPage;
    }

    public void setShowPage(String showPage) {
        this.showPage = showPage;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<AdSourceListBean> getSourceListBeanList() {
        return sourceListBeanList;
    }

    public void setSourceListBeanList(List<AdSourceListBean> sourceListBeanList) {
        this.sourceListBeanList = sourceListBeanList;
    }

    /** One picture of an ad and the link a tap opens. */
    public static class AdSourceListBean {
        /**
         * Both stay null until set.
         */
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
