package unnamed;

/**
 * The Alexa bind page's state shared with its presenter: whether the authorization now asked for
 * is a retry after a failed one (the error page's "try again").
 */
public final class AlexaFlags {
    public static boolean retry;

    private AlexaFlags() {
    }
}
