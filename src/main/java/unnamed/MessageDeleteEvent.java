package unnamed;

/** Posted when all messages of one source were deleted. */
public class MessageDeleteEvent {
    public String sourceId;
}
