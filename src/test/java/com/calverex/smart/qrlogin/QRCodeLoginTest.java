/*
 * Runs both sides of QR login in one process with native graphics, so the code image the login
 * page draws holds real pixels that ZXing can decode. The decoded URL is passed to the router as
 * if another app had scanned it, and the confirmation page it opens is built and its button
 * clicked while the TestSession user is still logged in. The user is then removed locally, and
 * advancing the main looper's clock must leave this terminal logged in and the login page
 * finishing.
 */
package com.calverex.smart.qrlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.login.R;
import com.calverex.smart.qrlogin.activity.QRCodeAuthActivity;
import com.calverex.smart.qrlogin.activity.QRCodeLoginActivity;
import com.example.smarthome.LauncherActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.Router;

/** QR login: the page's code carries a token; once a logged-in app confirms it, this terminal is logged in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeLoginTest {

    @Test
    public void confirmedCodeLogsThisTerminalIn() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        TestSession.signIn("carol@example.com");

        QRCodeLoginActivity page = Robolectric.buildActivity(QRCodeLoginActivity.class).setup().get();
        // The bitmap comes from the BitmapDrawable of the ImageView found by R.id.N; the cast
        // fails if any other drawable type is set there.
        Bitmap code = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.N)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with a stride of the width; a 400 by
        // 400 image gives 160000 ints. RGBLuminanceSource turns these into brightness values,
        // HybridBinarizer turns them into black and white, and QRCodeReader decodes the result.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text must carry the token query that the qrlogin route reads.
        assertTrue(url, url.contains("://qrlogin?token="));

        // Drains earlier starts so the next read returns the page the scanned URL opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens started so far
        }
        // The other, logged-in app scans it: route qrlogin opens its confirmation page.
        Router.open(RuntimeEnvironment.getApplication(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QRCodeAuthActivity.class.getName(), intent.getComponent().getClassName());
        QRCodeAuthActivity auth = Robolectric.buildActivity(QRCodeAuthActivity.class, intent).setup().get();
        auth.findViewById(R.id.j).performClick();
        // Idling lets the confirmation request complete while the scanning side is still logged
        // in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) auth.findViewById(R.id.v0)).getText().toString());

        // This terminal has nobody logged in until its code is confirmed.
        ThingHomeSdk.getUserInstance().removeUser();
        assertFalse(ThingHomeSdk.getUserInstance().isLogin());

        // idleFor moves the looper clock forward three seconds and runs every task due in that
        // span, including delayed work the login page has scheduled; a plain idle() would run only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ThingHomeSdk.getUserInstance().isLogin());
        assertTrue(page.isFinishing());
    }
}
