package unnamed;

/** Posted on the SDK event bus once an Alexa authorization has succeeded; the bind page closes. */
public class AuthSuccessEvent {
}
