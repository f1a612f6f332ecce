package com.calverex.smart.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.activity.DevEditActivity;
import com.calverex.device.base.info.api.AbsDevBaseInfoService;
import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.netdiagnosis.panel.activity.NetworkCheckActivity;
import com.calverex.smart.device.info.activity.DevInfoActivity;
import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.calverex.smart.standin.StandInEvaluation;
import com.calverex.smart.standin.StandInPanelActivity;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceDetailViewModel;
import unnamed.Router;
import unnamed.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens route panelMore with the extras the panel's "more" button passes. */
    private static DeviceDetailActivity openDetailPage(DeviceBean device) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", device.getDevId());
        extras.putString("extra_panel_name", "");
        Router.open(screen, "panelMore", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class, next).setup().get();
        idle();
        return page;
    }

    private static RecyclerView list(DeviceDetailActivity page) {
        RecyclerView list = page.findViewById(com.example.smarthome.R.id.device_detail_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Each row's texts. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) {
                rows.add(((TextView) list.getChildAt(i)).getText() + "|");
                continue;
            }
            if (!(list.getChildAt(i) instanceof ViewGroup)) {
                rows.add("");
                continue;
            }
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                    text.append(((TextView) child).getText()).append('|');
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /**
     * Route panelMore lists the device's name and room, its device info row and, for the home's owner, the
     * remove button; the info row opens the device's info page, the name row its edit page, the rating row
     * the device's rating page, and the button removes the device from the cloud.
     */
    @Test
    public void detailPageOpensInfoAndEditPagesAndRemovesTheDevice() {
        DeviceBean plug = TestSession.signInWithDevice("detail@example.com", StandInDevice.Kind.PLUG);
        StandInEvaluation.setRateable(plug.getProductId(), true);
        RoomBean kitchen = ThingHomeSdk.getDataInstance().getHomeRoomList(plug.getHomeId()).get(0);
        ThingHomeSdk.newRoomInstance(kitchen.getRoomId()).addDevice(plug.getDevId(), null);
        idle();
        TestSession.loadHomeDevices();
        assertTrue(homeList().containsKey("dev-" + plug.getDevId()));
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        assertEquals(java.util.Arrays.asList(plug.getName() + "|Location: Kitchen|", "Device information|", "Scenes and automations|", "Create group|", "Multi-control|", "Sync control|", "Remote restart|", "Share device|", "Check for firmware update|New version|", "Check device network|Find out why the device is offline|", "Rate this device|", "Help and feedback|", "", "Remove device|"), rowTexts(list));

        list.getChildAt(1).performClick();
        idle();
        Intent info = shadowOf(page).getNextStartedActivity();
        assertEquals(DevInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(plug.getDevId(), info.getStringExtra("intent_devid"));

        list.getChildAt(0).performClick();
        idle();
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(DevEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(plug.getName(), edit.getStringExtra("extra_panel_name"));

        TestSession.lastTapLongAgo();
        list.getChildAt(10).performClick();
        idle();
        Intent rating = shadowOf(page).getNextStartedActivity();
        assertEquals("com.calverex.evaluation.activity.EvaluationDeviceActivity", rating.getComponent().getClassName());
        assertEquals(plug.getDevId(), rating.getStringExtra("devId"));

        list.getChildAt(13).performClick();
        idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(StandInCloud.get().deviceOrNull(plug.getDevId()));
        // The page on the removed device closes, and the home's list no longer holds it.
        assertTrue(page.isFinishing());
        assertFalse(homeList().containsKey("dev-" + plug.getDevId()));
    }

    /** A device moved to another room elsewhere: its open details page shows the new room. */
    @Test
    public void deviceMovedElsewhereShowsItsNewRoom() {
        DeviceBean plug = TestSession.signInWithDevice("moved@example.com", StandInDevice.Kind.PLUG);
        RoomBean kitchen = ThingHomeSdk.getDataInstance().getHomeRoomList(plug.getHomeId()).get(0);
        ThingHomeSdk.newRoomInstance(kitchen.getRoomId()).addDevice(plug.getDevId(), null);
        RoomBean hall = StandInCloud.get().addRoom(plug.getHomeId(), "Hall");
        idle();
        DeviceDetailActivity page = openDetailPage(plug);
        assertEquals(plug.getName() + "|Location: Kitchen|", rowTexts(list(page)).get(0));

        StandInCloud.get().moveDeviceToRoom(plug.getDevId(), hall.getRoomId());
        idle();
        assertEquals(plug.getName() + "|Location: Hall|", rowTexts(list(page)).get(0));
    }

    /** A closed details page stops hearing room moves: its view model leaves the position service. */
    @Test
    public void closedPageStopsHearingRoomMoves() {
        DeviceBean plug = TestSession.signInWithDevice("closed@example.com", StandInDevice.Kind.PLUG);
        ActivityController<DeviceDetailActivity> page = Robolectric.buildActivity(DeviceDetailActivity.class, openDetailPage(plug).getIntent()).setup();
        DeviceDetailViewModel model = new ViewModelProvider(page.get()).get(DeviceDetailViewModel.class);
        page.pause().stop().destroy();

        AbsDevBaseInfoService positions = ServiceLocator.getService(AbsDevBaseInfoService.class.getName());
        positions.notifyPositionChanged(new PositionChangedModel(plug.getDevId(), "Hall", 0));
        idle();
        assertNotEquals("Hall", model.getRoomName().getValue());
    }

    private static java.util.Map<String, ?> homeList() {
        AbsDeviceDataService data = ServiceLocator.getService(AbsDeviceDataService.class.getName());
        return data.getDeviceDataApi().getUIDataContainer().getMap();
    }

    /** The panel's "more" in its toolbar opens the device's details. */
    @Test
    public void panelMoreOpensTheDetails() {
        DeviceBean plug = TestSession.signInWithDevice("panelmore@example.com", StandInDevice.Kind.PLUG);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AbsPanelCallerService caller = ServiceLocator.getService(AbsPanelCallerService.class.getName());
        caller.goPanel(screen, plug);
        StandInPanelActivity panel = Robolectric.buildActivity(StandInPanelActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        TestSession.findText(panel.getWindow().getDecorView(), panel.getString(com.example.smarthome.R.string.panel_web_more)).performClick();
        idle();
        Intent next = shadowOf(panel).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("extra_panel_dev_id"));
    }

    /** A Wi-Fi plug's details show the network check row, which opens the plug's network check page. */
    @Test
    public void networkRowOpensTheDevicesNetworkCheck() {
        DeviceBean plug = TestSession.signInWithDevice("netcheck@example.com", StandInDevice.Kind.PLUG);
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        List<String> rows = rowTexts(list);
        int row = rows.indexOf("Check device network|Find out why the device is offline|");
        assertTrue(rows.toString(), row > 0);
        list.getChildAt(row).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.netdiagnosis.panel.activity.NetworkCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("devId"));
    }

    /** Opens the device's network check by its details' network row. */
    private static NetworkCheckActivity openNetworkCheck(DeviceBean device) {
        DeviceDetailActivity page = openDetailPage(device);
        RecyclerView list = list(page);
        list.getChildAt(rowTexts(list).indexOf("Check device network|Find out why the device is offline|")).performClick();
        idle();
        return Robolectric.buildActivity(NetworkCheckActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /** An online plug is on the phone's network: its network check asks it for its Wi-Fi signal and finds its network fine. */
    @Test
    public void onlinePlugsNetworkCheckTakesTheWifiPath() throws Exception {
        DeviceBean plug = TestSession.signInWithDevice("netpath@example.com", StandInDevice.Kind.PLUG);
        NetworkCheckActivity check = openNetworkCheck(plug);
        View result = check.findViewById(com.example.smarthome.R.id.net_check_result_layout);
        TestSession.waitFor(() -> result.getVisibility() == View.VISIBLE);
        assertNotNull(TestSession.findText(result, "The device's network is fine"));
        assertNotNull(TestSession.findText(check.findViewById(com.example.smarthome.R.id.net_check_list), "The Wi-Fi signal is normal"));
    }

    /** The network check's toolbar shows the page's colour, on which its title reads; its back arrow returns to the details. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void networkCheckToolbarShowsThePagesColour() {
        DeviceBean plug = TestSession.signInWithDevice("netbar@example.com", StandInDevice.Kind.PLUG);
        NetworkCheckActivity check = openNetworkCheck(plug);
        Toolbar bar = check.findViewById(com.example.smarthome.R.id.toolbar_top_view);
        View frame = (View) bar.getParent();
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        int colour = drawn.getPixel(frame.getWidth() - 2, frame.getHeight() - 2);
        assertEquals(((GradientDrawable) frame.getBackground()).getColor().getDefaultColor(), colour);
        TextView title = TestSession.findText(bar, "Network check");
        assertTrue(ColorUtils.calculateContrast(title.getCurrentTextColor(), colour) >= 3);
        bar.getChildAt(0).performClick(); // the back arrow
        assertTrue(check.isFinishing());
    }

    /** A member who is not the home's admin gets no remove button. */
    @Test
    public void nonAdminGetsNoRemoveButton() {
        DeviceBean plug = TestSession.signInWithDevice("member@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().updateMember(StandInCloud.get().members(plug.getHomeId()).get(0).memberId, null, 0, false);
        idle();
        List<String> rows = rowTexts(list(openDetailPage(plug)));
        assertEquals(10, rows.size());
        assertFalse(rows.toString(), rows.contains("Remove device|"));
    }

    /** A plug that groups gets the group row, which opens the group page from this device. */
    @Test
    public void groupRowOpensTheGroupPage() {
        DeviceBean plug = TestSession.signInWithDevice("group@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.PLUG);
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        assertEquals("Create group|", rowTexts(list).get(3));
        list.getChildAt(3).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.group.GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * A plug (it has a switch) gets the multi-control and sync-control rows, which open its control pages
     * (routes devMultiLink, devSyncControl); a sensor, with no switch, gets only the sync-control row.
     */
    @Test
    public void controlRowsOpenTheControlPages() {
        DeviceBean plug = TestSession.signInWithDevice("control@example.com", StandInDevice.Kind.PLUG);
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        List<String> rows = rowTexts(list);
        list.getChildAt(rows.indexOf("Multi-control|")).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.control.activity.DevMultiLink2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("devId"));
        list.getChildAt(rows.indexOf("Sync control|")).performClick();
        idle();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.control.activity.DevSyncControlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("devId"));

        DeviceBean sensor = StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.SENSOR);
        idle();
        rows = rowTexts(list(openDetailPage(sensor)));
        assertFalse(rows.toString(), rows.contains("Multi-control|"));
        assertTrue(rows.toString(), rows.contains("Sync control|"));
    }

    /**
     * The remote restart row opens the device's restart page; with an enabled scheduled restart it says so.
     */
    @Test
    public void restartRowOpensTheRestartPage() {
        DeviceBean plug = TestSession.signInWithDevice("restart@example.com", StandInDevice.Kind.PLUG);
        java.util.Map<String, Object> timer = new java.util.HashMap<>();
        timer.put("status", true);
        timer.put("time", "08:00");
        timer.put("loops", "1111111");
        java.util.Map<String, Object> add = new java.util.HashMap<>();
        add.put("rebootType", "add");
        add.put("timers", java.util.Collections.singletonList(timer));
        unnamed.DeviceRestartManager.getInstance().sendRequest(plug.getDevId(), add);
        idle();
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        assertEquals("Remote restart|Scheduled restart on|", rowTexts(list).get(6));
        list.getChildAt(6).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.device.restart.DeviceRestartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("device_restart_devId"));
    }

    /** The share row opens the sharing page for the device; a guest (experience mode) is sent to log in instead. */
    @Test
    public void shareRowSharesTheDeviceOrSendsAGuestToLogIn() {
        DeviceBean plug = TestSession.signInWithDevice("share@example.com", StandInDevice.Kind.PLUG);
        DeviceDetailActivity page = openDetailPage(plug);
        RecyclerView list = list(page);
        assertEquals("Share device|", rowTexts(list).get(7));
        list.getChildAt(7).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.sharedevice.ui.AddShareMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plug.getDevId(), next.getStringExtra("SHARE_DEVICE_ID"));

        ThingHomeSdk.getUserInstance().getUser().userType = 8;
        list.getChildAt(7).performClick();
        idle();
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.login.base.activity.ExperienceExitActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A group's page gets the "Edit devices" row with its device count; the row opens the group's device page. */
    @Test
    public void groupPageEditsItsDevices() {
        DeviceBean plug = TestSession.signInWithDevice("groupedit@example.com", StandInDevice.Kind.PLUG);
        DeviceBean other = StandInCloud.get().bindDevice(plug.getHomeId(), StandInDevice.Kind.PLUG);
        long groupId = StandInCloud.get().createGroup(plug.getHomeId(), plug.getProductId(), "Plugs",
                java.util.Arrays.asList(plug.getDevId(), other.getDevId())).getId();
        idle();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("extra_panel_group_id", groupId);
        extras.putBoolean("extra_is_group", true);
        Router.open(screen, "panelMore", extras);
        DeviceDetailActivity page = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = list(page);
        List<String> rows = rowTexts(list);
        int row = rows.indexOf("Edit devices|2|");
        assertFalse(rows.toString(), row < 0);
        list.getChildAt(row).performClick();
        idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(com.calverex.smart.group.GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(groupId, next.getLongExtra("extra_group_id", -1));
    }

    /** A gateway (a device others hang under) gets the sub-device migration row, cached for the next visit. */
    @Test
    public void gatewayGetsTheMigrationRow() {
        DeviceBean gateway = TestSession.signInWithDevice("gateway@example.com", StandInDevice.Kind.PLUG);
        StandInCloud.get().bindDevice(gateway.getHomeId(), StandInDevice.Kind.SENSOR).parentId = gateway.getDevId();
        DeviceDetailActivity page = openDetailPage(gateway);
        idle();
        assertEquals("Migrate sub-devices to another gateway|", rowTexts(list(page)).get(6));
        assertEquals("{\"show\":true}", unnamed.DeviceExtraStore.getInstance().load(gateway, unnamed.DeviceExtraStore.extraKey()));
    }

    /**
     * A device shared with the user shows who shared it (the owner's account, its middle hidden); once the
     * share is given back, the cloud no longer names a sharer and the row goes. A shared device gets no restart row,
     * nor a rating row though its product is rateable, nor the scenes row.
     */
    @Test
    public void sharedDeviceShowsItsSharer() {
        DeviceBean plug = TestSession.signInWithDevice("owner@example.com", StandInDevice.Kind.PLUG);
        StandInEvaluation.setRateable(plug.getProductId(), true);
        StandInCloud.get().register("1", "me@example.com", "secret12", "");
        StandInCloud.get().shareDevice(plug.getDevId(), "1", "me@example.com");
        StandInCloud.get().login("1", "me@example.com", "secret12");
        List<String> rows = rowTexts(list(openDetailPage(plug)));
        assertEquals("Shared by|ow***@example.com|", rows.get(0));
        assertFalse(rows.toString(), rows.toString().contains("Remote restart"));
        assertFalse(rows.toString(), rows.toString().contains("Rate this device"));
        assertFalse(rows.toString(), rows.toString().contains("Scenes and automations"));

        StandInCloud.get().dropReceivedShare(plug.getDevId());
        assertFalse(rowTexts(list(openDetailPage(plug))).toString().contains("Shared by"));
    }

    /**
     * A product whose maker published instructions gets the "Product instructions" row (kept for the next
     * visit), which opens the instructions page (route thingweb, the web page WebViewActivity); once they are withdrawn, the row shown from
     * the cache goes when the cloud answers, and the cache is cleared.
     */
    @Test
    public void instructionsRowOpensTheProductsInstructions() {
        DeviceBean plug = TestSession.signInWithDevice("manual@example.com", StandInDevice.Kind.PLUG);
        assertFalse(rowTexts(list(openDetailPage(plug))).toString().contains("Product instructions"));

        StandInCloud.get().setInstructions(plug.getProductId(), "https://manuals.example.com/plug");
        RecyclerView list = list(openDetailPage(plug));
        int row = rowTexts(list).indexOf("Product instructions|");
        assertTrue(rowTexts(list).toString(), row > 0);
        String cached = unnamed.DeviceExtraStore.getInstance().load(plug, unnamed.DeviceExtraStore.cacheKey());
        assertTrue(cached, cached.contains("https://manuals.example.com/plug"));
        list.getChildAt(row).performClick();
        Intent web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.calverex.smart.jsbridge.base.webview.WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://manuals.example.com/plug", web.getStringExtra("Uri"));

        StandInCloud.get().setInstructions(plug.getProductId(), null);
        assertFalse(rowTexts(list(openDetailPage(plug))).toString().contains("Product instructions"));
        assertEquals("", unnamed.DeviceExtraStore.getInstance().load(plug, unnamed.DeviceExtraStore.cacheKey()));
    }

    /**
     * The scenes row opens the device's scenes and automations (route devManualAndSmart with its id: the scene home); the
     * help row opens the help center for the device (route helpCenter, no page).
     */
    @Test
    public void sceneAndHelpRowsOpenTheirPages() {
        DeviceBean plug = TestSession.signInWithDevice("scenes@example.com", StandInDevice.Kind.PLUG);
        RecyclerView list = list(openDetailPage(plug));
        List<String> rows = rowTexts(list);
        List<String> opened = new ArrayList<>();
        Router.setFailCallback((code, url) -> {
            opened.add(url);
            return kotlin.Unit.INSTANCE;
        });
        try {
            list.getChildAt(rows.indexOf("Scenes and automations|")).performClick();
            list.getChildAt(rows.indexOf("Help and feedback|")).performClick();
        } finally {
            Router.setFailCallback(null);
        }
        assertEquals(java.util.Arrays.asList("helpCenter"), opened);
        assertEquals(com.calverex.smart.business.SceneHomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A device linked to a voice assistant that its attribute bits support gets the third-party control row with the assistant; a tap opens the
     * assistant's page for the device (its app is not on the phone); once unlinked, the row goes.
     */
    @Test
    public void thirdPartyRowOpensTheAssistantsPage() {
        DeviceBean plug = TestSession.signInWithDevice("assistant@example.com", StandInDevice.Kind.PLUG);
        plug.attribute = 1L; // the device supports the control of attribute bit 0
        StandInCloud.get().setThirdControls(plug.getDevId(), com.alibaba.fastjson.JSON.parseArray("[{\"id\":1,\"attributeSign\":0,"
                + "\"attributeKey\":\"ECHO_SUPPORT\",\"url\":\"https://alexa.example.com/link\",\"widgetUrl\":\"\"}]"));
        DeviceDetailActivity page = openDetailPage(plug);
        list(page);
        RecyclerView controls = page.findViewById(com.example.smarthome.R.id.third_control_list);
        assertEquals(1, controls.getChildCount());
        TextView echo = (TextView) controls.getChildAt(0);
        assertEquals("ECHO_SUPPORT", echo.getText().toString());
        echo.performClick();
        Intent web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.calverex.smart.jsbridge.base.webview.WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://alexa.example.com/link?deviceid=" + plug.getDevId(), web.getStringExtra("Uri"));

        StandInCloud.get().setThirdControls(plug.getDevId(), null);
        DeviceDetailActivity again = openDetailPage(plug);
        list(again);
        assertNull(again.findViewById(com.example.smarthome.R.id.third_control_list));
    }

    /** A control the cloud gives without a widget link opens the assistant's page too. */
    @Test
    public void thirdPartyControlWithoutWidgetLinkOpensTheAssistantsPage() {
        DeviceBean plug = TestSession.signInWithDevice("nowidget@example.com", StandInDevice.Kind.PLUG);
        plug.attribute = 1L; // the device supports the control of attribute bit 0
        StandInCloud.get().setThirdControls(plug.getDevId(), com.alibaba.fastjson.JSON.parseArray("[{\"id\":1,\"attributeSign\":0,"
                + "\"attributeKey\":\"ECHO_SUPPORT\",\"url\":\"https://alexa.example.com/link\"}]"));
        DeviceDetailActivity page = openDetailPage(plug);
        list(page);
        RecyclerView controls = page.findViewById(com.example.smarthome.R.id.third_control_list);
        controls.getChildAt(0).performClick();
        Intent web = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://alexa.example.com/link?deviceid=" + plug.getDevId(), web.getStringExtra("Uri"));
    }

    /** An unknown device id leaves no device bean: the page shows no device rows, only the spacer. */
    @Test
    public void unknownDeviceShowsNoRows() {
        TestSession.signInWithDevice("none@example.com", StandInDevice.Kind.PLUG);
        DeviceBean ghost = new DeviceBean();
        ghost.setDevId("no-such-device");
        DeviceDetailActivity page = openDetailPage(ghost);
        assertEquals(java.util.Collections.singletonList(""), rowTexts(list(page)));
    }
}
