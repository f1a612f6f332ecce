/*
 * Turns a text into a size-by-size black-and-white bitmap: ZXing's QRCodeWriter makes a module
 * matrix, and each pixel is copied from it. Encoder failures reach the caller as
 * QrCodeWriterException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Draws a text as a QR code (ZXing), black on white, size pixels square. */
public final class QrCodeEncoder {

    /**
     * Static use only; no instances.
     */
    private QrCodeEncoder() {
    }

    public static Bitmap createQrCodeBitmap(String text, int size) throws QrCodeWriterException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            // ZXing's checked error and its argument errors both leave as this one checked
            // exception, with the original kept as the cause.
            throw new QrCodeWriterException(e);
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
