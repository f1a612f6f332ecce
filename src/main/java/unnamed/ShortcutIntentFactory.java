package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.calverex.smart.commonbiz.shortcut.api.IShortcutPlugin;

/**
 * Asks the launcher to pin a shortcut whose tap sends the intent this factory makes; the
 * launcher broadcasts the callback intent once it is pinned.
 */
public abstract class ShortcutIntentFactory {

    @NonNull
    public abstract Intent createIntent(@NonNull Context context, IShortcutPlugin.Params params);

    /** False when there is no context or the launcher does not pin shortcuts. */
    public boolean createPinnedShortcut(ShortcutBase params, Intent callbackIntent) {
        Context context = params.getOwnerContext();
        if (context == null || !ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, params.shortcutId())
                .setShortLabel(android.text.TextUtils.isEmpty(params.getLabel()) ? params.devId : params.getLabel())
                .setIntent(createIntent(context, params));
        if (params.icon() != null) {
            builder.setIcon(IconCompat.createWithBitmap(params.icon()));
        }
        callbackIntent.setPackage(context.getPackageName());
        PendingIntent callback = PendingIntent.getBroadcast(context, 0, callbackIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), callback.getIntentSender());
    }
}
