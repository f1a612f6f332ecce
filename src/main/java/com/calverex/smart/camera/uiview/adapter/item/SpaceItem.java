package com.calverex.smart.camera.uiview.adapter.item;

/** A gap between the groups of a settings list, its height in dp. */
public class SpaceItem implements IDisplayableItem<Object> {

    private final int height;

    public SpaceItem() {
        this(12);
    }

    public SpaceItem(int height) {
        this.height = height;
    }

    @Override
    public String getId() {
        return "";
    }

    public int getHeight() {
        return height;
    }
}
