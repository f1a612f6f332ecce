package com.calverex.security.vas.setting.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sdk.armlib.security.ThingSecuritySdk;
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean;
import com.calverex.sdk.security.callback.IThingSecurityResultCallback;
import com.calverex.security.base.toolbar.ActivityToolBar;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeContextUtils;

@RunWith(RobolectricTestRunner.class)
public class EmergencyOrderActivityTest {

    private static final IThingSecurityResultCallback<Boolean> IGNORE = new IThingSecurityResultCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            throw new AssertionError(errorCode);
        }
    };

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (EmergencyContactBean b : EmergencyAddActivityTest.contacts()) out.add(b.userName);
        return out;
    }

    /** The page lists the home's contacts; a row dragged to the top and the save icon store that order in the cloud. */
    @Test
    public void draggedOrderIsSaved() {
        TestSession.signInWithDevice("sos-order@example.com", StandInDevice.Kind.SENSOR);
        long home = HomeContextUtils.getCurrentHomeId();
        ThingSecuritySdk.getInstance().addEmergencyContact(home, "Ann", "5550100", "1", "", "", IGNORE);
        ThingSecuritySdk.getInstance().addEmergencyContact(home, "Bob", "5550101", "1", "", "", IGNORE);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmergencyOrderActivity.class);
        EmergencyOrderActivity page = Robolectric.buildActivity(EmergencyOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.findViewById(R.id.security_emergency_order_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        page.onItemMove(list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        ((ActivityToolBar) page.findViewById(R.id.security_emergency_order_toolbar)).getRightImageView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("Bob", "Ann"), names());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
