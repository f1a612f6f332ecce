package unnamed;

import android.util.Size;

/** Size helpers of the camera code. */
public final class SizeMath {
    /** The VGA size that aspect ratios are matched against. */
    public static final Size REFERENCE_SIZE = new Size(640, 480);

    private SizeMath() {
    }

    public static int getArea(Size size) {
        return size.getWidth() * size.getHeight();
    }
}
