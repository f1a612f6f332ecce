package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a picture as a JPEG file into a media page's folder (relative to the app's files, as CapacityFormatter names them). */
public final class BitmapSaver {
    private BitmapSaver() {
    }

    /** False when the file can't be written. */
    public static boolean save(Bitmap bitmap, String dir, String fileName) {
        File file = new File(new File(ServiceLocator.getApplication().getFilesDir(), dir), fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Logger5.error("BitmapSaver", "save " + file + ": " + e);
            return false;
        }
    }
}
