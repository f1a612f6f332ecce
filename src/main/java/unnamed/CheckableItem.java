package unnamed;

/** A row with a title and a check box (the dark mode page's modes): checked or not, and the mode it stands for. */
public class CheckableItem extends BaseInfoItem {
    private String title;
    private boolean checked;
    private int switchMode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }
}
