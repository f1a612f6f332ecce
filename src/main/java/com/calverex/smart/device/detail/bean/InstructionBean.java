package com.calverex.smart.device.detail.bean;

/** A product's instructions entry: whether it shows and the page it opens. */
public class InstructionBean {
    private boolean visible;
    private String url;

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }
}
