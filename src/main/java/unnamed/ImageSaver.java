/*
 * Compresses a bitmap to JPEG at quality 50 in memory, then copies the bytes in 100 KB chunks into
 * a timestamp-named file under the external cache directory. Any exception deletes the partial
 * file and yields null instead of the file.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImageSaver {
    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole JPEG is held in memory before the file is created.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        File parent = context.getExternalCacheDir();
        String name = "/IMG_" + System.currentTimeMillis() + ".jpg";
        File targetFile = new File(parent + name);
        try {
            targetFile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
            InputStream is = new ByteArrayInputStream(out.toByteArray());
            byte[] buff = new byte[1024 * 100];
            int len;
            while ((len = is.read(buff)) != -1) {
                fos.write(buff, 0, len);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
            targetFile.delete();
            return null;
        }
        // The file is returned only when the try block completed.
        return targetFile;
    }
}
