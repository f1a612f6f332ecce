package com.calverex.smart.camera.middleware.cloud.bean;

import java.util.List;

/** The addresses of a camera's cloud recording files in a span of time. */
public class CloudUrlsBean {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
