/*
 * Tests the scene sort page in Robolectric. Each test signs in with a plug, saves scenes for its
 * home through SceneAppWidgetTest.saveScene, opens the page through its companion launch call and
 * then works its list rows. The open helper builds a plain host activity, takes the intent that
 * launch started and builds the page from it, so the page gets exactly what launch put in that
 * intent. The names helper reads the row titles off the list's laid-out children, and cloudOrder
 * reads the home's scene names from StandInCloud in their stored order. Each test compares these
 * two lists before and after a drag or a delete.
 */
package com.calverex.smart.scene.home.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.scene.model.constant.SceneType;
import com.calverex.smart.scene.widget.SceneAppWidgetTest;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneSortTouchCallback;

/** The scene sort page: the home's tap-to-run scenes in order, a drag and save keeps the new order in the cloud, a row's delete deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SceneSortActivityTest {

    /** Opens the sort page of the home's tap-to-run scenes from a page of the started app, once its list shows n rows. */
    private static SceneSortActivity open(int n) throws InterruptedException {
        // The bare activity only serves as the context that launch starts from.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSortActivity.Companion.launch(screen, SceneType.SCENE_TYPE_MANUAL, null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // visible() attaches the window, so the RecyclerView lays out its rows and getChildCount
        // counts them.
        SceneSortActivity page = Robolectric.buildActivity(SceneSortActivity.class, next).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.scene_sort_list);
        // Rows appear only after the scenes load, so the count is polled. The assert after it
        // checks the count again, so a wait that ends short fails here.
        TestSession.waitFor(() -> list.getChildCount() == n);
        assertEquals(n, list.getChildCount());
        return page;
    }

    /**
     * Reads the title of each laid-out row from top to bottom, which is the order the user sees.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.scene_choose_name)).getText().toString());
        }
        return names;
    }

    /**
     * Names come in the order the cloud keeps the home's scenes, automations included. The saved
     * sort order is checked against this list.
     */
    private static List<String> cloudOrder(long homeId) {
        List<String> names = new ArrayList<>();
        for (JSONObject s : StandInCloud.get().scenes(homeId)) names.add(s.getString("name"));
        return names;
    }

    @Test
    public void aDraggedSceneIsSavedInItsNewPlace() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenesort@example.com", StandInDevice.Kind.PLUG);
        long home = plug.getHomeId();
        // These are three tap-to-run scenes, with automation set to false. One automation follows,
        // with automation set to true, and saveScene gives it one condition.
        for (String name : new String[]{"A", "B", "C"}) SceneAppWidgetTest.saveScene(home, name, plug.getDevId(), true, false);
        SceneAppWidgetTest.saveScene(home, "When warm", plug.getDevId(), true, true);

        // open(3) waits for exactly three rows, because the automation is not listed on the page.
        SceneSortActivity page = open(3);
        RecyclerView list = page.findViewById(R.id.scene_sort_list);
        assertEquals(List.of("A", "B", "C"), names(list));

        // the page's drag callback, on the page's view model, carries the first row over the third, as a long press and drag do
        SceneSortViewModel model = new ViewModelProvider(page).get(SceneSortViewModel.class);
        SceneSortTouchCallback callback = new SceneSortTouchCallback(SceneType.SCENE_TYPE_MANUAL, model);
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        RecyclerView.ViewHolder third = list.getChildViewHolder(list.getChildAt(2));
        // onMove must return true for the move to be taken. onMoved then carries position 0 to
        // position 2, so A, B, C becomes B, C, A.
        assertTrue(callback.onMove(list, first, third));
        callback.onMoved(list, first, 0, third, 2, 0, 0);
        TestSession.waitFor(() -> names(list).equals(List.of("B", "C", "A")));
        assertEquals(List.of("B", "C", "A"), names(list));

        // Save sends the new order to the cloud. The wait polls until B leads the stored list.
        TestSession.findText(list.getRootView(), "Save").performClick();
        TestSession.waitFor(() -> cloudOrder(home).get(0).equals("B"));
        // The automation keeps its place after the three reordered tap-to-run scenes.
        assertEquals(List.of("B", "C", "A", "When warm"), cloudOrder(home));
    }

    @Test
    public void aRowsDeleteDeletesItsSceneOnceConfirmed() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenedelete@example.com", StandInDevice.Kind.PLUG);
        long home = plug.getHomeId();
        SceneAppWidgetTest.saveScene(home, "A", plug.getDevId(), true, false);
        // A turns the plug on and B turns it off. Both are tap-to-run scenes, so the page opens
        // with two rows.
        SceneAppWidgetTest.saveScene(home, "B", plug.getDevId(), false, false);

        RecyclerView list = open(2).findViewById(R.id.scene_sort_list);
        list.getChildAt(0).findViewById(R.id.scene_choose_delete).performClick();
        // The delete only opens a confirm dialog. Idling the main looper lets the dialog show, and
        // the cloud still holds both scenes until its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(List.of("A", "B"), cloudOrder(home));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the cloud and the list must shrink, and the wait polls for both, because the row
        // goes away only after the delete has gone through.
        TestSession.waitFor(() -> cloudOrder(home).size() == 1 && list.getChildCount() == 1);
        assertEquals(List.of("B"), cloudOrder(home));
        assertEquals(List.of("B"), names(list));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aConfirmedRowDeleteSaysTheSceneIsDeleted() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("scenedeleted@example.com", StandInDevice.Kind.PLUG);
        SceneAppWidgetTest.saveScene(plug.getHomeId(), "A", plug.getDevId(), true, false);

        RecyclerView list = open(1).findViewById(R.id.scene_sort_list);
        list.getChildAt(0).findViewById(R.id.scene_choose_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is polled rather than read straight after the click, because it follows the
        // delete that the confirm starts.
        TestSession.waitFor(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }
}
