/*
 * Checks the device recommend dialog that the scene recommend service shows for one device id. Two
 * templates are added for the home: one tied to the plug and one with no device. The dialog must
 * list only the first. Tapping that row's add control must save exactly one scene in the home,
 * with the template's name and one condition, and the dialog then removes itself.
 * MoreRecommendV2ListActivity serves only as the host page that the dialog fragment is attached
 * to.
 */
package com.calverex.smart.scene.recommend.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendV2ListActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInRecommendations;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.RouterHub;

/** A device's recommended scenes, as the home asks for them after the device was added: the dialog lists them, and Add makes one a scene of the home. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRecommendDialogTest {

    @Test
    public void theDevicesRecommendationsAreListedAndAddMakesOneASceneOfTheHome() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("aigc@example.com", StandInDevice.Kind.PLUG);
        StandInRecommendations.addTemplate(plug.getHomeId(), "r1", "Plug off at night", true, plug.getDevId());
        StandInRecommendations.addTemplate(plug.getHomeId(), "r2", "Not for this device", false);

        // a Hilt page, as the home page that asks after a device was added
        MoreRecommendV2ListActivity page = Robolectric.buildActivity(MoreRecommendV2ListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreRecommendV2ListActivity.class)).setup().visible().get();
        // The dialog is added under its tag after the service loads the device's recommendations,
        // so the fragment lookup is polled.
        RouterHub.getSceneRecommendService().showRecommendDialog(page, plug.getDevId(), null);
        TestSession.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DeviceRecommendDialogFragment") != null);
        DeviceRecommendDialogFragment dialog = (DeviceRecommendDialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeviceRecommendDialogFragment");
        RecyclerView list = dialog.requireView().findViewById(R.id.aigc_dialog_list);
        // Only one row is listed, because the template without a device is not among the plug's
        // recommendations.
        TestSession.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertNotNull(TestSession.findText(row, "Plug off at night"));

        row.findViewById(R.id.aigc_item_add).performClick();
        TestSession.waitFor(() -> !StandInCloud.get().scenes(plug.getHomeId()).isEmpty());
        List<JSONObject> scenes = StandInCloud.get().scenes(plug.getHomeId());
        assertEquals(1, scenes.size());
        assertEquals("Plug off at night", scenes.get(0).getString("name"));
        // The template's single condition is carried into the saved scene.
        assertEquals(1, scenes.get(0).getJSONArray("conditions").size());
        // the last recommendation added, the dialog closes
        TestSession.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DeviceRecommendDialogFragment") == null);
        // The fragment may still be in its removing state when the tag lookup already fails, so
        // either state passes.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
