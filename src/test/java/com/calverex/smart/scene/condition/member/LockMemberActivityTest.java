/*
 * Takes a saved scene through the lock member page. The setup is a home with a plug, a saved
 * Welcome scene and an added member named Kid. The editor is opened via the construct service, and
 * the member page is started from the editor through its Launcher. Ticking Kid and confirming is
 * checked first in the shared edit scene repository. After the editor saves, it is checked again
 * in the scene JSON the cloud holds, where the condition's expr carries the member's id.
 */
package com.calverex.smart.scene.condition.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.scene.business.service.SceneConstructService;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import unnamed.ServiceLocator;

/** The lock member condition's page ("a member comes home"), opened by its launcher from the scene editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class LockMemberActivityTest {

    /** A member ticked and confirmed becomes the scene's member condition (entity type 11, their id), saved with it. */
    @Test
    public void aMemberChosenBecomesTheScenesConditionWhenSaved() throws InterruptedException {
        TestSession.signIn("lockmember@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        String sceneId = SceneAppWidgetTest.saveScene(home.getHomeId(), "Welcome", plug.getDevId(), true, true);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        // The member id is kept because the saved condition's expression must carry it, as text.
        long kid = StandInCloud.get().addMember(home.getHomeId(), "Kid", "1", "lockkid@example.com", 0, false).memberId;
        TestSession.announceLogin();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneConstructService) ServiceLocator.findService(SceneConstructService.class.getName())).editScene(host, sceneId);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> "Welcome".contentEquals(((TextView) editor.findViewById(R.id.scene_detail_name)).getText()));

        // The editor is passed as the launching activity, so the page's intent can be read back
        // from it.
        LockMemberActivity.Launcher.start(editor, plug.getDevId(), -1, null);
        LockMemberActivity page = Robolectric.buildActivity(LockMemberActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Kid appearing shows the home's members have loaded, so the tap below has a row to hit.
        TestSession.waitFor(() -> TestSession.findText(page.getWindow().getDecorView(), "Kid") != null);
        assertNotNull("the home's members are listed", TestSession.findText(page.getWindow().getDecorView(), "Kid"));
        TestSession.tapRow(page, "Kid");
        ((ThingCommonToolbar) page.findViewById(R.id.scene_lock_member_toolbar)).getRightView(0).performClick();
        EditSceneRepository scenes = SceneEditModule.INSTANCE.editSceneRepository();
        // The condition is found in the repository by entity type 11 before the page's finish is
        // checked.
        TestSession.waitFor(() -> scenes.getEditScene().getValue().conditions.stream().anyMatch(c -> c.entityType == 11));
        assertTrue("confirm closes the page", page.isFinishing());
        assertTrue("the member condition goes into the scene being edited",
                scenes.getEditScene().getValue().conditions.stream().anyMatch(c -> c.entityType == 11));

        editor.findViewById(R.id.scene_detail_save).performClick();
        TestSession.waitFor(editor::isFinishing);
        assertTrue("the editor saves the scene and closes", editor.isFinishing());
        // Read from the cloud's copy, so this proves the editor's save carried the condition over,
        // not just the in-memory edit.
        JSONObject condition = memberCondition(sceneId);
        assertNotNull("the member condition is saved with the scene", condition);
        assertEquals("Kid", condition.getString("entityName"));
        // expr is an array of arrays; the third element of the first inner array is the member id,
        // compared as a string, for example String.valueOf of the id returned by addMember.
        assertEquals(String.valueOf(kid), condition.getJSONArray("expr").getJSONArray(0).getString(2));
    }

    /**
     * Returns the first condition of the saved scene whose entityType is 11, or null when there is
     * none.
     */
    private static JSONObject memberCondition(String sceneId) {
        JSONArray conditions = StandInCloud.get().scene(sceneId).getJSONArray("conditions");
        // The null check in the loop condition covers a scene saved without a conditions key, so
        // the caller gets null instead of an exception.
        for (int i = 0; conditions != null && i < conditions.size(); i++) {
            if (conditions.getJSONObject(i).getIntValue("entityType") == 11) return conditions.getJSONObject(i);
        }
        return null;
    }
}
