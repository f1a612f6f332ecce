/*
 * Checks that the camera's album on the phone lists a file kept in the camera's picture folder.
 * The test writes a file into the folder that CapacityFormatter gives for the camera's devId. It
 * then opens the album through UrlRouterUtils and waits until the album's RecyclerView is shown
 * with items.
 */
package com.calverex.smart.ipc.localphotovideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CapacityFormatter;

/** The camera's album on the phone: the pictures its pages keep in the camera's folders. */
@RunWith(RobolectricTestRunner.class)
public class LocalPhotoOrVideoActivityTest {

    private static LocalPhotoOrVideoActivity open(DeviceBean camera) {
        // Both storage permissions are granted on the application before the page is built, so any
        // permission check the page makes during setup finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the intent this opener starts is used: the test checks its target and then builds
        // the page from it.
        UrlRouterUtils.gotoLocalVideoPhoto(screen, camera.getDevId(), 1);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(LocalPhotoOrVideoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LocalPhotoOrVideoActivity.class, started).setup().get();
    }

    /** A snapshot kept for the camera is listed. */
    @Test
    public void listsTheCameraSnapshotsKeptOnThePhone() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camalbum@example.com", StandInDevice.Kind.CAMERA);
        // The snapshot goes into the folder CapacityFormatter gives for this devId; the listing
        // check only passes if the page reads that same folder.
        File folder = new File(CapacityFormatter.getPicturePath(camera.getDevId()));
        // mkdirs returns false when the folder already exists, so isDirectory also accepts an
        // existing folder.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(folder, "snapshot.jpg"))) {
            // Four bytes are written under a .jpg name; the checks below only count the list's
            // items and never look at the file's content.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        LocalPhotoOrVideoActivity page = open(camera);
        RecyclerView list = page.findViewById(R.id.album_list);
        // Polls until the list is visible and its adapter holds at least one item; the two asserts
        // then restate those conditions.
        TestSession.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
