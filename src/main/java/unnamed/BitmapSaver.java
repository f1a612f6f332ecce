package unnamed;

import android.graphics.Bitmap;

import java.io.File;

/** Writes a picture as a JPEG file into a media page's folder (relative to the app's files, as CapacityFormatter names them). */
public final class BitmapSaver {
    private BitmapSaver() {
    }

    /** False when the file can't be written. */
    public static boolean save(Bitmap bitmap, String dir, String fileName) {
        File file = new File(new File(ServiceLocator.getApplication().getFilesDir(), dir), fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        return ImageUtils.saveBitmap(file, bitmap, 95);
    }
}
