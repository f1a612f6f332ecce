package com.calverex.smart.sharedevice.api.bean;

/**
 * One way of sharing a device that the share entry page lists: its title, its icon and its
 * channel number (5 is a short code that several accounts may use, up to a count).
 */
public class BaseShareChannel {
    private String title;
    private int iconRes;
    private int shareChannel;
    private boolean followByTheme;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public int getShareChannel() { return shareChannel; }
    public void setShareChannel(int shareChannel) { this.shareChannel = shareChannel; }
    /** Whether the icon takes the theme's tint. */
    public boolean isFollowByTheme() { return followByTheme; }
    public void setFollowByTheme(boolean followByTheme) { this.followByTheme = followByTheme; }
}
