package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;

/** Reads a document's columns from its document provider. */
final class DocumentsContractHelper {

    private DocumentsContractHelper() {
    }

    /** The document's display name; null when the provider has no such document or fails. */
    @Nullable
    static String getName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            L.w("DocumentsContractHelper", "Failed query: " + e);
        }
        return null;
    }
}
