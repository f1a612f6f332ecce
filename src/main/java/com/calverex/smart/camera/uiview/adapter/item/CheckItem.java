package com.calverex.smart.camera.uiview.adapter.item;

/** One choice of a single-choice list: a tap on it checks it (the page applies the choice). */
public class CheckItem extends NormaItem {

    private final boolean checked;
    /** What the choice does, shown beside its title (none when null). */
    private final String summary;

    public CheckItem(String id, String title, LOCATE locate, boolean checked) {
        this(id, title, null, locate, checked);
    }

    public CheckItem(String id, String title, String summary, LOCATE locate, boolean checked) {
        super(id, title, locate);
        this.checked = checked;
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isChecked() {
        return checked;
    }
}
