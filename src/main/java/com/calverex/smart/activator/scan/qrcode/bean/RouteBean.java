package com.calverex.smart.activator.scan.qrcode.bean;

/** An open_url action's data: the app link to open. */
public class RouteBean {
    private String linkURL;

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    @Override
    public String toString() {
        return "RouteBean(" + "linkURL=" + linkURL + ")";
    }
}
