package unnamed;

/** Posted on the event bus when the message list of this type (its tab's fragment tag) has changed. */
public class RefreshEvent2 {
    public final int fragmentTag;

    public RefreshEvent2(int fragmentTag) {
        this.fragmentTag = fragmentTag;
    }
}
