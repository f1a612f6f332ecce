/*
 * Robolectric test of the room chooser sheet that AbsFamilyRoomChooseService, looked up through
 * ServiceManager, shows on a bare FragmentActivity. The test signs in with a plug, adds a room and
 * two tags through CloudApi, and then drives two dialogs: the check dialog, which takes several
 * rooms, and the choose dialog, which takes one. The helpers find the sheet by its fragment tag,
 * lay out its list so that rows exist as children, read each row's text with a mark for checked
 * rows, tap rows by text and press "Done". Each step that shows or clicks something idles the main
 * looper afterwards, so posted work has run before the asserts.
 */
package com.calverex.smart.family.roomwithtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.family.api.AbsFamilyRoomChooseService;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class DevChooseRoomFragmentTest {

    /**
     * Robolectric's main looper holds posted tasks until it is idled. Dialog showing, adapter
     * updates and callbacks run only here, so every helper that acts on the UI ends with this
     * call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The room chooser sheet shown on the page, its list laid out. */
    private static RecyclerView sheetList(FragmentActivity page) {
        // Both dialogs must be registered under "DeviceFilterFragment". If no fragment has that
        // tag, sheet is null and the next line throws.
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeviceFilterFragment");
        RecyclerView list = sheet.getDialog().findViewById(R.id.family_choose_room_list);
        // A RecyclerView creates child views only after measure and layout. Without this step
        // getChildCount stays 0. Rows that fall outside the 1920-pixel height are not children, so
        // rows() and tap() cannot see them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Each row's text, a checked room marked with "*". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            // Every child must be a TextView, or the cast throws. For example, a checked Kitchen
            // row reads "Kitchen*", while a tag header that is a plain TextView never gets the
            // mark.
            rows.add(row.getText() + (row instanceof CheckedTextView && ((CheckedTextView) row).isChecked() ? "*" : ""));
        }
        return rows;
    }

    private static void tap(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row with exactly this text is clicked, not just the first. If no row matches,
            // nothing is clicked and nothing fails here; only the later asserts notice.
            if (((TextView) list.getChildAt(i)).getText().toString().equals(text)) list.getChildAt(i).performClick();
        }
        idle();
    }

    private static void done(FragmentActivity page) {
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DeviceFilterFragment");
        ArrayList<View> found = new ArrayList<>();
        // The search covers the whole window of the dialog, so the button can sit outside the
        // list. found.get(0) throws if no view matched, and the first match is the one clicked.
        sheet.getDialog().getWindow().getDecorView().findViewsWithText(found, "Done", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    /**
     * Rooms stand under their tags (an empty tag left out, untagged rooms under "None"); the check
     * dialog adds to the rooms given, and a room that must be chosen can't be cleared.
     */
    @Test
    public void listsRoomsByTagAndKeepsTheRulesOfEachChoice() {
        DeviceBean plug = TestSession.signInWithDevice("rules@example.com", StandInDevice.Kind.PLUG);
        long home = plug.getHomeId();
        // The home's first room is taken as the kitchen; the expected rows below show that it is
        // named "Kitchen".
        long kitchen = StandInCloud.get().home(home).getRooms().get(0).getRoomId();
        RoomBean study = StandInCloud.get().addRoom(home, "Study");
        addTag(home, "Upstairs", study.getRoomId());
        // "Garage" gets no rooms, which is why it is missing from the expected rows below.
        addTag(home, "Garage");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbsFamilyRoomChooseService service = (AbsFamilyRoomChooseService) ServiceManager.getInstance()
                .getService(AbsFamilyRoomChooseService.class.getName());

        List<List<Long>> checked = new ArrayList<>();
        // Kitchen starts checked. Each time the dialog reports, its list of room ids is appended
        // to checked, so the size of that list counts the callbacks.
        service.showRoomCheckDialog(page, Collections.singletonList(kitchen), checked::add);
        idle();
        RecyclerView list = sheetList(page);
        // Rows run header by header: Upstairs with its room Study, then "None" with the untagged
        // Kitchen, checked from the start.
        assertEquals(Arrays.asList("Upstairs", "Study", "None", "Kitchen*"), rows(list));
        tap(list, "Study");
        done(page);
        // There is exactly one callback. Its list keeps the preselected kitchen first and adds the
        // tapped study after it.
        assertEquals(Collections.singletonList(Arrays.asList(kitchen, study.getRoomId())), checked);

        List<Long> chosen = new ArrayList<>();
        // true is passed with kitchen preselected. Tapping Kitchen again must leave it checked,
        // and Done reports kitchen alone.
        service.showRoomChooseDialog(page, true, kitchen, chosen::add);
        idle();
        // The sheet is looked up and laid out again, because the new dialog has its own list view.
        tap(sheetList(page), "Kitchen");
        assertTrue(rows(sheetList(page)).contains("Kitchen*"));
        done(page);
        assertEquals(Collections.singletonList(kitchen), chosen);
    }

    /**
     * The tag id comes back from the call as a Number. With no room ids the method returns right
     * after creating the tag, so the tag stays empty. Otherwise a relations object maps the tag
     * id, as a string, to the room ids and is saved.
     */
    private static void addTag(long homeId, String name, long... roomIds) {
        ApiParams add = new ApiParams("thing.m.room.group.add", "1.0");
        add.putPostData("homeId", homeId);
        add.putPostData("name", name);
        long id = ((Number) CloudApi.call(add)).longValue();
        if (roomIds.length == 0) return;
        List<Long> ids = new ArrayList<>();
        for (long r : roomIds) ids.add(r);
        JSONObject relations = new JSONObject();
        relations.put(String.valueOf(id), ids);
        ApiParams save = new ApiParams("thing.m.room.group.relation.save", "1.0");
        save.putPostData("homeId", homeId);
        save.putPostData("relations", relations);
        CloudApi.call(save);
    }
}
