/*
 * Builds the intent that a pinned device shortcut launches: a copy of the plugin's launch intent,
 * turned into an ACTION_VIEW intent limited to this app's package, carrying a fixed url extra and
 * type 1.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

public class DeviceShortcutIntentFactory extends ShortcutIntentFactory {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, IShortcutPlugin.Params params) {
        Intent shortcutIntent = new Intent(params.launchIntent());
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.setPackage(context.getPackageName());
        shortcutIntent.putExtra("url", "thingSmart://pinned_shortcut");
        shortcutIntent.putExtra("type", 1);
        if (params instanceof ShortcutBase) {
            ShortcutBase model = (ShortcutBase) params;
            // Ids are parsed from the extension params only while one is still null; an empty but
            // non-null id is not parsed again.
            if (model.devId == null || model.homeId == null) {
                model.parseExtParams();
            }
            String devId = TextUtils.isEmpty(model.devId) ? "" : model.devId;
            String homeId = TextUtils.isEmpty(model.homeId) ? "" : model.homeId;
            shortcutIntent.putExtra("shortcut_dev_id", devId);
            shortcutIntent.putExtra("shortcut_home_id", homeId);
        } else {
            // Other Params types get the url and type extras but no device or home id.
            L.e("CreateDeviceShortcutBizModel", "unbelievable, IShortcutPlugin.Params is not instance of DeviceModel, pls check it!!!");
        }
        return shortcutIntent;
    }
}
