package unnamed;

/** Typed text as the cloud takes it: without surrounding blanks or blanks inside. */
public final class InputUtils {
    private InputUtils() {
    }

    public static String normalize(String text) {
        return text == null ? "" : text.replaceAll("\\s+", "");
    }
}
