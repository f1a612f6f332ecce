package unnamed;

/** Checks a typed share count: whole numbers from 1 up are valid. */
public final class InputValidator {
    private InputValidator() {
    }

    /** True for text that is not a number of at least 1 (e.g. "0", "007" is 7 and valid, "1.5" is not). */
    public static boolean isInvalid(String text) {
        if (text == null || !text.matches("\\d{1,9}")) return true;
        return Integer.parseInt(text) < 1;
    }
}
