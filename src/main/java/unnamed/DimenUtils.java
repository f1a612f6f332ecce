package unnamed;

/** A widget's style as WidgetContent keeps it: the text of its scale. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static String ofScale(float scale) {
        return String.valueOf(scale);
    }
}
