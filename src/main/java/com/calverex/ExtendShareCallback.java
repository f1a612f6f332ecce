package com.calverex;

import com.calverex.share.api.SharePanelCallback;

import unnamed.SharePlatformType;

/** A share panel callback that is also told which platform was tapped. */
public interface ExtendShareCallback extends SharePanelCallback {
    void onPlatformClicked(SharePlatformType platform);
}
