/*
 * Checks the scene editor's notification page in two ways. The first test builds a home, a plug
 * and a saved scene, opens the editor through the construct service, and builds the notification
 * page from the intent the editor started. It then checks that tapping Text message shows the
 * ShoppingServiceFragment, while ticking Message centre and confirming puts an appPushTrigger
 * action first into the shared edit scene and then into the saved scene. The second test shows the
 * shop fragment directly for the mobile push type and reads the Stat log tag for its category
 * code.
 */
package com.calverex.smart.scene.action.push;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.scene.business.service.SceneActionService;
import com.calverex.smart.scene.business.service.SceneConstructService;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.model.constant.PushType;
import com.calverex.smart.scene.repository.SceneEditModule;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.statapi.StatService;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import unnamed.ServiceLocator;

/** The notification action's page, opened by the scene action service from the scene editor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class MessagePushActivityTest {

    /**
     * A paid way with no runs left offers its package shop instead of being checked; the app message checked and
     * confirmed becomes a notification action of the scene, saved with it.
     */
    @Test
    public void anAppMessageCheckedIsSavedWithTheSceneAndAnUnpaidSmsOffersItsShop() throws InterruptedException {
        TestSession.signIn("messagepush@example.com");
        HomeBean home = StandInCloud.get().createHome("Lakeside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        String sceneId = SceneAppWidgetTest.saveScene(home.getHomeId(), "Alarm", plug.getDevId(), true, true);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneConstructService) ServiceLocator.findService(SceneConstructService.class.getName())).editScene(host, sceneId);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> "Alarm".contentEquals(((TextView) editor.findViewById(R.id.scene_detail_name)).getText()));

        ((SceneActionService) ServiceLocator.findService(SceneActionService.class.getName())).Q1(editor, null, null, false);
        MessagePushActivity page = Robolectric.buildActivity(MessagePushActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // The ways load asynchronously; Text message showing up is the signal that the list is
        // ready to tap.
        TestSession.waitFor(() -> TestSession.findText(page.getWindow().getDecorView(), "Text message") != null);
        assertNotNull("the ways are listed", TestSession.findText(page.getWindow().getDecorView(), "Message centre"));

        TestSession.tapRow(page, "Text message");
        // The fragment transaction started by the tap is only committed once the main looper runs,
        // so without this idle the lookup below would find nothing.
        ShadowLooper.idleMainLooper();
        // The shop fragment is looked up by its class name used as the tag.
        assertNotNull("SMS, with no package, offers its shop",
                page.getSupportFragmentManager().findFragmentByTag(ShoppingServiceFragment.class.getName()));

        // The page stays open after offering the shop, so Message centre can still be ticked. The
        // toolbar's first right view confirms the choice.
        TestSession.tapRow(page, "Message centre");
        ((ThingCommonToolbar) page.findViewById(R.id.scene_message_push_toolbar)).getRightView(0).performClick();
        EditSceneRepository scenes = SceneEditModule.INSTANCE.editSceneRepository();
        // Waits on the shared repository rather than on the page, because the action has to appear
        // there.
        TestSession.waitFor(() -> scenes.getEditScene().getValue().actions.stream().anyMatch(a -> "appPushTrigger".equals(a.actionExecutor)));
        assertTrue("confirm closes the page", page.isFinishing());
        assertTrue("named by its way", scenes.getEditScene().getValue().actions.stream()
                .anyMatch(a -> "appPushTrigger".equals(a.actionExecutor) && "Message centre".equals(a.entityName)));
        // Tapping Text message must not have left an smsSend action behind, because it offered the
        // shop instead of ticking the way.
        assertTrue("only the app message goes into the scene",
                scenes.getEditScene().getValue().actions.stream().noneMatch(a -> "smsSend".equals(a.actionExecutor)));

        editor.findViewById(R.id.scene_detail_save).performClick();
        TestSession.waitFor(editor::isFinishing);
        // The saved scene is read back from the cloud as JSON, so each action is cast to a
        // fastjson JSONObject to reach its actionExecutor.
        JSONArray actions = StandInCloud.get().scene(sceneId).getJSONArray("actions");
        assertTrue("the notification action is saved with the scene",
                actions.stream().anyMatch(a -> "appPushTrigger".equals(((com.alibaba.fastjson.JSONObject) a).getString("actionExecutor"))));
    }

    /** The shop offered for a phone call is reported under the phone notification service. */
    @Test
    public void thePhoneCallShopIsReportedAsThePhoneService() {
        TestSession.signIn("messagepushshop@example.com");
        // the usage events are logged with their values
        L.setLogSwitcher(true);
        ((StatService) ServiceLocator.findService(StatService.class.getName())).setDebug(true);
        // Built with no intent: here the page only hosts the fragment, and no scene or editor is
        // involved.
        MessagePushActivity page = Robolectric.buildActivity(MessagePushActivity.class).setup().get();
        ShoppingServiceFragment.newInstance(PushType.PUSH_TYPE_MOBILE).show(page.getSupportFragmentManager(), "shop");
        // Idling commits the dialog fragment and runs its startup, after which the assertion
        // expects the usage event to be in the log.
        ShadowLooper.idleMainLooper();
        // The log message is matched on the category code substring only, so other fields in the
        // same message do not affect the result.
        assertTrue(ShadowLog.getLogsForTag("Stat").stream().anyMatch(log -> log.msg.contains("category_code=phone_notify_serve")));
    }
}
