/*
 * Stand-in for ML Kit's barcode scanning entry point (com.google.mlkit:barcode-scanning), which is
 * served from Google's own repository only and runs native code. The scanner it hands out decodes
 * the picture with ZXing (com.google.zxing:core), limited to the formats of its options, on a
 * background thread; the task completes with the codes found (an empty list when there are none)
 * and fails once the scanner is closed.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BarcodeScanning {
    private static final Executor DECODER = Executors.newSingleThreadExecutor();

    private static final int[] ML_FORMATS = {
            Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF,
            Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E, Barcode.FORMAT_PDF417,
            Barcode.FORMAT_AZTEC
    };
    private static final BarcodeFormat[] ZXING_FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC
    };

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new ZxingScanner(new BarcodeScannerOptions.Builder().build());
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingScanner(options);
    }

    private static final class ZxingScanner implements BarcodeScanner {
        private final MultiFormatReader reader = new MultiFormatReader();
        private volatile boolean closed;

        ZxingScanner(BarcodeScannerOptions options) {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            List<BarcodeFormat> formats = new ArrayList<>();
            int wanted = options.getBarcodeFormats();
            for (int i = 0; i < ML_FORMATS.length; i++) {
                if (wanted == Barcode.FORMAT_ALL_FORMATS || (wanted & ML_FORMATS[i]) != 0) {
                    formats.add(ZXING_FORMATS[i]);
                }
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            reader.setHints(hints);
        }

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            if (closed) {
                return Tasks.forException(new IllegalStateException("the scanner is closed"));
            }
            return Tasks.call(DECODER, () -> decode(image.getBitmapInternal()));
        }

        private synchronized List<Barcode> decode(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            try {
                Result result = reader.decodeWithState(binary);
                ResultPoint[] found = result.getResultPoints();
                Point[] corners = new Point[found == null ? 0 : found.length];
                for (int i = 0; i < corners.length; i++) {
                    corners[i] = new Point((int) found[i].getX(), (int) found[i].getY());
                }
                // Only one code per image comes back here, where ML Kit returns every code it
                // finds; the points are ZXing's result points (for a QR code, its finder
                // patterns), not ML Kit's four box corners.
                return Collections.singletonList(new Barcode(toMlFormat(result.getBarcodeFormat()), result.getText(), corners));
            } catch (NotFoundException e) {
                return Collections.emptyList();
            } finally {
                reader.reset();
            }
        }

        private static int toMlFormat(BarcodeFormat format) {
            for (int i = 0; i < ZXING_FORMATS.length; i++) {
                if (ZXING_FORMATS[i] == format) {
                    return ML_FORMATS[i];
                }
            }
            return Barcode.FORMAT_UNKNOWN;
        }

        @Override
        public void close() {
            closed = true;
        }
    }
}
