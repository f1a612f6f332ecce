/*
 * Document file backed by a content Uri, with an optional parent. getName asks
 * DocumentsContractHelper on each call using the stored context and uri, so no name is cached
 * here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi
class UriDocumentFile extends AbstractDocumentFile {
    private Context context;
    private Uri uri;

    UriDocumentFile(@Nullable AbstractDocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Nullable
    @Override
    public String getName() {
        return DocumentsContractHelper.getName(context, uri);
    }
}
