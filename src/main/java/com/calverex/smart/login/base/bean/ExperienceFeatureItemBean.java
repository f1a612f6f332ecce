package com.calverex.smart.login.base.bean;

/** One feature that guest (experience) mode offers: its icon, title and description. */
public class ExperienceFeatureItemBean {
    private final int iconRes;
    private final String title;
    private final String description;

    public ExperienceFeatureItemBean(int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
