/*
 * Walks the sub-device migration flow from the inputCodeMigration route. openCodePage signs in
 * with a lamp and binds two plugs and a sensor in the same home. It makes the lamp a child of the
 * first plug (source) and the second plug a child of the sensor (target), then routes to
 * SubDeviceMigrationActivity for the source. One test picks the target in ChooseGatewayActivity,
 * confirms, and follows the loading and result pages. The other types an unknown id and expects a
 * refusal dialog with nothing moved.
 */
package com.calverex.smart.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.migration.activity.ChooseGatewayActivity;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.activity.MigrationResultActivity;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.Router;

/**
 * Route inputCodeMigration: a gateway's sub-devices move to another gateway of the home, picked in
 * the gateway chooser; the stand-in cloud refuses a target that is not one of the home's gateways.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayMigrationTest {

    /**
     * Set by openCodePage; the lamp's parentId shows whether the move to target took place.
     */
    private DeviceBean source;
    private DeviceBean target;
    private DeviceBean lamp;

    /**
     * Pops the oldest started intent recorded by the application, or null when none remain.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, returning null
     * if there is none. It is used to find the Save button, which has no id here.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private SubDeviceMigrationActivity openCodePage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        lamp = TestSession.signInWithDevice("mia@example.com", StandInDevice.Kind.LIGHT);
        long homeId = lamp.getHomeId();
        source = StandInCloud.get().bindDevice(homeId, StandInDevice.Kind.PLUG);
        target = StandInCloud.get().bindDevice(homeId, StandInDevice.Kind.SENSOR);
        DeviceBean child = StandInCloud.get().bindDevice(homeId, StandInDevice.Kind.PLUG);
        // The parent links are set directly on the device beans, so the move can be checked
        // through lamp.parentId.
        lamp.parentId = source.devId;
        child.parentId = target.devId;
        // Drains every recorded start so that the intent read after routing belongs to the
        // migration page.
        while (next() != null) {
            // the screens started so far
        }
        Router.open(launcher, "inputCodeMigration?dev_id=" + source.devId + "&dev_name=Hall");
        Intent intent = next();
        assertEquals(SubDeviceMigrationActivity.class.getName(), intent.getComponent().getClassName());
        SubDeviceMigrationActivity page = Robolectric.buildActivity(SubDeviceMigrationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void subDevicesMoveToThePickedGateway() {
        SubDeviceMigrationActivity page = openCodePage();
        View pick = page.findViewById(R.id.helpButton);
        assertEquals(View.VISIBLE, pick.getVisibility());
        pick.performClick();
        ShadowActivity.IntentForResult chooserIntent = shadowOf(page).getNextStartedActivityForResult();
        // The chooser is started for a result with request code 272, and it must answer with
        // result code 273.
        assertEquals(272, chooserIntent.requestCode);

        ActivityController<ChooseGatewayActivity> chooser =
                Robolectric.buildActivity(ChooseGatewayActivity.class, chooserIntent.intent).setup();
        RecyclerView list = chooser.get().findViewById(R.id.gatewayList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The chooser lists one gateway; picking it and saving fills the code input with the
        // target's id, as checked below.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        withText(chooser.get().getWindow().getDecorView(), "Save").performClick();
        assertTrue(chooser.get().isFinishing());
        assertEquals(273, shadowOf(chooser.get()).getResultCode());
        // Robolectric does not pass results between separately built activities, so the chooser's
        // result intent is handed to the page with receiveResult.
        shadowOf(page).receiveResult(chooserIntent.intent, 273, shadowOf(chooser.get()).getResultIntent());

        EditText code = page.findViewById(R.id.deviceCodeInput);
        assertEquals(target.devId, code.getText().toString());
        page.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent loading = next();
        assertEquals(MigrationLoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals(target.devId, loading.getStringExtra("targetGwId"));
        // Confirming moves the lamp under the target immediately. The page starts the loading page
        // with targetGwId and finishes.
        assertEquals(target.devId, lamp.parentId);
        assertTrue(page.isFinishing());

        // The gateway reports the end of the move; the progress page then opens the result page.
        MigrationLoadingActivity progress = Robolectric.buildActivity(MigrationLoadingActivity.class, loading).setup().get();
        // Advancing the clock two seconds lets the progress page's pending work run. It then
        // starts the result page and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = next();
        assertEquals(MigrationResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(progress.isFinishing());
        MigrationResultActivity done = Robolectric.buildActivity(MigrationResultActivity.class, result).setup().get();
        assertEquals(done.getString(R.string.migrationSuccessText),
                ((TextView) done.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void aTargetThatIsNoGatewayOfTheHomeIsRefused() {
        SubDeviceMigrationActivity page = openCodePage();
        ((EditText) page.findViewById(R.id.deviceCodeInput)).setText("no-such-gateway");
        page.findViewById(R.id.confirmButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The refusal appears as an alert dialog whose message contains "cannot move". The lamp
        // stays under the source and the page stays open.
        assertTrue(message.getText().toString(), message.getText().toString().contains("cannot move"));
        assertEquals(source.devId, lamp.parentId);
        assertFalse(page.isFinishing());
    }
}
