package com.calverex.smart.ipc.recognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The face recognition pages: the camera settings' face row (message 1229, UrlRouterUtils.gotoFaceRecogition) opens the faces the camera recognised, each face its records. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {

    /**
     * Runs every task now queued on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page as the camera settings' face row (message 1229) opens it. */
    private static FaceRecognitionActivity openFromSettings(DeviceBean camera) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoFaceRecogition(screen, camera.devId, 0);
        idle();
        // The router starts the page from a bare host activity, and that intent, with its extras,
        // is used to build the page.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceRecognitionActivity.class.getName(), started.getComponent().getClassName());
        FaceRecognitionActivity page = Robolectric.buildActivity(FaceRecognitionActivity.class, started).setup().get();
        // Loading ends in one of two states: with faces the list becomes visible, and with none
        // the edit label turns grey. Waiting for either lets the helper serve both empty and
        // seeded cameras.
        TestSession.waitFor(() -> page.findViewById(R.id.camera_face_list).getVisibility() == View.VISIBLE
                || ((TextView) page.findViewById(R.id.camera_face_edit)).getCurrentTextColor() == android.graphics.Color.GRAY);
        return page;
    }

    /** The camera's faces, as the cloud holds them. */
    private static JSONArray faces(String devId) {
        ThingApiParams params = new ThingApiParams("thing.m.ipc.face.list", "1.0");
        params.putPostData("devId", devId);
        // The result is cast to a JSONArray; the rename test reads each element as a JSONObject
        // for one face.
        return (JSONArray) CloudApi.call(params);
    }

    private static View face(RecyclerView list, int position) {
        // The list was never laid out, so it has no children until it is measured and laid out;
        // 1080 by 2000 leaves room for the few faces these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // getChildAt counts laid-out children, which match adapter positions only while the list
        // is unscrolled and every item fits, as here.
        return list.getChildAt(position).findViewById(R.id.camera_face_item_picture);
    }

    /** With no face recognised the page says so; its switch is the camera's ipc_face_detection and sets it. */
    @Test
    public void theSettingsRowOpensTheEmptyPageAndItsSwitchSetsTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camface@example.com", StandInDevice.Kind.CAMERA);
        FaceRecognitionActivity page = openFromSettings(camera);

        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_face_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.camera_face_list).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.camera_face_service_entry).getVisibility());
        SwitchButton recognition = page.findViewById(R.id.camera_face_switch);
        assertFalse(recognition.isChecked());
        recognition.performClick();
        // The dp write is asynchronous, so the test waits for the cloud before asserting.
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(camera.devId).getDps().get("246")));
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("246"));
    }

    /** Two recognised faces selected in edit mode and saved are one person: the cloud keeps one face with both records. */
    @Test
    public void twoSelectedFacesSavedAreOnePerson() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camfaces@example.com", StandInDevice.Kind.CAMERA);
        // Two sightings 100000 ms apart are stored as two separate faces, as the count of 2 below
        // shows.
        CloudApi.faceSeen(camera.devId, 1700000000000L);
        CloudApi.faceSeen(camera.devId, 1700000100000L);
        FaceRecognitionActivity page = openFromSettings(camera);
        RecyclerView faces = page.findViewById(R.id.camera_face_list);
        assertEquals(2, faces.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.camera_face_empty).getVisibility());

        page.findViewById(R.id.camera_face_edit).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.camera_face_edit_bar).getVisibility());
        View save = page.findViewById(R.id.camera_face_save);
        face(faces, 0).performClick();
        // One selected face is not enough to save; the button becomes clickable only with the
        // second.
        assertFalse(save.isClickable());
        face(faces, 1).performClick();
        assertTrue(save.isClickable());
        save.performClick();
        // After the merge the list reloads to one face; waiting on its count covers the round trip
        // to the cloud.
        TestSession.waitFor(() -> faces.getAdapter().getItemCount() == 1);

        assertEquals(1, faces.getAdapter().getItemCount());
        // The cloud also holds one face, so the merge was saved and not only shown.
        assertEquals(1, faces(camera.devId).size());
    }

    /** A face opens its page with its records a day a row; renaming it through its menu reaches the cloud and the page. */
    @Test
    public void aFaceOpensItsRecordsAndIsRenamed() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camfacedetail@example.com", StandInDevice.Kind.CAMERA);
        CloudApi.faceSeen(camera.devId, 1700000000000L);
        FaceRecognitionActivity list = openFromSettings(camera);
        face(list.findViewById(R.id.camera_face_list), 0).performClick();
        idle();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FaceDetailActivity.class.getName(), started.getComponent().getClassName());
        FaceDetailActivity page = Robolectric.buildActivity(FaceDetailActivity.class, started).setup().get();
        RecyclerView days = page.findViewById(R.id.camera_face_detail_records);
        // The records adapter is set only once the records have loaded, so a null adapter means
        // the page is not ready yet.
        TestSession.waitFor(() -> days.getAdapter() != null);
        // One sighting gives one day row.
        assertEquals(1, days.getAdapter().getItemCount());
        assertEquals("Unnamed", ((TextView) page.findViewById(R.id.camera_face_detail_name)).getText().toString());

        page.findViewById(R.id.camera_face_detail_edit).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = menu.getListView();
        // The menu's second item, at position 1, leads to renaming; the same index is passed as
        // the item id.
        items.performItemClick(items.getChildAt(1), 1, 1);
        idle();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's text field is found by searching all views in its window.
        EditText input = (EditText) findEdit(rename.getWindow().getDecorView());
        assertNotNull(input);
        input.setText("Alice");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The cloud is polled until the face's name changes, since saving is asynchronous.
        TestSession.waitFor(() -> "Alice".equals(((com.alibaba.fastjson.JSONObject) faces(camera.devId).get(0)).getString("name")));

        // The open detail page shows the new name without being reopened.
        assertEquals("Alice", ((TextView) page.findViewById(R.id.camera_face_detail_name)).getText().toString());
        assertEquals("Alice", ((com.alibaba.fastjson.JSONObject) faces(camera.devId).get(0)).getString("name"));
    }

    /**
     * Depth-first: returns view itself if it is an EditText, otherwise the first EditText among
     * its descendants in child order, or null if there is none.
     */
    private static View findEdit(View view) {
        if (view instanceof EditText) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
