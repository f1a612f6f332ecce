// Stands in for the TikTok open SDK's shared media (that SDK is not served by any registry).
package com.tiktok.open.sdk.share.model;

import com.tiktok.open.sdk.share.ShareMediaType;
import java.util.ArrayList;

public final class MediaContent {
    public final ShareMediaType mediaType;
    public final ArrayList<String> mediaPaths;

    public MediaContent(ShareMediaType mediaType, ArrayList<String> mediaPaths) {
        this.mediaType = mediaType;
        this.mediaPaths = mediaPaths;
    }
}
