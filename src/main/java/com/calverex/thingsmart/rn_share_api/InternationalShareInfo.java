package com.calverex.thingsmart.rn_share_api;

import java.io.Serializable;

/** What a page shares abroad: the platform ("tiktok"), the media URL and its type (1 image, 2 video). */
public class InternationalShareInfo implements Serializable {
    public String platformType;
    public String targetUrl;
    public Integer contentType;

    public InternationalShareInfo() {
    }

    public InternationalShareInfo(String platformType, String targetUrl, Integer contentType) {
        this.platformType = platformType;
        this.targetUrl = targetUrl;
        this.contentType = contentType;
    }
}
