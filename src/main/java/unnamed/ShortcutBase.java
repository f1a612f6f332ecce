package unnamed;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

/**
 * A device's home-screen shortcut: the device and its home (read from the extra parameters when
 * not given), opening the app.
 */
public abstract class ShortcutBase extends IShortcutPlugin.Params {
    public String devId;
    public String homeId;

    /** Fills devId and homeId from the shortcut's extra parameters; none by default. */
    public void parseExtParams() {
    }

    /** One shortcut per device. */
    public String shortcutId() {
        return "device_" + devId;
    }

    @Override
    public Intent launchIntent() {
        Context context = getOwnerContext();
        Intent intent = context == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return intent != null ? intent : new Intent();
    }
}
