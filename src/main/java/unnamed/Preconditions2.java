/*
 * Throws IllegalArgumentException with a String.format message when the condition is false; the
 * message is formatted only on failure.
 */
package unnamed;

public class Preconditions2 {

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
