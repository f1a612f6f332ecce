package unnamed;

/** A cell of the list specs: a title and a description under it (CellViewHolder shows both). */
public class CellModel extends BaseInfoItem {
    private String title;
    private String description;
    private boolean showBadge;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Whether the row carries a badge (something new behind it). */
    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
