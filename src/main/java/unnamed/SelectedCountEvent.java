package unnamed;

/** Posted on the event bus when the number of selected messages changes. */
public class SelectedCountEvent {
    public final int count;

    public SelectedCountEvent(int count) {
        this.count = count;
    }
}
