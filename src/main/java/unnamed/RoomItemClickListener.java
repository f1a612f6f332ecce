package unnamed;

import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeItemClickListener;

/**
 * Passes taps on the room list's rows to the page, dropping a second tap within half a second
 * (as the family list does).
 */
public class RoomItemClickListener extends FamilyItemClickListener {
    public RoomItemClickListener(SwipeItemClickListener target) {
        super(target);
    }
}
