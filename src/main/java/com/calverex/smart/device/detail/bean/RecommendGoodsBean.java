package com.calverex.smart.device.detail.bean;

/** The mall's answer for a product in a site: whether goods are offered and the page that sells them. */
public class RecommendGoodsBean {
    private Boolean access;
    private String jumpUrl;

    public Boolean getAccess() { return access; }

    public void setAccess(Boolean access) { this.access = access; }

    public String getJumpUrl() { return jumpUrl; }

    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
