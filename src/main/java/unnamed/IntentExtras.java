package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

public class IntentExtras {
    /**
     * Get an int extra from an intent, returning a default value if it wasn't found in the Intent's
     * extras, or returning the parsed string as an integer if the value was supplied in string form.
     */
    public static int getIntExtraOrParse(@NonNull Intent intent, @NonNull String key,
                                         int defaultValue) {
        // An int equal to defaultValue cannot be told apart from a missing key, so the string form
        // is tried. parseInt(null) throws NumberFormatException, which keeps the default.
        int value = intent.getIntExtra(key, defaultValue);
        if (value == defaultValue) {
            try {
                value = Integer.parseInt(intent.getStringExtra(key));
            } catch (NumberFormatException nfe) {
                ;
            }
        }
        return value;
    }
}
