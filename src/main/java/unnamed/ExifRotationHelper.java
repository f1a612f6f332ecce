package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/** How far a picked image is turned, read from its EXIF orientation. */
public final class ExifRotationHelper {

    private ExifRotationHelper() {
    }

    /** The image's rotation in degrees (0, 90, 180 or 270); 0 when it has no orientation or cannot be read. */
    public static int getRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? 0 : getRotation(new ExifInterface(in));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The rotation in degrees that the EXIF orientation gives (a mirrored one: the turn it carries). */
    public static int getRotation(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 270;
            default:
                return 0;
        }
    }
}
