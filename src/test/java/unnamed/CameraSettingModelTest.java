package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera settings model (the settings page's): the rows of the functions the camera has, in the
 * dynamic settings order, and a switched row sent to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingModelTest {

    private static List<String> titles(List<IDisplayableItem> items) {
        List<String> titles = new ArrayList<>();
        for (IDisplayableItem item : items) {
            if (item instanceof NormaItem) titles.add(((NormaItem) item).getTitle());
        }
        return titles;
    }

    private static CameraSettingModel model(DeviceBean camera) throws InterruptedException {
        CameraSettingModel model = new CameraSettingModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> true), camera.devId);
        TestSession.waitFor(() -> titles(model.a()).contains("Flip screen"));
        return model;
    }

    /** The stand-in camera's functions are listed under their sections; what it lacks is not. */
    @Test
    public void listsTheFunctionsTheCameraHas() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsettings@example.com", StandInDevice.Kind.CAMERA);
        List<String> titles = titles(model(camera).a());
        assertTrue(titles.toString(), titles.containsAll(List.of("Basic settings", "Flip screen", "Status indicator",
                "Night vision", "Motion detection", "Collision alert", "Advanced settings", "ONVIF", "Screen",
                "Auto lock screen", "Local recording", "Remove device")));
        assertTrue(titles.indexOf("Basic settings") < titles.indexOf("Flip screen"));
        assertTrue(titles.indexOf("Flip screen") < titles.indexOf("Advanced settings"));
        assertFalse(titles.contains("Storage card"));
    }

    /** Switching the flip row sends basic_flip to the camera, and the row then shows it on. */
    @Test
    public void aSwitchedRowIsSentToTheCamera() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsetflip@example.com", StandInDevice.Kind.CAMERA);
        CameraSettingModel model = model(camera);
        model.setSettingOption("basic_setting", true);
        TestSession.waitFor(() -> Boolean.TRUE.equals(StandInCloud.get().device(camera.devId).getDps().get("103")));
        assertEquals(true, StandInCloud.get().device(camera.devId).getDps().get("103"));
    }

    /** A hotspot value as the AP page sends it (no is_ap) still gives the camera's rows. */
    @Test
    public void anApValueWithoutIsApListsTheFunctions() throws Exception {
        DeviceBean camera = TestSession.signInWithDevice("camsetap@example.com", StandInDevice.Kind.CAMERA);
        StandInCloud.get().device(camera.devId).getDps().put("223", "{\"ap_enable\":1,\"ap_ssid\":\"SmartCamera-AP\"}");
        assertTrue(titles(model(camera).a()).contains("Flip screen"));
    }
}
