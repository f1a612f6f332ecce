/*
 * Robolectric test that creating the media capture service puts it in the foreground at once. It
 * reads, through the service's shadow, the last foreground notification and its id, then checks
 * that the notification's channel is registered with the notification manager.
 */
package com.calverex.smart.rnplugin.trcthealthwatchmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The media capture service goes to the foreground as it starts, on its own notification channel. */
@RunWith(RobolectricTestRunner.class)
public class MediaCaptureServiceTest {

    @Test
    public void startsInTheForeground() {
        // create() runs onCreate only, so the foreground call must happen there and not in
        // onStartCommand.
        MediaCaptureService service = Robolectric.buildService(MediaCaptureService.class).create().get();

        assertEquals(1000, shadowOf(service).getLastForegroundNotificationId());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("MediaCaptureService_nofity", shown.getChannelId());
        assertEquals(service.getString(R.string.notificationText),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel id on the notification is not enough on its own; the channel must also be
        // registered under that id.
        assertNotNull(nm.getNotificationChannel("MediaCaptureService_nofity"));
    }
}
