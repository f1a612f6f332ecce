package com.calverex.smart.camera.uiview.adapter.item;

/**
 * One row of a camera settings list (BaseListActivity): its id is what the list hands back to the
 * page on a click, check or switch.
 */
public interface IDisplayableItem<T> {
    String getId();
}
