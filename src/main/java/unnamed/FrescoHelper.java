package unnamed;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Starts the Fresco image loader once.
 */
public class FrescoHelper {
    public static boolean isInitialized() {
        return Fresco.hasBeenInitialized();
    }

    /** Java decoders only: this app's host loads no native libraries. */
    public static synchronized void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context, null, null, false);
        }
    }
}
