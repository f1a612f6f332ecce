package unnamed;

/**
 * A row of the personal centre's menu (CellViewHolder3 shows it): its title, its icon, the icon's
 * alternate (the "6" variant a cell gives beside it) and whether a "new" badge shows.
 * The cells set the icons under several names (setIcon/setIconRes, setAlternateIcon/setAltIconRes/
 * setSecondaryIconRes/setIconV6) and the badge as setShowNewBadge/setShowNewFlag: each pair is one value.
 */
public class CellItemModel {
    private String title;
    private int iconRes;
    private int altIconRes;
    private boolean showNewBadge;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIcon(int iconRes) {
        setIconRes(iconRes);
    }

    public int getAltIconRes() {
        return altIconRes;
    }

    public void setAltIconRes(int altIconRes) {
        this.altIconRes = altIconRes;
    }

    public void setAlternateIcon(int altIconRes) {
        setAltIconRes(altIconRes);
    }

    public void setSecondaryIconRes(int altIconRes) {
        setAltIconRes(altIconRes);
    }

    public void setIconV6(int altIconRes) {
        setAltIconRes(altIconRes);
    }

    public boolean isShowNewBadge() {
        return showNewBadge;
    }

    public void setShowNewBadge(boolean showNewBadge) {
        this.showNewBadge = showNewBadge;
    }

    public void setShowNewFlag(boolean showNewBadge) {
        setShowNewBadge(showNewBadge);
    }
}
