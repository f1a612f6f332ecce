/*
 * Robolectric tests drive the paid maintenance flow from the maintenance service's entry point,
 * through the order form, to the order list and the order detail page, all against the signed-in
 * test session's cloud. open() reaches the page through the service registered under its interface
 * name, and openForm() moves on to the form; each page is picked up with TestSession.nextPage
 * after the action that starts it. The first test fills in and submits a form, then reads the
 * order back from the list and from its detail page. The second test picks an emergency contact
 * and hands the contact page's result back to the form by hand, because separately built
 * activities do not pass results to each other.
 */
package com.calverex.security.vas.maintenance.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.vas.maintenance.api.VasMaintenanceService;
import com.calverex.security.vas.maintenance.ui.order.MaintenanceOrderDetailActivity;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.LauncherActivity;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HomeContextUtils;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    /** The maintenance service's page (the profile tab's paid maintenance row opens it so), its empty state shown. */
    private static MaintenanceActivity open() {
        // The launcher is built and set up so that openMaintenance has a running Activity to start
        // the page from.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Drops any intent the launcher's setup queued, so the next started intent is the one
        // openMaintenance fires.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((VasMaintenanceService) ServiceManager.getInstance().findServiceByInterface(VasMaintenanceService.class.getName()))
                .openMaintenance(launcher);
        MaintenanceActivity page = TestSession.nextPage(MaintenanceActivity.class);
        // Every caller signs in with its own fresh account before calling open, so the page must
        // start on its empty state with no orders listed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.security_maintenance_cl_empty).getVisibility());
        return page;
    }

    private static CreateMaintenanceActivity openForm(MaintenanceActivity page) {
        // The create-order button starts the form, which openForm then takes with nextPage.
        page.findViewById(R.id.security_maintenance_tv_create_order).performClick();
        return TestSession.nextPage(CreateMaintenanceActivity.class);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Route kGotoLocationRepairServiceRouter: an order for the home's plug, in a region of the user's country, is submitted,
     * listed, and opens in full.
     */
    @Test
    public void submittedOrderIsListedAndOpens() throws InterruptedException {
        DeviceBean plug = TestSession.signInWithDevice("repair@example.com", StandInDevice.Kind.PLUG);
        MaintenanceActivity page = open();
        CreateMaintenanceActivity form = openForm(page);
        RecyclerView devices = form.findViewById(R.id.security_maintenance_create_devices);
        // The device list on the form only offers the home's devices, so row 0 here is the plug
        // the test signed in with; clicking it selects that plug for the order.
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        type(form, R.id.security_maintenance_create_remark, "It does not switch on");
        type(form, R.id.security_maintenance_create_contact_name, "Ann Lee");
        type(form, R.id.security_maintenance_create_contact_phone, "5550100");
        // The region row opens a dialog whose list fills asynchronously, so the test polls until
        // "California" appears before tapping it.
        form.findViewById(R.id.security_maintenance_create_region).performClick();
        Dialog regions = ShadowDialog.getLatestDialog();
        TestSession.waitFor(() -> TestSession.findText(regions.getWindow().getDecorView(), "California") != null);
        TestSession.findText(regions.getWindow().getDecorView(), "California").performClick();
        // Idling lets the dialog's dismissal run, so the following check sees it closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!regions.isShowing());
        // A successful submit finishes the form; waitFor polls because the request completes
        // asynchronously.
        form.findViewById(R.id.security_maintenance_create_submit).performClick();
        TestSession.waitFor(form::isFinishing);
        assertTrue(form.isFinishing());

        // The list page is still alive under the finished form, and it reloads its orders on its
        // own; the remark text is the marker that the new order is in the list.
        View root = page.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(root, "It does not switch on") != null);
        // Once one order is listed, the empty state is hidden rather than just covered.
        assertEquals(View.GONE, page.findViewById(R.id.security_maintenance_cl_empty).getVisibility());
        assertNotNull(TestSession.findText(root, plug.getName()));
        TestSession.tapRow(page, "It does not switch on");

        // Tapping the row starts the detail page, which loads the order asynchronously; the
        // "Submitted" status text signals that loading has finished.
        MaintenanceOrderDetailActivity detail = TestSession.nextPage(MaintenanceOrderDetailActivity.class);
        View details = detail.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.findText(details, "Submitted") != null);
        assertNotNull(TestSession.findText(details, "It does not switch on"));
        // The detail page shows the contact as the name, a line break, then "+ " and the phone, so
        // "Ann Lee" and "5550100" become "Ann Lee\n+ 5550100".
        assertNotNull(TestSession.findText(details, "Ann Lee\n+ 5550100"));
        assertNotNull(TestSession.findText(details, "California"));
    }

    /** The form's contact can be one of the home's emergency contacts, chosen on the contact page; without one nothing is sent. */
    @Test
    public void emergencyContactFillsTheForm() throws InterruptedException {
        TestSession.signInWithDevice("repair-contact@example.com", StandInDevice.Kind.PLUG);
        // The contact is stored before the form opens so that the contact page has a row to show;
        // a failed add throws so the test fails at this point.
        ThingSecuritySdk.getInstance().addEmergencyContact(HomeContextUtils.getCurrentHomeId(), "Bo Chen", "5550199", "1", "", "",
                new IThingSecurityResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        throw new AssertionError(errorCode);
                    }
                });
        CreateMaintenanceActivity form = openForm(open());
        // Submitting the untouched form must leave it open: with no device, contact or region
        // chosen, nothing is sent.
        form.findViewById(R.id.security_maintenance_create_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!form.isFinishing());

        form.findViewById(R.id.security_maintenance_create_choose_contact).performClick();
        // Captures the intent the choose-contact button started, so the contact page is built with
        // exactly the extras the form passed.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, request.intent).setup().get();
        TestSession.waitFor(() -> TestSession.findText(contacts.getWindow().getDecorView(), "Bo Chen") != null);
        TestSession.tapRow(contacts, "Bo Chen");
        // Tapping a contact row sets the result and finishes the contact page.
        assertTrue(contacts.isFinishing());
        // The form's onActivityResult only runs through receiveResult, which delivers the contact
        // page's result code and intent; that fills in the name and phone fields checked below.
        shadowOf(form).receiveResult(request.intent, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("Bo Chen", ((EditText) form.findViewById(R.id.security_maintenance_create_contact_name)).getText().toString());
        assertEquals("5550199", ((EditText) form.findViewById(R.id.security_maintenance_create_contact_phone)).getText().toString());
    }
}
