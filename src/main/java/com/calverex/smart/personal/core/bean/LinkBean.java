package com.calverex.smart.personal.core.bean;

/** A personal centre entry's link: whether the entry is shown and the address it opens. */
public class LinkBean {
    private final boolean show;
    private final String link;

    public LinkBean(boolean show, String link) {
        this.show = show;
        this.link = link;
    }

    public boolean isShow() { return show; }

    public String getLink() { return link; }
}
