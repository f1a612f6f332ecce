package com.calverex.smart.personal.core.bean;

/** A personal centre entry's link: whether the entry is shown and the address it opens. */
public class LinkBean {
    private boolean show;
    private String link;

    public LinkBean() {
    }

    public LinkBean(boolean show, String link) {
        this.show = show;
        this.link = link;
    }

    public boolean isShow() { return show; }

    public void setShow(boolean show) { this.show = show; }

    public String getLink() { return link; }

    public void setLink(String link) { this.link = link; }
}
