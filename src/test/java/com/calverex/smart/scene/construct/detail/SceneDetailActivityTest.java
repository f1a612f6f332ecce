/*
 * Drives the scene editor (SceneDetailActivity) under Robolectric against StandInCloud. Each test
 * signs in, seeds a home, a device and a scene in the cloud, and opens the editor, either from a
 * home-page scene card or through SceneConstructService.editScene. It then works the editor's
 * views and polls the cloud until the renamed, deleted, copied or re-periodized scene shows there.
 * The editor loads and saves asynchronously, so checks on those results go through
 * TestSession.waitFor before they are asserted. homeWithAutomation and openEditor are the shared
 * setup, and AbsWholeHouseService is released around every test.
 */
package com.calverex.smart.scene.construct.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.scene.business.service.SceneConstructService;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;
import com.calverex.smart.scene.home.service.HomeServiceImplTest;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import unnamed.RelationUtils;
import unnamed.SceneDetailViewModelFactory;
import unnamed.ServiceLocator;

/** The scene editor (SceneDetailActivity), opened from the home's automation card (SceneConstructService). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class SceneDetailActivityTest {

    @Before
    @After
    public void releaseWholeHouseCheck() {
        ((AbsWholeHouseService) ServiceLocator.findService(AbsWholeHouseService.class.getName())).release();
    }

    /** Signs in with a home holding the stand-in plug and an automation turning it on ("Morning"); gives the scene's id. */
    private static String homeWithAutomation() {
        // The account must be signed in before the home is created, so that createHome and
        // bindDevice attach to this user; announceLogin comes last, after the cloud holds the
        // home, device and scene the app will load.
        TestSession.signIn("sceneedit@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        // The scene id returned here is what the card tap, openEditor and the cloud lookups all
        // key on.
        String sceneId = SceneAppWidgetTest.saveScene(home.getHomeId(), "Morning", plug.getDevId(), true, true);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();
        return sceneId;
    }

    /**
     * Looks the scene up among the scenes listed for RelationUtils.currentRelationId() rather than
     * a home id passed in, so it reads whichever relation the session currently has; it is false
     * once the delete has reached the cloud.
     */
    private static boolean cloudHas(String sceneId) {
        return StandInCloud.get().scenes(RelationUtils.currentRelationId()).stream().anyMatch(s -> sceneId.equals(s.getString("id")));
    }

    /** The automation's card opens the editor on it; a new name typed and saved is the cloud's, and the editor closes. */
    @Test
    public void anAutomationRenamedFromItsCardIsSavedToTheCloud() throws InterruptedException {
        // Here the editor is reached the way a user reaches it, by tapping the scene's card on the
        // home page, rather than through openEditor.
        String sceneId = homeWithAutomation();
        FragmentActivity homePage = HomeServiceImplTest.tapSceneCard(sceneId);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // that follows still finds it; polling covers the card handling the tap asynchronously.
        TestSession.waitFor(() -> shadowOf(homePage).peekNextStartedActivity() != null);
        Intent opened = shadowOf(homePage).getNextStartedActivity();
        assertNotNull("the automation's card opens the editor", opened);
        assertEquals(SceneDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The editor is built from the very intent the card started, so it receives whatever
        // extras the card put in for the scene id.
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, opened).setup().get();
        TextView title = editor.findViewById(R.id.scene_detail_name);
        // The title is filled only once the scene has loaded, so the test waits for "Morning"
        // before it edits anything.
        TestSession.waitFor(() -> "Morning".contentEquals(title.getText()));
        assertEquals("Morning", title.getText().toString());

        EditText name = ((ThingCommonClearEditText) editor.findViewById(R.id.scene_detail_name_input)).getEditText();
        // The new text is typed between gaining and losing focus, and the main looper is then
        // idled, so anything the editor does when the field loses focus has run before Save is
        // pressed.
        name.requestFocus();
        name.setText("Evening");
        name.clearFocus();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.scene_detail_save).performClick();

        // Saving goes to the cloud asynchronously; the name is polled from StandInCloud.scene
        // until it reads "Evening".
        TestSession.waitFor(() -> "Evening".equals(StandInCloud.get().scene(sceneId).getString("name")));
        assertEquals("Evening", StandInCloud.get().scene(sceneId).getString("name"));
        // The editor finishes itself only after a successful save, which is why isFinishing is
        // awaited rather than asserted at once.
        TestSession.waitFor(editor::isFinishing);
        assertTrue("a saved scene closes the editor", editor.isFinishing());
    }

    /** Opens the editor on the scene through the scene construct service, and waits until it shows the scene's name. */
    private static SceneDetailActivity openEditor(String sceneId, String name) throws InterruptedException {
        // A bare Activity serves as the host that editScene starts the editor from; the next
        // started intent on that host is the editor's.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((SceneConstructService) ServiceLocator.findService(SceneConstructService.class.getName())).editScene(host, sceneId);
        SceneDetailActivity editor = Robolectric.buildActivity(SceneDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Returns only after the title shows the expected name, so callers act on a loaded scene;
        // if the name never appears, waitFor decides the outcome.
        TestSession.waitFor(() -> name.contentEquals(((TextView) editor.findViewById(R.id.scene_detail_name)).getText()));
        return editor;
    }

    /** Save refuses a scene whose last action is a delay: a tip says so, nothing is saved and the editor stays. */
    @Test
    public void aSceneEndingInADelayIsNotSaved() throws InterruptedException {
        // The scene is built by hand here instead of through homeWithAutomation, so that its
        // action list can end in a delay.
        TestSession.signIn("scenedelay@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        JSONObject turnOn = new JSONObject();
        turnOn.put("entityId", plug.getDevId());
        turnOn.put("executorProperty", new JSONObject(Collections.singletonMap("1", true)));
        // The delay is appended after the device action, making it the last of the two actions;
        // that ordering is the case Save must refuse.
        JSONObject delay = new JSONObject();
        delay.put("actionExecutor", "delay");
        delay.put("executorProperty", new JSONObject(Collections.singletonMap("minutes", "1")));
        JSONObject scene = new JSONObject();
        scene.put("name", "Later");
        scene.put("actions", new JSONArray(Arrays.asList(turnOn, delay)));
        // The id comes from the cloud's own save reply, and the editor is then opened on it by
        // name.
        String sceneId = StandInCloud.get().saveScene(home.getHomeId(), scene).getString("id");
        TestSession.announceLogin();
        SceneDetailActivity editor = openEditor(sceneId, "Later");

        editor.findViewById(R.id.scene_detail_save).performClick();
        // Idling lets the refusal toast post; the test then compares its text with the
        // scene_action_delay_lastone string and checks that the editor has not finished.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(editor.getString(com.calverex.smart.scene.business.R.string.scene_action_delay_lastone), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    /** "More" opens the extension info dialog; its Delete asks, and on confirm the scene is gone from the cloud and the editor closes. */
    @Test
    public void deleteFromTheMoreDialogRemovesTheScene() throws InterruptedException {
        String sceneId = homeWithAutomation();
        SceneDetailActivity editor = openEditor(sceneId, "Morning");

        ((ThingCommonToolbar) editor.findViewById(R.id.scene_detail_toolbar)).getRightView(0).performClick();
        // The toolbar's first right view, tapped on the line above, opens the More dialog; idling
        // commits the fragment transaction so that findFragmentByTag can find
        // SceneExtensionInfoFragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment more = editor.getSupportFragmentManager().findFragmentByTag(SceneExtensionInfoFragment.class.getName());
        assertNotNull("more opens the extension info dialog", more);
        // The dialog's content appears asynchronously, so Delete is awaited until shown before it
        // is tapped.
        TestSession.waitFor(() -> TestSession.findText(more.requireView(), "Delete").isShown());
        TestSession.findText(more.requireView(), "Delete").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete first asks for confirmation in an AlertDialog; pressing its positive button is
        // what actually deletes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Both results are awaited together, because the cloud removal and the editor closing
        // happen asynchronously.
        TestSession.waitFor(() -> cloudHas(sceneId) == false && editor.isFinishing());
        assertFalse("the scene is deleted in the cloud", cloudHas(sceneId));
        assertTrue(editor.isFinishing());
    }

    /**
     * A member (not an admin) of the whole-house home: "More" offers the copy, whose name dialog saves the scene as edited
     * under the name typed as a new scene beside the one edited, and the editor closes.
     */
    @Test
    public void aCopyFromTheMoreDialogIsSavedAsANewScene() throws InterruptedException {
        // Two accounts are signed in: the second owns the home, and the first is the one added as
        // a member, which then logs in and accepts the invitation, so the editor opens under the
        // member.
        TestSession.signIn("scenecopykid@example.com");
        TestSession.signIn("scenecopy@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Collections.singletonList("Hall"));
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        String sceneId = SceneAppWidgetTest.saveScene(home.getHomeId(), "Morning", plug.getDevId(), true, true);
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        StandInCloud.get().addMember(home.getHomeId(), "Kid", "1", "scenecopykid@example.com", 0, false);
        // failOnError fails the test if this login reports an error; the session is then the
        // member's when announceLogin runs.
        ThingHomeSdk.getUserInstance().loginWithPassword("1", "scenecopykid@example.com", "secret12", TestSession.<User>failOnError());
        // Accepting the invitation (true) makes the logged-in user a member of the home before the
        // editor opens.
        StandInCloud.get().processInvitation(home.getHomeId(), true);
        TestSession.announceLogin();
        SceneDetailActivity editor = openEditor(sceneId, "Morning");

        ((ThingCommonToolbar) editor.findViewById(R.id.scene_detail_toolbar)).getRightView(0).performClick();
        // Same More dialog as in the delete test; here the copy is reached through its entry
        // labeled "Rename".
        shadowOf(Looper.getMainLooper()).idle();
        Fragment more = editor.getSupportFragmentManager().findFragmentByTag(SceneExtensionInfoFragment.class.getName());
        // getView is checked before requireView, since requireView throws while the fragment has
        // no view yet.
        TestSession.waitFor(() -> more.getView() != null && TestSession.findText(more.requireView(), "Rename").isShown());
        TestSession.findText(more.requireView(), "Rename").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((ThingCommonClearEditText) nameDialog.findViewById(R.id.scene_name_dialog_input)).getEditText().setText("Morning copy");
        // The name dialog is confirmed by tapping the view whose text equals the stringLowerI2
        // resource, looked up through the editor so that the same locale applies.
        TestSession.findText(nameDialog.getWindow().getDecorView(),
                editor.getString(com.calverex.smart.scene.business.R.string.stringLowerI2)).performClick();

        TestSession.waitFor(editor::isFinishing);
        assertTrue("a saved copy closes the editor", editor.isFinishing());
        // Exactly two scenes must exist, the original and the copy; with 202 and 204 this proves
        // the copy has a new id and the new name, and the original keeps "Morning".
        assertEquals(2, StandInCloud.get().scenes(home.getHomeId()).size());
        assertTrue(StandInCloud.get().scenes(home.getHomeId()).stream()
                .anyMatch(s -> "Morning copy".equals(s.getString("name")) && !sceneId.equals(s.getString("id"))));
        assertEquals("Morning", StandInCloud.get().scene(sceneId).getString("name"));
    }

    /**
     * The effect scope's period: the effective period page's answer is put into the scene through its effect scope
     * (SceneEffectUseCase), and a save gives it to the cloud.
     */
    @Test
    public void anEffectivePeriodChosenIsSavedWithTheScene() throws InterruptedException {
        String sceneId = homeWithAutomation();
        SceneDetailActivity editor = openEditor(sceneId, "Morning");

        // Tapping the effect-scope row shows SceneEffectScopeSettingFragment, and tapping its view
        // starts the effective period page, whose intent is captured next.
        editor.findViewById(R.id.scene_detail_effect_scope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment scope = editor.getSupportFragmentManager().findFragmentByTag(SceneEffectScopeSettingFragment.class.getName());
        scope.requireView().performClick();
        Intent periodPage = shadowOf(editor).getNextStartedActivity();
        JSONObject expr = new JSONObject();
        expr.put("timeInterval", "night");
        expr.put("cityId", "us-chi");
        // The period page is not run; the test hands back its RESULT_OK answer directly, as JSON
        // of the form {"expr":{"timeInterval":"night","cityId":"us-chi"}} under
        // result_precondition.
        shadowOf(editor).receiveResult(periodPage, Activity.RESULT_OK,
                new Intent().putExtra("result_precondition", new JSONObject(Collections.singletonMap("expr", expr)).toJSONString()));
        // The model is created against the editor's own ViewModelStore and default factories, and
        // its preCondition is polled until the returned "night" appears, so Save is pressed only
        // after the result has been applied.
        NormalSceneDetailViewModel model = SceneDetailViewModelFactory.create(OperateSceneSchemeEnum.SCHEMA_NORMAL,
                editor.getViewModelStore(), editor.getDefaultViewModelProviderFactory(), editor.getDefaultViewModelCreationExtras());
        TestSession.waitFor(() -> model.preCondition() != null && model.preCondition().contains("night"));
        editor.findViewById(R.id.scene_detail_save).performClick();

        TestSession.waitFor(() -> "night".equals(periodOf(sceneId)));
        assertEquals("night", periodOf(sceneId));
    }

    /**
     * Returns null when the scene has no preConditions or the list is empty, and otherwise the
     * first entry's expr.timeInterval; the caller compares with "night".equals, so null simply
     * keeps it waiting.
     */
    private static String periodOf(String sceneId) {
        JSONArray periods = StandInCloud.get().scene(sceneId).getJSONArray("preConditions");
        return periods == null || periods.isEmpty() ? null : periods.getJSONObject(0).getJSONObject("expr").getString("timeInterval");
    }
}
