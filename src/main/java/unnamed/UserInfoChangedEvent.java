package unnamed;

/** Posted on the SDK's event bus when the saved user's profile (nickname, avatar) changed. */
public class UserInfoChangedEvent {
}
