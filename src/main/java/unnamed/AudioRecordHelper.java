package unnamed;

import android.content.Context;
import android.media.AudioRecord;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Helper for setting a context on an {@code AudioRecord.Builder}.
 */
@RequiresApi
public final class AudioRecordHelper {
    /**
     * Equivalent to calling {@link android.media.AudioRecord.Builder#setContext(android.content.Context)}.
     *
     * @param builder AudioRecord Builder
     * @param context Context
     */
    public static void applyContext(@NonNull AudioRecord.Builder builder,
                                    @NonNull Context context) {
        // setContext is not on every platform level, so callers must check the level before
        // reaching this.
        builder.setContext(context);
    }
}
