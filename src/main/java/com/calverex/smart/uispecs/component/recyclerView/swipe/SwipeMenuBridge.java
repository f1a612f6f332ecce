package com.calverex.smart.uispecs.component.recyclerView.swipe;

/**
 * Which menu button was tapped: the side (SwipeMenu.LEFT_DIRECTION or RIGHT_DIRECTION), the
 * button's index in its menu and the row's adapter position.
 */
public class SwipeMenuBridge {

    private final SwipeMenuRecyclerView.SwipeRow row;
    private final int direction;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeRow row, int direction, int position, int adapterPosition) {
        this.row = row;
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
    }

    public int getDirection() {
        return direction;
    }

    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        row.close();
    }
}
