package com.calverex.smart.camera.uiview.adapter.item;

/** One choice of a single-choice list: a tap on it checks it (the page applies the choice). */
public class CheckItem extends NormaItem {

    private final boolean checked;

    public CheckItem(String id, String title, LOCATE locate, boolean checked) {
        super(id, title, locate);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
