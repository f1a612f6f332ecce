// Stands in for the TikTok open SDK's share entry. No TikTok client can be reached here, so no
// request is handed on: share answers false, as the SDK does when the client is missing.
// parseResponse reads a share result that the TikTok client put into the intent that reopened the
// page (its extras), as the SDK does; an intent without one gives null.
package com.tiktok.open.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ShareApi {
    public static final String EXTRA_ERROR_CODE = "_tiktokopen_share_error_code";
    public static final String EXTRA_ERROR_MSG = "_tiktokopen_share_error_msg";
    public static final String EXTRA_STATE = "_tiktokopen_share_state";

    private final Activity activity;

    public ShareApi(Activity activity) {
        this.activity = activity;
    }

    public boolean share(ShareRequest request) {
        return false;
    }

    public Response parseResponse(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(EXTRA_ERROR_CODE)) {
            return null;
        }
        return new Response(extras.getInt(EXTRA_ERROR_CODE), extras.getString(EXTRA_ERROR_MSG),
                extras.getString(EXTRA_STATE));
    }

    /** A share's result: error code 0 is success. */
    public static class Response {
        private final int errorCode;
        private final String errorMsg;
        private final String state;

        public Response(int errorCode, String errorMsg, String state) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            this.state = state;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public String getState() {
            return state;
        }

        public boolean isSuccess() {
            return errorCode == 0;
        }
    }
}
