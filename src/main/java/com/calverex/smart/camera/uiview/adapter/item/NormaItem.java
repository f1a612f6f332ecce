package com.calverex.smart.camera.uiview.adapter.item;

/**
 * A titled row of a settings list, placed in its group: the first, a middle, the last or the only
 * row of a card.
 */
public abstract class NormaItem implements IDisplayableItem<Object> {

    public enum LOCATE {
        START, MIDDLE, END, SINGLE
    }

    private final String id;
    private final String title;
    private final LOCATE locate;

    protected NormaItem(String id, String title, LOCATE locate) {
        this.id = id;
        this.title = title;
        this.locate = locate;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public LOCATE getLocate() {
        return locate;
    }
}
