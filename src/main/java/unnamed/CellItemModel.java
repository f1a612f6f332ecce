package unnamed;

/**
 * A row of the personal centre's menu (PersonalTabCellViewHolder shows it): its title, its icon and the icon's alternate (the "6"
 * variant a cell gives beside it), and whether it marks something new. The cells set the icons under several names: each name sets one of the two values.
 */
public class CellItemModel {
    private String title;
    private int iconRes;
    private int altIconRes;
    private boolean showNewFlag;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getIconRes() { return iconRes; }
    public void setIconRes(int iconRes) { this.iconRes = iconRes; }
    public void setIcon(int iconRes) { this.iconRes = iconRes; }
    public int getAltIconRes() { return altIconRes; }
    public void setAltIconRes(int altIconRes) { this.altIconRes = altIconRes; }
    public void setAlternateIcon(int altIconRes) { this.altIconRes = altIconRes; }
    public void setSecondaryIconRes(int altIconRes) { this.altIconRes = altIconRes; }
    public void setIconV6(int altIconRes) { this.altIconRes = altIconRes; }
    /** Whether the row marks something new (a dot beside its title). */
    public boolean getShowNewFlag() { return showNewFlag; }
    public void setShowNewFlag(boolean showNewFlag) { this.showNewFlag = showNewFlag; }
    public void setShowNewBadge(boolean showNewBadge) { this.showNewFlag = showNewBadge; }
}
