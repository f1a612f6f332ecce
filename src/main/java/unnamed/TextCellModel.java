package unnamed;

/** A one-line text row of the list specs (shown by SecondaryTextDelegate). */
public class TextCellModel extends BaseInfoItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
