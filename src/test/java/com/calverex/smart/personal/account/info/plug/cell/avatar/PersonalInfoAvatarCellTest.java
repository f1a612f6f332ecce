/*
 * Robolectric tests that drive the personal info page by finding a row's text in its list and
 * clicking the nearest ancestor that has a click listener. The first test follows the avatar flow:
 * a chooser dialog opens, a crop screen is started for a result, a bitmap is fed back as that
 * result, and the test waits until the signed-in user's picture URI is set. The second test shows
 * the icon chooser fragment, recreates the activity, and checks that no fragment with that tag
 * remains.
 */
package com.calverex.smart.personal.account.info.plug.cell.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.calverex.smart.multimedia.crop.CropActivity;
import com.calverex.smart.personal.account.info.plug.activity.PersonalInfoActivity;
import com.calverex.smart.personal.icon.choose.activity.PersonalIconChooseActivity;
import com.calverex.smart.standin.StandInCloud;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The personal info page's avatar row: a photo from the album, cropped, becomes the user's avatar. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoAvatarCellTest {

    @Test
    public void aCroppedPhotoFromTheAlbumBecomesTheUsersAvatar() throws InterruptedException {
        TestSession.signIn("me@example.com");
        // Granted through the application's shadow, so checks for this permission pass without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Runs the work posted while the page was set up, so the list rows exist before the test
        // searches them.
        shadowOf(Looper.getMainLooper()).idle();
        // The found view may be the label itself, so the loop below climbs to the first ancestor
        // with a click listener.
        View row = TestSession.findText(page.findViewById(com.example.smarthome.R.id.recycler_view), "Profile Photo");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Item 0 of the newest dialog is the choice that leads to the crop screen asserted below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded intent is taken here; the same object is passed back to receiveResult,
        // which matches it to the original request.
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // The cropped image reaches the page under the "data" extra, as a result of a crop started
        // for a result.
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The avatar is set some time after the result is delivered, so the test polls until the
        // user's picture is non-null.
        TestSession.waitFor(() -> StandInCloud.get().requireUser().headPic != null);
        // The URI is also the failure message, so a failing run shows the value that was actually
        // stored.
        assertTrue(StandInCloud.get().requireUser().headPic, StandInCloud.get().requireUser().headPic.startsWith("file:"));
    }

    /** The default icon chooser open over the page outlives a rotation: the page comes back, and the chooser, its callback gone, is closed. */
    @Test
    public void anOpenIconChooserSurvivesARotation() {
        TestSession.signIn("icon@example.com");
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        // The callback does nothing; only the fragment's survival is tested, and the tag "choose"
        // is used to look it up afterwards.
        new PersonalIconChooseActivity(url -> { }).show(controller.get().getSupportFragmentManager(), "choose");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one, as a configuration change does, so
        // the fragment manager would try to restore the chooser.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup uses the new activity's manager, which is where a restored chooser would have
        // been placed.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("choose"));
    }
}
