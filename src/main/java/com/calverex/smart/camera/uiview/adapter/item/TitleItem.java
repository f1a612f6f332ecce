package com.calverex.smart.camera.uiview.adapter.item;

/** A row of text that heads or explains a settings list; it takes no tap. */
public class TitleItem extends NormaItem {

    public TitleItem(String id, String title) {
        super(id, title, LOCATE.SINGLE);
    }
}
