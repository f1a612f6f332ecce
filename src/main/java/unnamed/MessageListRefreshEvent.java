package unnamed;

/** Posted on the event bus when the message list of this type (its tab's fragment tag) has changed. */
public class MessageListRefreshEvent {
    public final int fragmentTag;

    public MessageListRefreshEvent(int fragmentTag) {
        this.fragmentTag = fragmentTag;
    }
}
