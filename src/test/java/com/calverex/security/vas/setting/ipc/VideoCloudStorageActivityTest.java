package com.calverex.security.vas.setting.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.R;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CloudBindViewModel;

@RunWith(RobolectricTestRunner.class)
public class VideoCloudStorageActivityTest {

    /**
     * The video cloud bind page (declared: no line opens it) shows its plans and cameras only once a plan is bought:
     * the cloud answers the free plan here, so the page shows no plan and no camera.
     */
    @Test
    public void withoutABoughtPlanNoPlanOrCameraIsShown() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("videocloud@example.com", StandInDevice.Kind.CAMERA);
        TestSession.loadHomeDevices();
        VideoCloudStorageActivity page = Robolectric.buildActivity(VideoCloudStorageActivity.class).setup().get();
        CloudBindViewModel model = new ViewModelProvider(page).get(CloudBindViewModel.class);
        TestSession.waitFor(() -> model.cloudBindServiceLiveData().getValue() != null);
        assertEquals(0, model.cloudBindServiceLiveData().getValue().getConfigFlag());

        View list = page.findViewById(R.id.security_cloud_bind_list);
        ViewPager plans = list.findViewById(R.id.security_cloud_bind_plans);
        assertEquals(0, plans.getAdapter().getCount());
        assertNull(TestSession.findText(list, camera.getName()));
    }
}
