package com.calverex.thingsmart.rn_share_api;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.calverex.share.api.ShareInternationalCallback;
import com.calverex.share.api.SharePanelCallback;

import unnamed.BaseService;

/** Sharing to international platforms, and the share panel; found by this class's name. */
public abstract class RNInternationalShareService extends BaseService {
    public abstract void shareInternational(AppCompatActivity activity, InternationalShareInfo shareInfo,
            ShareInternationalCallback shareCallback);

    public abstract void showSharePanel(Activity context, Integer contentType, SharePanelCallback callback);
}
