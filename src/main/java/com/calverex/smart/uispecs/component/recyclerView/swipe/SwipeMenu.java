/*
 * An ordered list of button builders plus the side it belongs to; the list view sizes, draws and
 * hit-tests the buttons in this order.
 */
package com.calverex.smart.uispecs.component.recyclerView.swipe;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeMenuItemBuilder;

/** The buttons of one side of a row's swipe menu, in order. */
public class SwipeMenu {

    /**
     * LEFT_DIRECTION (1) tags the menu shown when a row moves right and RIGHT_DIRECTION (-1) the
     * one shown when it moves left, matching the sign of the row's translation.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private final int direction;
    private final List<SwipeMenuItemBuilder> items = new ArrayList<>();

    public SwipeMenu(int direction) {
        this.direction = direction;
    }

    public void addMenuItem(SwipeMenuItemBuilder item) {
        items.add(item);
    }

    public void removeMenuItem(SwipeMenuItemBuilder item) {
        items.remove(item);
    }

    /**
     * Returns the live list, so changes to it change the menu.
     */
    public List<SwipeMenuItemBuilder> getMenuItems() {
        return items;
    }

    public boolean hasMenuItems() {
        return !items.isEmpty();
    }

    public int getDirection() {
        return direction;
    }
}
