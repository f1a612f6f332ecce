package unnamed;

import java.util.Locale;

/**
 * Family invitation codes: eight letters and digits, typed in any case and with spaces.
 */
public final class InviteCodeUtils {
    private static final int CODE_LENGTH = 8;

    private InviteCodeUtils() {
    }

    /** The code as the cloud knows it: without spaces, in upper case. */
    public static String format(String input) {
        return input == null ? "" : input.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    public static boolean isValid(String input) {
        return format(input).matches("[A-Z0-9]{" + CODE_LENGTH + "}");
    }
}
