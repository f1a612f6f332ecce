package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Reads a picture shipped in the app's assets. */
public final class AssetLoader {
    private AssetLoader() {
    }

    /** The asset [name] as a bitmap, or null when it is missing or no picture. */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.error("AssetLoader--loadAssetBitmap  " + name + ": " + e.getMessage());
            return null;
        }
    }
}
