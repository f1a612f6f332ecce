package com.calverex.smart.activator.scan.qrcode.bean;

/** A third-party device code's data: the mini program page that pairs it. */
public class ThirdPartyBean {
    private String miniprogramUrl;

    public String getMiniprogramUrl() {
        return miniprogramUrl;
    }

    public void setMiniprogramUrl(String miniprogramUrl) {
        this.miniprogramUrl = miniprogramUrl;
    }

    @Override
    public String toString() {
        return "ThirdPartyBean(" + "miniprogramUrl=" + miniprogramUrl + ")";
    }
}
