/*
 * Reads values from a context's theme: one resolver returns null when the attribute is unset, and
 * wrappers turn that result into a boolean with a default or into an int that must be present. The
 * required variant throws with a message naming both the component and the attribute resource.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ThemeAttrUtils {

    @Nullable
    public static TypedValue resolveThemeValue(@NonNull Context context, @AttrRes int attrResId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references, so the returned value is the final one and not a
        // reference to another attribute.
        if (context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    // Type 18 is TypedValue.TYPE_INT_BOOLEAN
    public static boolean getBooleanFromTheme(@NonNull Context context, @AttrRes int attrResId, boolean defaultValue) {
        TypedValue resolveThemeValue = resolveThemeValue(context, attrResId);
        // An unset attribute or a value of another type gives the default; any nonzero data counts
        // as true.
        return (resolveThemeValue == null || resolveThemeValue.type != 18) ? defaultValue : resolveThemeValue.data != 0;
    }

    public static int getRequiredThemeInt(@NonNull Context context, @AttrRes int attrResId, @NonNull String componentName) {
        TypedValue resolveThemeValue = resolveThemeValue(context, attrResId);
        if (resolveThemeValue != null) {
            // The raw data is returned whatever the resolved value's type is.
            return resolveThemeValue.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attrResId)));
    }

    public static int getViewThemeInt(@NonNull View view, @AttrRes int attrResId) {
        // The view's canonical class name becomes the component name in the error message.
        return getRequiredThemeInt(view.getContext(), attrResId, view.getClass().getCanonicalName());
    }
}
