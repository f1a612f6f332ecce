package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The app's file uploader: a local file's contents reach the cloud's file store. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void anUploadedFileIsKeptByTheCloudWithItsContents() throws Exception {
        TestSession.signIn("upload@example.com");
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "scene.jpg");
        Files.write(picture.toPath(), "picture".getBytes(UTF_8));
        // A one-element array lets the anonymous listener store the key. It stays null if no
        // callback has run.
        String[] key = new String[1];
        new AppHelper(app).uploadFile("scene.jpg", picture, "image", "biz", new Business.ResultListener<AppHelper.UploadResult>() {
            @Override
            public void onFailure(BusinessResponse response, AppHelper.UploadResult result, String apiName) {
                key[0] = "failed";
            }

            @Override
            public void onSuccess(BusinessResponse response, AppHelper.UploadResult result, String apiName) {
                key[0] = result.cloudKey;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // On failure the key is the word failed, so no stored file matches and the read throws.
        File kept = new File(new File(app.getFilesDir(), "standin_uploads"), key[0]);
        assertEquals("picture", new String(Files.readAllBytes(kept.toPath()), UTF_8));
    }
}
