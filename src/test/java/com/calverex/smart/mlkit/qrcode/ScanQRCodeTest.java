/*
 * Drives a QR scan through the scan service with the code taken from a picked picture rather than
 * the camera. A QR image is drawn, stored as PNG bytes behind a content URI, and a scan is started
 * from a bare activity. The started capture page is then built, its first action tapped and the
 * picker's result fed back. The listener's collected texts are polled until the decode arrives.
 */
package com.calverex.smart.mlkit.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.calverex.smart.mlkit.qrcode.activity.CaptureActivity;
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ScanQRCodeOptions;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRCodeTest {

    /**
     * The scan service opens the scanner; its album button picks a picture (the camera stand-in's
     * frame) holding a QR code, and the decoded text reaches the caller's listener.
     */
    @Test
    public void codeInPickedPictureReachesTheCaller() throws Exception {
        // The matrix is requested at the bitmap's own size, so each matrix cell becomes exactly
        // one pixel.
        BitMatrix matrix = new QRCodeWriter().encode("smart://pair?token=42", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set cells become black and clear cells white; the class's NATIVE graphics mode
                // makes these pixels and the PNG encoding real.
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the decoder sees exactly the drawn
        // pixels.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.parse("content://media/external/images/1");
        // Whoever opens this URI through the resolver gets the PNG bytes, so the pick result below
        // points at the drawn code.
        shadowOf(caller.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        List<String> results = new ArrayList<>();
        ScanQRCodeService service = (ScanQRCodeService) ServiceLocator.findService(ScanQRCodeService.class.getName());
        // The listener ignores the activity and appends each decoded text, so the list also shows
        // how many results arrived.
        service.startScan(caller, new ScanQRCodeOptions(), null, (activity, result) -> results.add(result));

        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());
        CaptureActivity page = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
        ViewGroup actions = page.findViewById(com.calverex.smart.multimedia.qrcode.R.id.a);
        // Taps the first child of the group under that id; the next assertion requires this to
        // start a GET_CONTENT pick for a result.
        actions.getChildAt(0).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the pick with RESULT_OK and the registered URI as its data.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // Sleeping lets work on other threads progress, and idling runs what they post to the main
        // looper; at most 100 rounds of 50 ms, about five seconds, leaving early once a result is
        // in.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one entry with the encoded text: one decode, delivered once.
        assertEquals("[smart://pair?token=42]", results.toString());
    }
}
