// Stands in for the TikTok open SDK's share entry. No TikTok client can be reached here, so no
// request is handed on: share answers false, as the SDK does when the client is missing.
package com.tiktok.open.sdk.share;

import android.app.Activity;

public class ShareApi {
    private final Activity activity;

    public ShareApi(Activity activity) {
        this.activity = activity;
    }

    public boolean share(ShareRequest request) {
        return false;
    }
}
