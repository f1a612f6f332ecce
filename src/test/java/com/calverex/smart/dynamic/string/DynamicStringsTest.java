package com.calverex.smart.dynamic.string;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calverex.smart.dynamic.resource.DynamicResource;
import com.example.smarthome.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.LanguageProvider;

@RunWith(RobolectricTestRunner.class)
public class DynamicStringsTest {
    /**
     * The dynamic resources' start task (registered for app_start) takes the stored text pack of the
     * current language: pages that wrap their context show its texts in place of the app's own.
     */
    @Test
    public void textPackReplacesStringsAfterStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File pack = new File(new File(app.getFilesDir(), "dynamic_resource"), LanguageProvider.getInstance().getLanguage() + ".json");
        pack.getParentFile().mkdirs();
        Files.write(pack.toPath(), "{\"share_label\":\"Teilen\"}".getBytes(StandardCharsets.UTF_8));

        new DynamicStartPipeLine().run();

        assertEquals("Teilen", DynamicResource.wrapContext(app).getString(R.string.share_label));
        assertEquals("Share", app.getString(R.string.share_label));
    }
}
