/*
 * Drives a whole edit of a saved scene through the linkage pages on Robolectric: sign in, build a
 * home with one plug and three scenes, open the editor through the construct service, start the
 * kinds page from the editor, then pick a scene on the choose page, save and run. Each page is
 * built from the intent the previous page started, so the steps must run in this order. The choice
 * lands in the edit scene repository shared through SceneEditModule before the editor saves it to
 * the cloud.
 */
package com.calverex.smart.scene.action.linkage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.scene.business.service.SceneActionService;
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

/** The linkage pages, opened by the scene action service from the scene editor: a scene that runs another scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class LinkageTypeListActivityTest {

    /**
     * "Run a tap-to-run scene" lists the home's other tap-to-run scenes (not automations, not the scene itself); the one
     * ticked becomes a run action of the scene, which, saved and run, runs it on its devices.
     */
    @Test
    public void aSceneChosenToRunIsRunByTheEditedScene() throws InterruptedException {
        TestSession.signIn("linkage@example.com");
        HomeBean home = StandInCloud.get().createHome("Riverside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        // Three scenes on the same plug that differ only in the two flags. The assertions below
        // expect Night watch to be left out as an automation, and Evening, the scene being edited,
        // to be left out as itself.
        String lightsOn = SceneAppWidgetTest.saveScene(home.getHomeId(), "Lights on", plug.getDevId(), true, false);
        SceneAppWidgetTest.saveScene(home.getHomeId(), "Night watch", plug.getDevId(), true, true);
        String evening = SceneAppWidgetTest.saveScene(home.getHomeId(), "Evening", plug.getDevId(), false, false);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        // A bare activity hosts the editScene call, so the intent it starts can be read back and
        // used to build the real editor.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneConstructService) ServiceLocator.findService(SceneConstructService.class.getName())).editScene(host, evening);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waiting for the name to show ensures the edit scene is loaded before an action is added
        // to it.
        TestSession.waitFor(() -> "Evening".contentEquals(((TextView) editor.findViewById(R.id.scene_detail_name)).getText()));

        ((SceneActionService) ServiceLocator.findService(SceneActionService.class.getName())).P1(editor, null, null, null, false);
        // The kinds page is built from the last intent the editor started, so this depends on the
        // service call just above having started one.
        LinkageTypeListActivity kinds = Robolectric.buildActivity(LinkageTypeListActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        TestSession.tapRow(kinds, "Run a tap-to-run scene");
        // The choose page is started for a result, so its intent comes from the for-result queue.
        // The same intent is reused later to hand the result back.
        Intent chooseIntent = shadowOf(kinds).getNextStartedActivityForResult().intent;
        ChooseLinkageActivity choose = Robolectric.buildActivity(ChooseLinkageActivity.class, chooseIntent).setup().get();
        // Lights on appearing shows the list has loaded, so the two absence checks after it cannot
        // pass just because the list is still empty.
        TestSession.waitFor(() -> TestSession.findText(choose.getWindow().getDecorView(), "Lights on") != null);
        assertNull("an automation is not run", TestSession.findText(choose.getWindow().getDecorView(), "Night watch"));
        assertNull("the scene does not run itself", TestSession.findText(choose.getWindow().getDecorView(), "Evening"));

        TestSession.tapRow(choose, "Lights on");
        ((ThingCommonToolbar) choose.findViewById(R.id.scene_linkage_toolbar)).getRightView(0).performClick();
        EditSceneRepository scenes = SceneEditModule.INSTANCE.editSceneRepository();
        // The pick is checked in the shared repository before saving: there must be an action with
        // executor ruleTrigger whose entityId is the chosen scene's id.
        TestSession.waitFor(() -> scenes.getEditScene().getValue().actions.stream()
                .anyMatch(a -> "ruleTrigger".equals(a.actionExecutor) && lightsOn.equals(a.entityId)));
        assertTrue("confirm closes the choice", choose.isFinishing());
        // The finished choose page's result is handed to the kinds page by hand, with the same
        // request intent, and the kinds page then finishes.
        shadowOf(kinds).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        assertTrue("and the kinds page", kinds.isFinishing());

        editor.findViewById(R.id.scene_detail_save).performClick();
        TestSession.waitFor(editor::isFinishing);
        assertNotNull(StandInCloud.get().scene(evening));
        // The plug's data point 1 reading true after Evening runs is taken as proof that the
        // linked Lights on scene ran.
        StandInCloud.get().runScene(evening);
        assertTrue("running the scene runs the chosen one: the plug is on",
                Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).getDps().get("1")));
    }
}
