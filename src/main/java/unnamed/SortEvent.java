package unnamed;

import java.util.List;

/**
 * Event posted on the event bus when a list was re-sorted (e.g. the weather detail's air data),
 * carrying the kind of list and the list in its new order.
 */
public class SortEvent {

    private final int type;
    private final List<?> data;

    public SortEvent(int type, List<?> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public List<?> getData() {
        return data;
    }
}
