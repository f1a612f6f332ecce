package com.calverex.smart.familylist.ui.bean;

/**
 * A family row of the family list popup: the home's id and name, its deal status (1 an invitation
 * not answered yet, 2 joined) and whether it is the current family.
 */
public class FamilyItem {
    private final long id;
    private final String title;
    private final int dealStatus;
    private final boolean selected;

    public FamilyItem(long id, String title, int dealStatus, boolean selected) {
        this.id = id;
        this.title = title;
        this.dealStatus = dealStatus;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public boolean isSelected() {
        return selected;
    }
}
