/*
 * Drives the cloud model that the storage panel service hands out for a camera-kind device in a
 * signed-in test session. Each test builds the model with a SafeHandler whose callback copies
 * every message into a list, and find picks replies out of that list by message code. The first
 * test calls state, day list, timeline and play in that order, waiting for each reply's code
 * before checking its arg1 and obj. The second test fills the media cache through the response
 * parser and reads the playback JSON that getPlayVideoUrl hands to its callback.
 */
package com.calverex.smart.doorlock.aov.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.AESUtil;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.storage.AbsStorageCustomPanelMicroService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.StandInDevice;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudMediaCache;
import unnamed.CloudResponseParser;
import unnamed.ServiceManager;

/** The door lock camera's AOV cloud model, as the storage panel takes it from its service, on the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class DoorLockCameraCloudModelTest {

    /**
     * Filled on the handler's thread and polled by TestSession.waitFor, so it only grows during a
     * test.
     */
    private final List<Message> messages = new ArrayList<>();

    /** The presenter's part: the handler holds its callback weakly, so the test keeps it. */
    private final Handler.Callback presenter = msg -> {
        // The copy is needed because the looper recycles the original message once dispatch
        // returns, which would clear its what and obj.
        messages.add(Message.obtain(msg));
        // Returning true marks the message as handled, so the handler's own handleMessage is
        // skipped.
        return true;
    };

    private ICameraCloudModel model(DeviceBean lock) {
        SafeHandler handler = new SafeHandler(presenter);
        AbsStorageCustomPanelMicroService service = (AbsStorageCustomPanelMicroService) ServiceManager.getInstance()
                .getService(AbsStorageCustomPanelMicroService.class.getName());
        // Each call builds a new model with its own handler.
        return service.getCloudModel(RuntimeEnvironment.getApplication(), lock.getDevId(), handler);
    }

    private Message find(int what) {
        // Returns the first message with that code, so a repeated code keeps its earliest reply;
        // null until one arrives.
        for (Message m : messages) if (m.what == what) return m;
        return null;
    }

    /** The cloud runs, holds no day, no piece of a day: playing ends at once, as a normal end. */
    @Test
    public void emptyCloudPlaysNothing() throws InterruptedException {
        ICameraCloudModel model = model(TestSession.signInWithDevice("aovlock@example.com", StandInDevice.Kind.CAMERA));
        model.getCloudStorageState();
        TestSession.waitFor(() -> find(2100) != null);
        assertEquals(10010, find(2100).obj);
        // The obj from the state reply is passed back in as the day-list argument.
        model.getCloudStorageDayList(10010);
        TestSession.waitFor(() -> find(2072) != null);
        assertEquals(0, find(2072).arg1);
        assertEquals(10002, find(2072).obj);

        model.getTimeLineInfo(1700000000L, 1700086399L);
        TestSession.waitFor(() -> find(2074) != null);
        assertEquals(0, find(2074).arg1);
        // With no pieces in the range the reply carries no obj, and the state stays at stream
        // loading.
        assertNull(find(2074).obj);
        assertEquals(CloudVideoPlayStatus.PlayStatus.PREVIEW_LOAD_STREAM, model.getPlayState());

        model.playCloudDataWithStartTime(1700000000, -1, false);
        TestSession.waitFor(() -> find(2079) != null);
        assertEquals(0, find(2079).arg1);
        // Playing with no pieces ends at once with arg1 0 instead of reporting an error.
        assertEquals(CloudVideoPlayStatus.PlayStatus.PLAY_END, model.getPlayState());
    }

    /** Files already fetched play from the cache at once, their keys decrypted with the lock's local key; the next file is told. */
    @Test
    public void cachedFilesPlayWithDecryptedKeys() throws Exception {
        DeviceBean lock = TestSession.signInWithDevice("aovfiles@example.com", StandInDevice.Kind.CAMERA);
        // The cast needs the service's model to be this class; any other type throws
        // ClassCastException here.
        CameraCloudModePlayVideoMessage model = (CameraCloudModePlayVideoMessage) model(lock);
        AESUtil aes = new AESUtil();
        // The key is encrypted with the lock's local key, so the model must decrypt it with that
        // same key to give "file-key".
        aes.setKeyValue(lock.getLocalKey().getBytes());
        String key = aes.encrypt("file-key");
        // Cleared so pieces cached by other tests cannot change which files are found.
        CloudMediaCache.instance.clearCache();
        CloudResponseParser.instance.parseTimePieces(JSON.parseObject("{\"medias\":["
                + "{\"bizId\":\"a\",\"startTime\":1000000,\"endTime\":1010000,\"aesKey\":\"" + key + "\",\"aov\":true},"
                + "{\"bizId\":\"b\",\"startTime\":2000000,\"endTime\":2010000,\"aesKey\":\"" + key + "\",\"aov\":false}]}"));
        // Only piece a gets a URL.
        CloudResponseParser.instance.parseMediaUrls(JSON.parseArray("[{\"bizId\":\"a\",\"url\":\"https://files/a\"}]"));

        // One-slot arrays let the anonymous callback store its results, which are read right after
        // the call, so the callback must run before getPlayVideoUrl returns.
        String[] data = new String[1];
        CameraCloudModePlayVideoMessage.PlayExtraInfo[] extra = new CameraCloudModePlayVideoMessage.PlayExtraInfo[1];
        model.getPlayVideoUrl(1000, 1005, new CameraCloudModePlayVideoMessage.GetPlayVideoUrlCallBack() {
            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError(code + " " + message);
            }

            @Override
            public void onSuccess2(String url, CameraCloudModePlayVideoMessage.PlayExtraInfo info) {
                data[0] = url;
                extra[0] = info;
            }
        });

        JSONObject file = JSON.parseObject(data[0]).getJSONArray("fileInfo").getJSONObject(0);
        assertEquals("https://files/a", file.getString("fileUrl"));
        assertEquals("file-key", file.getString("key"));
        assertEquals(1, file.getIntValue("videoType"));
        // Piece b lies outside 1000–1005, so only a is listed, with videoType 1 for its aov flag.
        assertEquals(1, JSON.parseObject(data[0]).getJSONArray("fileInfo").size());
        assertFalse(extra[0].isLastData);
        // Piece b's start of 2000000 comes back as 2000, the same factor of 1000 as between the
        // piece times and the call's times.
        assertEquals(2000, extra[0].nextStartTime.getStartTime());
    }
}
