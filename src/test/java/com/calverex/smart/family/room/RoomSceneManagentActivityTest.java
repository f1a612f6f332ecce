/*
 * Drives the app from a signed-in home through to saving a room's scenes, all inside Robolectric
 * on the main looper. Helpers walk the view tree to find TextViews by exact text and climb from a
 * view to its RecyclerView row, and scene builds the JSON the cloud saves. The single test seeds a
 * home with a plug in Hall and three scenes, opens the home page, switches to Hall, long-presses a
 * scene row, then adds a scene and confirms. A lifecycle listener on the space card service
 * records resumes, and the before/after hook releases the whole-house service and detaches that
 * listener so neither carries into the next test.
 */
package com.calverex.smart.family.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;
import com.calverex.smart.mix.home.MixHomeFragment;
import com.calverex.smart.mix.home.MixHomeFragmentTest;
import com.calverex.smart.mix.rooms.MixHomeRoomFragment;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper;
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService;
import com.calverex.smart.standin.StandInCards;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import com.calverex.smart.home.adv.api.service.AbsWholeHouseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.HomePageHelper;
import unnamed.Router;

/**
 * The room page of the room-tag home: the space card service follows it, and a long press on one of
 * its scenes opens the room's scenes (add one and save).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MixHomeFragmentTest.RoomGroupPackApp.class)
public class RoomSceneManagentActivityTest {

    /**
     * Depth-first walk that adds a view before its children, so the list follows layout order;
     * found is both the accumulator and the result.
     */
    private static List<TextView> texts(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * Returns the first TextView in depth-first order whose text equals text exactly
     * (contentEquals, so styled text matches too); returns null when none does, which callers use
     * to assert that a text is absent.
     */
    private static TextView text(View view, String text) {
        for (TextView shown : texts(view, new ArrayList<>())) {
            if (text.contentEquals(shown.getText())) return shown;
        }
        return null;
    }

    /**
     * Climbs parents until it reaches the direct child of a RecyclerView; if no RecyclerView is an
     * ancestor, the loop throws instead of returning.
     */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * Builds a scene as the cloud stores it: one action on devId when it is non-null, and no
     * actions otherwise. The test relies on a non-empty conditions list to mark At sunset as an
     * automation.
     */
    private static JSONObject scene(String name, String devId, boolean automation) {
        JSONObject s = new JSONObject();
        s.put("name", name);
        JSONArray actions = new JSONArray();
        if (devId != null) {
            JSONObject action = new JSONObject();
            action.put("entityId", devId);
            action.put("executorProperty", new JSONObject());
            actions.add(action);
        }
        s.put("actions", actions);
        JSONArray conditions = new JSONArray();
        if (automation) conditions.add(new JSONObject());
        s.put("conditions", conditions);
        return s;
    }

    /** The whole-house service outlives each run of the app in the test process: it decides afresh for each test. */
    @Before
    @After
    public void releaseWholeHouseCheck() {
        unnamed.ServiceManager.getInstance().<AbsWholeHouseService>getService(AbsWholeHouseService.class.getName()).release();
        // A new test instance starts with listener null, so only the @After run removes anything:
        // the listener that this test's body registered.
        if (listener != null) cards().removeLifecycleListener(listener);
    }

    /**
     * Set by the test body and removed in the hook, so the shared card service keeps no listener
     * from a finished test.
     */
    private LifecycleWrapper listener;

    /**
     * Looked up by interface name each time it is needed.
     */
    private static AbsSpaceHomeCardService cards() {
        return unnamed.ServiceManager.getInstance().findServiceByInterface(AbsSpaceHomeCardService.class.getName());
    }

    @Test
    public void roomPageOpensItsScenesAndAnAddedSceneIsSaved() {
        List<String> events = new ArrayList<>();
        // Records each resume that the card service reports, by owner class, so the test can check
        // that the room page itself was followed.
        listener = new LifecycleWrapper() {
            @Override
            public void onResume(LifecycleOwner owner) {
                events.add("resume " + owner.getClass().getSimpleName());
            }
        };
        cards().addLifecycleListener(listener);
        Application app = RuntimeEnvironment.getApplication();
        // Signs in and seeds the cloud before the login is announced, so the home page loads with
        // one home, a plug in Hall and three scenes.
        TestSession.signIn("roomscenes@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Hall"));
        long hall = home.getRooms().get(0).getRoomId();
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall);
        // Morning acts on the plug, Evening acts on nothing, and At sunset acts on the plug but as
        // an automation. Only the first two ids are kept for the final check.
        String morning = StandInCloud.get().saveScene(home.getHomeId(), scene("Morning", plug.getDevId(), false)).getString("id");
        String evening = StandInCloud.get().saveScene(home.getHomeId(), scene("Evening", null, false)).getString("id");
        StandInCloud.get().saveScene(home.getHomeId(), scene("At sunset", plug.getDevId(), true));
        StandInCards.FOLLOW_DEFAULT.put(home.getHomeId(), false);
        TestSession.announceLogin();

        // The router starts an activity on the application; the test builds that activity from the
        // recorded intent instead of letting it launch.
        Router.open(app, "home");
        Robolectric.buildActivity(FamilyHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // Idling the main looper runs the posted loading work before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeFragment mixHome = null;
        // Keeps the last MixHomeFragment among the tab fragments; if there is none, the next
        // assert fails.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof MixHomeFragment) mixHome = (MixHomeFragment) fragment;
        }
        assertNotNull(mixHome);
        text(mixHome.requireView().findViewById(R.id.mix_home_tabs), "Hall").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MixHomeRoomFragment hallPage = null;
        // The isResumed filter picks the page now on screen out of the child fragments.
        for (Fragment fragment : mixHome.getChildFragmentManager().getFragments()) {
            if (fragment instanceof MixHomeRoomFragment && fragment.isResumed()) hallPage = (MixHomeRoomFragment) fragment;
        }
        assertNotNull(hallPage);
        // The failure message is the whole event list, so a failure shows which owners were
        // resumed instead.
        assertTrue(events.toString(), events.contains("resume MixHomeRoomFragment"));
        // the room page shows the scene acting on its plug; a long press opens the room's scenes
        TextView card = text(hallPage.requireView(), "Morning");
        assertNotNull(card);
        // Clearing the queue makes sure the intent read after the long press is the one the press
        // started, not one left over from setup.
        shadowOf(app).clearNextStartedActivities();
        // The long press goes to the row, found by climbing from the title, and not to the text
        // view.
        row(card).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomSceneManagentActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<RoomSceneManagentActivity> controller =
                Robolectric.buildActivity(RoomSceneManagentActivity.class, open).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        RoomSceneManagentActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.family_room_scene_list);
        // in the room: Morning; the home's other tap-to-run scene: Evening; no automation
        assertNotNull(text(list, "Morning").getParent());
        assertNotNull(text(list, "Scenes shown in Hall"));
        assertEquals(null, text(list, "At sunset"));
        View eveningRow = row(text(list, "Evening"));
        // Evening must sit more than one position below Morning, so at least one row lies between
        // the room's scenes and the home's other scenes.
        assertTrue(list.getChildAdapterPosition(eveningRow) > list.getChildAdapterPosition(row(text(list, "Morning"))) + 1);
        eveningRow.findViewById(R.id.family_room_scene_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Evening is now the room's second scene, above the "add" footer
        assertEquals(2, list.getChildAdapterPosition(row(text(list, "Evening"))));
        text(page.findViewById(R.id.family_room_tag_toolbar), "Confirm").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> saved = new ArrayList<>();
        // Reads back the room's scene ids in saved order. The list must be exactly Morning then
        // Evening, which checks both the order and the absence of At sunset.
        for (JSONObject s : StandInCloud.get().roomScenes(hall)) saved.add(s.getString("id"));
        assertEquals(Arrays.asList(morning, evening), saved);
        assertTrue(page.isFinishing());
        // The test expects result code 17 to be set when the page finishes.
        assertEquals(17, shadowOf(page).getResultCode());
    }
}
