/*
 * Callback that a share list calls when an item is tapped, passing the tapped view and its
 * platform.
 */
package com.calverex.smart.international.share.listener;

import android.view.View;

import com.calverex.smart.international.share.ThingShare;

public interface ShareItemClickListener {
    void onShareItemClick(View view, ThingShare.SharePlatform platform);
}
