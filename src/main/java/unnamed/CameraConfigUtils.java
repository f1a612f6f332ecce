/*
 * Static helpers that answer each option query by calling getConfig() on the given ReadableConfig
 * and delegating to the Config method of the same purpose. They add no caching or checks of their
 * own. A null ReadableConfig throws NullPointerException at the getConfig() call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public final class CameraConfigUtils {

    public static boolean containsOption(ReadableConfig inEvent, @NonNull Config.Option valueClass) {
        return inEvent.getConfig().containsOption(valueClass);
    }

    public static void setOptionMatcher(ReadableConfig bundle, @NonNull String id, @NonNull Config.OptionMatcher matcher) {
        // Despite the name, nothing is stored: findOptions is run with the id and the matcher, and
        // the matcher receives its callbacks from that call.
        bundle.getConfig().findOptions(id, matcher);
    }

    @NonNull
    public static Config.OptionPriority getOptionPriority(ReadableConfig palette, @NonNull Config.Option item) {
        return palette.getConfig().getOptionPriority(item);
    }

    @NonNull
    public static Set getPriorityOptions(ReadableConfig rb, @NonNull Config.Option quality) {
        return rb.getConfig().getPriorities(quality);
    }

    @NonNull
    public static Set getAllOptions(ReadableConfig thread) {
        return thread.getConfig().listOptions();
    }

    @Nullable
    public static Object retrieveOption(ReadableConfig local, @NonNull Config.Option sc) {
        return local.getConfig().retrieveOption(sc);
    }

    @Nullable
    public static Object retrieveOptionWithDefault(ReadableConfig number, @NonNull Config.Option expression, @Nullable Object selection) {
        // The third argument is the value returned when the option is not set in the config.
        return number.getConfig().retrieveOption(expression, selection);
    }

    @Nullable
    public static Object retrieveOptionWithPriority(ReadableConfig text, @NonNull Config.Option codePoint, @NonNull Config.OptionPriority data) {
        // Reads the value stored for the option at the given priority rather than the option's
        // resolved value.
        return text.getConfig().retrieveOptionWithPriority(codePoint, data);
    }
}
