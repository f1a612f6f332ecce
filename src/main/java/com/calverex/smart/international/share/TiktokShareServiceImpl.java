/*
 * Service for tiktok sharing and the share panel. shareInternational reports code 2 with a message
 * when the target URL or the activity is missing. Otherwise it delegates to
 * ShareManager.shareTiktok and forwards that call's code and message unchanged. showSharePanel
 * wraps the caller's callback and opens ThingShare's panel with its default dismiss delay.
 */
package com.calverex.smart.international.share;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.share.api.ShareInternationalCallback;
import com.calverex.share.api.SharePanelCallback;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.thingsmart.rn_share_api.InternationalShareInfo;
import com.calverex.thingsmart.rn_share_api.RNInternationalShareService;

import unnamed.ShareManager;

@ThingService
public class TiktokShareServiceImpl extends RNInternationalShareService {

    @Override
    public void shareInternational(AppCompatActivity activity, InternationalShareInfo shareInfo,
                   ShareInternationalCallback shareCallback) {
        // The URL is checked first, so a null URL is reported with its own message even when the
        // activity is also null.
        if (shareInfo.targetUrl == null) {
            shareCallback.callback(2,
                    "targetUrl is null");
            return;
        }

        if (activity == null) {
            shareCallback.callback(2,
                    "shared fail");
            return;
        }

        ShareManager.getInstance().shareTiktok(activity, shareInfo,
                new ShareInternationalCallback() {
                    @Override
                    public void callback(int code, String message) {
                        new StringBuilder().append("shareTiktok onError-->").append(code).append(",").append(message);
                        // Every result from ShareManager, success or failure, is passed on to the
                        // caller's callback unchanged.
                        shareCallback.callback(code,
                                message);
                    }
                });
    }

    @Override
    public void showSharePanel(Activity context, Integer contentType, SharePanelCallback callback) {
        // A null callback stays null, so clicks in the panel do nothing and the panel does not
        // dismiss itself.
        SharePanelCallback sharePanelCallback = null;

        if (callback != null) {
            sharePanelCallback = new SharePanelCallback() {
                @Override
                public void callback(final String type, final boolean hasInstalled) {
                    callback.callback(type, hasInstalled);
                }
            };
        }

        // The panel lists tiktok only if init has been called on ThingShare or its filter has not
        // been applied yet.
        ThingShare.INSTANCE.share(context, contentType, sharePanelCallback);
    }
}
