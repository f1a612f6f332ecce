package com.calverex.smart.marketing.booth.api.bean;

import java.util.List;

/**
 * One marketing booth (an activity) as the cloud answers it: its id, its top, bottom (countdown)
 * and fold icons, its countdown in milliseconds and the titles of its entries.
 */
public class MarketingBoothRespBean {
    private String activityId;
    private String activityTopIcon;
    private String activityBottomIcon;
    private String activityFoldIcon;
    private long countdown;
    private List<String> items;

    public String getActivityId() { return activityId; }
    public void setActivityId(String activityId) { this.activityId = activityId; }
    public String getActivityTopIcon() { return activityTopIcon; }
    public void setActivityTopIcon(String activityTopIcon) { this.activityTopIcon = activityTopIcon; }
    public String getActivityBottomIcon() { return activityBottomIcon; }
    public void setActivityBottomIcon(String activityBottomIcon) { this.activityBottomIcon = activityBottomIcon; }
    public String getActivityFoldIcon() { return activityFoldIcon; }
    public void setActivityFoldIcon(String activityFoldIcon) { this.activityFoldIcon = activityFoldIcon; }
    public long getCountdown() { return countdown; }
    public void setCountdown(long countdown) { this.countdown = countdown; }
    public List<String> getItems() { return items; }
    public void setItems(List<String> items) { this.items = items; }
}
