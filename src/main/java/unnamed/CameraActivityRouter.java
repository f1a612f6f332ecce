package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** Opens a camera page by its class with the route's extras; a request code asks a page for its result. */
public final class CameraActivityRouter {
    private CameraActivityRouter() {
    }

    public static void startActivity(Context context, Bundle bundle, int requestCode, Class<? extends Activity> aClass) {
        if (context == null || aClass == null) {
            return;
        }
        Intent intent = new Intent(context, aClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
