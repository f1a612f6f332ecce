package unnamed;

import android.content.res.ColorStateList;
import android.widget.ImageView;

/** Tints an image view's drawable: the security title bar's name for {@link ImageTinter}. */
public final class ImageTintUtil {
    private ImageTintUtil() {
    }

    public static void setImageTint(ImageView view, ColorStateList tint) {
        ImageTinter.INSTANCE.applyTint(view, tint);
    }
}
