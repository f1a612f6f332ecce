/*
 * Tests the device list service that ServiceLocator registers. The first test builds
 * FamilyHomeActivity from the intent Router records and finds the HomeFragment among the tab
 * controller's fragments. It then polls until the device data holds the plug's card and the home
 * data service posts the family name. The second test loads the device data directly and opens
 * device management for the home. It selects the only row, confirms deletion and checks that the
 * cloud no longer holds the device.
 */
package com.calverex.smart.device.list.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.list.api.service.AbsDeviceDataService;
import com.calverex.smart.device.list.management.view.DevManagementActivity;
import com.calverex.smart.homepage.HomeFragment;
import com.calverex.smart.homepage.api.AbsHomeDataService;
import com.calverex.smart.hometab.activity.FamilyHomeActivity;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomePageHelper;
import unnamed.Router;
import unnamed.ServiceLocator;

/** The registered device list service with the config DeviceInitializeService builds. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListServiceTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks a service up by its class name; callers cast the result to the type they passed.
     */
    private static Object service(Class<?> type) {
        return ServiceLocator.getService(type.getName());
    }

    /**
     * The home starts; its device list (DeviceListProvider, created by the device tab) starts the
     * list service, which loads the home's device data through AbsDeviceDataService.initDeviceData:
     * the home's data now holds the family name.
     */
    @Test
    public void homeStartLoadsTheDeviceDataAndTheFamilyName() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceBean plug = TestSession.signInWithDevice("listservice@example.com", StandInDevice.Kind.PLUG);
        Router.open(app, "home");
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        HomeFragment tab = null;
        // Keeps the last HomeFragment found. The tab stays null if none exists, and the assert
        // below fails.
        for (Fragment fragment : HomePageHelper.getTabController().getFragments()) {
            if (fragment instanceof HomeFragment) tab = (HomeFragment) fragment;
        }
        assertNotNull(tab);
        AbsHomeDataService homeData = (AbsHomeDataService) service(AbsHomeDataService.class);

        AbsDeviceDataService data = (AbsDeviceDataService) service(AbsDeviceDataService.class);
        // Polls up to 100 times with a 20 ms sleep, which is about two seconds at most. The sleeps
        // let work outside the main looper finish, and idling runs whatever it posts.
        for (int i = 0; i < 100 && data.getDeviceDataApi().getUIDataContainer().getMap().get("dev-" + plug.devId) == null; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
        // The loop also ends on timeout, so this assert is what fails when the card never appears.
        assertNotNull(data.getDeviceDataApi().getUIDataContainer().getMap().get("dev-" + plug.devId));
        // The home data service reads the name on its scheduler thread, then posts it.
        for (int i = 0; i < 100 && homeData.getHomeDataApi().getFamilyName().getValue() == null; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
            idle();
        }
        assertEquals("Lakeside", homeData.getHomeDataApi().getFamilyName().getValue());
    }

    /** Batch management removes the selected device through the list config's remove API: the cloud no longer holds it. */
    @Test
    public void batchRemovalSendsTheRemovalToTheCloud() {
        DeviceBean plug = TestSession.signInWithDevice("batchremove@example.com", StandInDevice.Kind.PLUG);
        AbsDeviceDataService data = (AbsDeviceDataService) service(AbsDeviceDataService.class);
        // With a null callback the results go unobserved; the load only fills the data the
        // management page lists.
        data.getDeviceDataApi().loadData(null, false, false);
        idle();

        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("homeId", plug.getHomeId());
        Router.open(screen, "device_management", extras);
        Intent next = shadowOf(screen).getNextStartedActivity();
        DevManagementActivity page = Robolectric.buildActivity(DevManagementActivity.class, next).setup().get();
        idle();
        RecyclerView list = page.findViewById(R.id.dm_list);
        // Fixed measure and layout sizes make row 0 a child of the list before it is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Selects the home's only device, which enables the delete button.
        list.getChildAt(0).performClick();
        idle();

        // Delete opens a confirmation dialog, and its positive button confirms the removal.
        page.findViewById(R.id.dm_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // deviceOrNull returning null shows that the removal reached the cloud.
        assertNull(StandInCloud.get().deviceOrNull(plug.devId));
    }
}
