package com.calverex.smart.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.model.manager.api.AiModelManagerService;
import com.calverex.smart.model.manager.api.bean.ModelCallback;
import com.calverex.smart.standin.CloudApi;
import com.example.smarthome.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ServiceLocator;

/** The AI model service: a model file already downloaded is answered from its stored path, else the cloud is asked. */
@RunWith(RobolectricTestRunner.class)
public class AiModelManagerServiceTest {

    private final String[] answer = new String[2];

    private ModelCallback callback() {
        return new ModelCallback() {
            @Override
            public void onSuccess(String path) {
                answer[0] = path;
            }

            @Override
            public void onError(String code, String message) {
                answer[1] = code;
            }

            @Override
            public void onProgress(String url, int progress) {
            }
        };
    }

    @Test
    public void storedModelFileIsUsedUntilItIsGone() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AiModelManagerService service = ServiceLocator.getService(AiModelManagerService.class.getName());
        assertNotNull(service);
        File model = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ai/model/pets.bin");
        new FileOutputStream(model).close();
        ThingSecurityPreferenceGlobalUtil.set("pets", model.getAbsolutePath());

        service.queryModel("pets", callback());
        assertEquals(model.getAbsolutePath(), answer[0]);

        // The stored file is gone: the model list is asked for again, and the cloud's error (the stand-in
        // does not hold that API) is passed on.
        answer[0] = null;
        model.delete();
        service.queryModel("pets", callback());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(answer[0]);
        assertEquals(CloudApi.API_NOT_SUPPORTED, answer[1]);
    }
}
