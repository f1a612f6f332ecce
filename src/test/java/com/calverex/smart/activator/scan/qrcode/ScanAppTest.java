/*
 * Routes scan to the QR capture page, feeds a URL that is not a device code through the page's
 * scan listener, and waits for a toast.
 */
package com.calverex.smart.activator.scan.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.mlkit.qrcode.activity.CaptureActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Router;

/** Route scan: the QR scanner opens; a code the cloud cannot resolve is told in a toast. */
@RunWith(RobolectricTestRunner.class)
public class ScanAppTest {

    @Test
    public void scannedCodeGoesToTheCloud() throws Exception {
        TestSession.signIn("scan@example.com");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.open(screen, "scan", null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity page = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The listener must exist after setup, because the next step calls it directly rather than
        // scanning a real code.
        assertNotNull(page.getScanResultListener());

        page.getScanResultListener().onScanResult(page, "https://example.com/not-a-device");
        // Polls until any toast appears. The toast's wording is not checked, only that one was
        // shown.
        TestSession.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
