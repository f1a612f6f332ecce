package com.calverex.smart.camera.uiview.adapter.item;

/** One choice of a single-choice list: a tap on it checks it (the page applies the choice). */
public class CheckItem extends NormaItem {

    private final String summary;
    private final boolean checked;

    public CheckItem(String id, String title, String summary, LOCATE locate, boolean checked) {
        super(id, title, locate);
        this.summary = summary;
        this.checked = checked;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isChecked() {
        return checked;
    }
}
