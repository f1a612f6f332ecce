package unnamed;

import android.view.Gravity;

/** A widget dialog's position ("top", "center", else the bottom) as a window gravity. */
public final class PositionParser {
    private PositionParser() {
    }

    public static int toGravity(String position) {
        if ("top".equalsIgnoreCase(position)) {
            return Gravity.TOP;
        }
        if ("center".equalsIgnoreCase(position)) {
            return Gravity.CENTER;
        }
        return Gravity.BOTTOM;
    }
}
