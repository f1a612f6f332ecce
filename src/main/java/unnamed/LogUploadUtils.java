package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.loguploader.init.DotDog;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.logupload.Feedback;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Uploads the app's logs with the phone's details, and makes the feedback sent with them.
 */
public final class LogUploadUtils {

    private LogUploadUtils() {
    }

    /** Uploads the logs kept so far, with the phone's details. */
    public static void uploadLogs(Context context) {
        HashMap<String, Serializable> extra = new HashMap<>();
        extra.put("extra", getExtraInfo(context));
        DotDog.upload(context, extra, null);
    }

    /** The phone's model and system, the app's version and the user's id. */
    public static HashMap<String, String> getExtraInfo(Context context) {
        HashMap<String, String> info = new HashMap<>();
        info.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        info.put("os", "Android " + Build.VERSION.RELEASE);
        try {
            info.put("appVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // the app's own package is always there
        }
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user != null && user.getUid() != null) {
            info.put("uid", user.getUid());
        }
        return info;
    }

    /** A feedback with the given text, made now, with the user's default contact. */
    public static Feedback createFeedback(String content) {
        Feedback fb = new Feedback();
        fb.content = content;
        fb.occurTime = System.currentTimeMillis() / 1000;
        fb.contact = getDefaultContact();
        return fb;
    }

    /** The logged-in user's e-mail, else the phone number, else "". */
    public static String getDefaultContact() {
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return "";
        }
        if (!TextUtils.isEmpty(user.getEmail())) {
            return user.getEmail();
        }
        return TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile();
    }
}
