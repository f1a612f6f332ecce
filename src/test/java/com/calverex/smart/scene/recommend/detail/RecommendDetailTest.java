/*
 * Tests the recommendation detail page as the recommend service opens it, from an id string with
 * the source "discover". The open helper checks that the started intent names
 * RecommendDetailActivity and builds the page from it. One test adds a plug template and checks
 * its two rows. It then checks that Add saves a scene which, when run in StandInCloud, sets the
 * plug's data point "1" to true. The other test opens an id that was never added and expects the
 * empty view with Add disabled.
 */
package com.calverex.smart.scene.recommend.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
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

import java.util.List;

import unnamed.RouterHub;

/** A recommendation's detail page, as the discover tab's card opens it: the template's rows, and Add makes it a scene of the home. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDetailTest {

    private static RecommendDetailActivity open(String recommendId) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RouterHub.getSceneRecommendService().openRecommendDetailByIdString(screen, recommendId, "discover");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecommendDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RecommendDetailActivity.class, next).setup().visible().get();
    }

    @Test
    public void theTemplatesRowsShowAndAddMakesItASceneThatTurnsTheDeviceOn() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("recdetail@example.com", StandInDevice.Kind.PLUG);
        StandInRecommendations.addTemplate(plug.getHomeId(), "r1", "Plug on at dusk", true, plug.getDevId());

        RecommendDetailActivity page = open("r1");
        RecyclerView list = page.findViewById(R.id.recommend_detail_list);
        // the timer condition, then the plug's action
        TestSession.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertNotNull(TestSession.findText(page.findViewById(R.id.recommend_detail_name).getRootView(), "Plug on at dusk"));
        assertNotNull(TestSession.findText(list.getChildAt(1), plug.getName()));

        page.findViewById(R.id.recommend_detail_add).performClick();
        // Add saves the scene and finishes the page. Finishing is polled, and the result code must
        // then be RESULT_OK.
        TestSession.waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        List<JSONObject> scenes = StandInCloud.get().scenes(plug.getHomeId());
        assertEquals(1, scenes.size());
        assertEquals("Plug on at dusk", scenes.get(0).getString("name"));
        // Running the saved scene proves that its action targets the plug, because data point "1"
        // becomes TRUE.
        StandInCloud.get().runScene(scenes.get(0).getString("id"));
        assertEquals(Boolean.TRUE, StandInCloud.get().device(plug.getDevId()).getDps().get("1"));
    }

    @Test
    public void aRecommendationNoLongerOfferedSaysSoAndCannotBeAdded() throws Exception {
        TestSession.signInWithDevice("recgone@example.com", StandInDevice.Kind.PLUG);

        // "gone" was never added as a template, so the page has nothing to show.
        RecommendDetailActivity page = open("gone");
        View empty = page.findViewById(R.id.recommend_detail_empty);
        TestSession.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With no template to add, the Add button is disabled.
        assertFalse(page.findViewById(R.id.recommend_detail_add).isEnabled());
    }
}
