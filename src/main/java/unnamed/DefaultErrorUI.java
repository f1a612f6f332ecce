package unnamed;

/**
 * Any other error: the caller's message with a confirm button.
 */
public class DefaultErrorUI extends ErrorUI {
}
