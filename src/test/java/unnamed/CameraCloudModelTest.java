package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cloud storage panels' model on the stand-in camera, which has no cloud storage. */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudModelTest {

    private final List<Message> messages = new ArrayList<>();

    private CameraCloudModel model(DeviceBean camera) {
        SafeHandler handler = new SafeHandler(msg -> {
            // Message.obtain(msg) copies the message, because the looper recycles the original
            // after dispatch; keeping msg itself would later show reused fields.
            messages.add(Message.obtain(msg));
            // Returning true marks the message as handled.
            return true;
        });
        return new CameraCloudModel(RuntimeEnvironment.getApplication(), camera.getDevId(), handler);
    }

    private Message find(int what) {
        // Returns the first message with that what, or null. The tests clear the list between
        // queries so an earlier answer is not found again.
        for (Message m : messages) if (m.what == what) return m;
        return null;
    }

    /** No recorded days: the empty list's state is told apart by the asked list's type. */
    @Test
    public void noRecordedDaysByListType() throws InterruptedException {
        CameraCloudModel model = model(TestSession.signInWithDevice("cloud@example.com", StandInDevice.Kind.CAMERA));
        // Both list types answer with message 2072, and only its obj tells them apart: 10010 gives
        // 10002 here, and 10011 gives 10005 below.
        model.getCloudStorageDayList(10010);
        TestSession.waitFor(() -> find(2072) != null);
        assertEquals(0, find(2072).arg1);
        assertEquals(10002, find(2072).obj);
        // The stored day list stays empty when no days are recorded.
        assertTrue(model.getCloudStorageDays().isEmpty());

        // Cleared so the wait below sees only the second query's 2072, not the first one's.
        messages.clear();
        model.getCloudStorageDayList(10011);
        TestSession.waitFor(() -> find(2072) != null);
        assertEquals(10005, find(2072).obj);
    }

    /** A camera the cloud no longer knows: the service state query fails with a non-numeric code and is still answered. */
    @Test
    public void aFailedServiceStateIsAnswered() throws InterruptedException {
        DeviceBean camera = TestSession.signInWithDevice("cloudgone@example.com", StandInDevice.Kind.CAMERA);
        CameraCloudModel model = model(camera);
        // Removing the device from the cloud after the model is built makes the next state query
        // fail.
        StandInCloud.get().removeDevice(camera.devId);
        model.getCloudStorageState();
        TestSession.waitFor(() -> find(2100) != null);
        // The failed query still produces message 2100, here with arg1 set to 1.
        assertEquals(1, find(2100).arg1);
    }

    /** The AI tags the user chose filter the pieces the time bar marks; "all" or none chosen keeps every piece. */
    @Test
    public void chosenAiTagsFilterThePieces() {
        CameraCloudModel model = model(TestSession.signInWithDevice("cloudai@example.com", StandInDevice.Kind.CAMERA));
        AITimePieceBean person = piece("person");
        AITimePieceBean pet = piece("pet");
        // The list is filled directly, so the filter works on these two pieces without any cloud
        // query.
        model.aiTimePieceList.addAll(Arrays.asList(person, pet));
        AIDetectEventBean personTag = tag("person");
        AIDetectEventBean allTag = tag("all");
        model.getAIDetectConfigBean().setHasEventAIItemList(Arrays.asList(personTag, allTag));

        // No tag is selected yet, so both pieces are kept.
        assertEquals(2, model.getmAITimePieceList().size());
        personTag.setSelected(true);
        // With only person selected, the pet piece is dropped.
        assertEquals(Arrays.asList(person), model.getmAITimePieceList());
        // Selecting all as well keeps every piece again, even though person is still selected.
        allTag.setSelected(true);
        assertEquals(2, model.getmAITimePieceList().size());
    }

    /**
     * Only the AI code is set, since that is what the chosen tags are matched against in these
     * checks.
     */
    private static AITimePieceBean piece(String code) {
        AITimePieceBean piece = new AITimePieceBean();
        piece.setAiCode(code);
        return piece;
    }

    private static AIDetectEventBean tag(String code) {
        AIDetectEventBean tag = new AIDetectEventBean();
        tag.setAiCode(code);
        return tag;
    }
}
