package com.calverex.smart.permission.ui.bean;

/**
 * One permission as the permission list shows it: icon, title, description, an optional special
 * note, and whether it is granted.
 */
public class PermissionBean {
    private int resId;
    private String title;
    private String desc;
    private String specialIntro;
    private boolean hasPermission;

    public int getResId() { return resId; }
    public void setResId(int resId) { this.resId = resId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getSpecialIntro() { return specialIntro; }
    public void setSpecialIntro(String specialIntro) { this.specialIntro = specialIntro; }
    public boolean isHasPermission() { return hasPermission; }
    public void setHasPermission(boolean hasPermission) { this.hasPermission = hasPermission; }
}
