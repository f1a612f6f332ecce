package com.calverex.smart.space.container.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.rooms.RoomsActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.space.container.ability.edit.AbilityEditActivity;
import com.calverex.smart.space.container.ability.edit.EditExtraParams;
import com.calverex.smart.space.container.ability.more.AbilityMoreEditActivity;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Router;

/** A room's space page (SingleRoomSpaceService), as route wholehouse_room_devicelist opens it. */
@RunWith(RobolectricTestRunner.class)
public class SpacePageTest {

    /** The page builds its cards on an IO thread: each round waits for the work to post to the main looper (up to 10 s). */
    private static TextView waitFor(View root, String text) {
        // The deadline is 10 s of real time, counted in nanoseconds; each round first advances the
        // looper clock by 100 ms to run due tasks and then searches.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView found = find(root, text);
            if (found != null) return found;
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
        }
        // Returns null once the deadline passes; callers assert non-null with a message naming
        // what they waited for.
        return null;
    }

    /** The text view showing text (the cards wrap their names over lines). */
    private static TextView find(View view, String text) {
        // Newlines are removed before matching, and contains allows a partial match, so the first
        // view in depth-first order whose text holds the string wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().replace("\n", "").contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The room's page shows its devices' switches and readings from the cloud's space panel: a tap
     * on the reading opens the space's abilities, a tap on the plug's switch turns the stand-in plug
     * on, a long press opens the ability's edit page, whose confirm hands back the new name.
     */
    @Test
    public void spacePageSwitchesAndEditsTheRoomsDevices() throws Exception {
        TestSession.signIn("space@example.com");
        HomeBean home = StandInCloud.get().createHome("Hillside", 0, 0, "", Arrays.asList("Kitchen"));
        long kitchen = home.getRooms().get(0).getRoomId();
        DeviceBean plug = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.PLUG);
        DeviceBean sensor = StandInCloud.get().bindDevice(home.getHomeId(), StandInDevice.Kind.SENSOR);
        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), kitchen);
        StandInCloud.get().moveDeviceToRoom(sensor.getDevId(), kitchen);
        TestSession.announceLogin();
        TestSession.loadHomeDevices();

        // A plain activity serves only as the context the route starts from; its started-activity
        // queue then holds the room page's intent.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("roomId", kitchen);
        Router.open(screen, "wholehouse_room_devicelist", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // visible() attaches the window so the decor view is laid out and the cards can be found
        // in it.
        RoomsActivity page = Robolectric.buildActivity(RoomsActivity.class, next).setup().visible().get();
        View root = page.getWindow().getDecorView();

        TextView name = waitFor(root, plug.getName());
        assertNotNull("the plug's switch", name);
        // the sensor's temperature, 215 at scale 1
        TextView reading = waitFor(root, "21.5\u2103");
        assertNotNull("the sensor's reading", reading);
        // a tap on the reading opens the space's abilities once the background blur is done
        reading.performClick();
        // Every activity started for result is recorded, because the page may start others before
        // the abilities page; the assert message then lists them all.
        List<String> started = new ArrayList<>();
        for (long end = System.nanoTime() + 10_000_000_000L;
                !started.contains(AbilityMoreEditActivity.class.getName()) && System.nanoTime() < end;
                ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each call pops one queued start, so starts are collected one per round until the
            // wanted class shows up or 10 s pass.
            ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
            if (opened != null) started.add(opened.intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(AbilityMoreEditActivity.class.getName()));

        // Climbs from the plug's name to its first ancestor that has a click listener, which the
        // test treats as the card that toggles the switch.
        View card = name;
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        for (long end = System.nanoTime() + 10_000_000_000L;
                !Boolean.TRUE.equals(StandInCloud.get().device(plug.getDevId()).dps.get("1")) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(1000);
        }
        assertEquals(true, StandInCloud.get().device(plug.getDevId()).dps.get("1"));

        card.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press starts the edit page for result, and that intent is used to build the
        // editor.
        Intent edit = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AbilityEditActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<AbilityEditActivity> editor = Robolectric.buildActivity(AbilityEditActivity.class, edit).setup().visible();
        // The editor's input is found by the plug's current name, which shows the ability's name
        // was passed in; the cast works because find returns the matched view itself.
        EditText input = (EditText) find(editor.get().getWindow().getDecorView(), plug.getName());
        assertNotNull("the edit page shows the ability's name", input);
        input.setText("Kettle");
        android.view.Menu menu = editor.get().getToolBar().getMenu();
        // Runs the toolbar's first menu item, which must finish the page with its result set.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertTrue(editor.get().isFinishing());
        // The result is read from the finishing editor itself: a list of EditExtraParams under
        // key_ability_params.
        List<EditExtraParams> result = new ArrayList<>(shadowOf(editor.get()).getResultIntent()
                .<EditExtraParams>getParcelableArrayListExtra("key_ability_params"));
        assertEquals("Kettle", result.get(0).getCurTitle());
    }
}
