/*
 * A JavaScript bridge component named plugin.log. Its upload call turns a JSON object from a web
 * page into a Feedback record and passes it, together with extra info from LogUploadUtils, to
 * DotDog.upload. toFeedback fills the record from optional fields and falls back to a default
 * feedback when no content is given.
 */
package com.calverex.smart.logupload;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.calverex.loguploader.init.DotDog;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BridgeHost;
import unnamed.JSComponent;
import unnamed.LogUploadUtils;

public class LogJSComponent extends JSComponent {

    public LogJSComponent(BridgeHost bridgeHost) {
        super(bridgeHost);
    }

    @Override
    public String getName() {
        return "plugin.log";
    }

    @JavascriptInterface
    public void upload(Object params) {
        // Any argument that is not a JSONObject, including null, is ignored and nothing is
        // uploaded.
        if (params == null || !(params instanceof JSONObject)) {
            return;
        }
        JSONObject json = (JSONObject) params;
        HashMap<String, Serializable> info = new HashMap<>();
        Feedback fb = toFeedback(json);
        // A null feedback, returned when a field is malformed, still leads to an upload that
        // carries only the extra info.
        if (fb != null) {
            info.put("feedback", fb);
        }
        info.put("extra", LogUploadUtils.getExtraInfo(mContext));
        DotDog.upload(mContext, info, null);
    }

    private Feedback toFeedback(JSONObject params) {
        if (!params.has("content")) {
            return LogUploadUtils.createFeedback("feedback");
        }

        Feedback fb = new Feedback();
        try {
            fb.content = params.getString("content");
            if (params.has("occurTime")) {
                // Times arrive in milliseconds and are stored in whole seconds, so 5500 becomes 5;
                // without occurTime the current time is used.
                fb.occurTime = params.getLong("occurTime") / 1000;
            } else {
                fb.occurTime = System.currentTimeMillis() / 1000;
            }
            // contact is set only when the key is present. An empty value is replaced by the
            // default contact, while a missing key leaves the field unset.
            if (params.has("contact")) {
                fb.contact = params.getString("contact");
                if (TextUtils.isEmpty(fb.contact)) {
                    fb.contact = LogUploadUtils.getDefaultContact();
                }
            }
            if (params.has("hdId")) {
                fb.hdId = params.getString("hdId");
            }
            if (params.has("hdType")) {
                fb.hdType = params.getInt("hdType");
            }
            if (params.has("fbCategoryIds")) {
                JSONArray categoryIds = params.getJSONArray("fbCategoryIds");
                fb.categoryIds = new ArrayList<>();
                for (int i = 0; i < categoryIds.length(); i++) {
                    fb.categoryIds.add(categoryIds.getInt(i));
                }
            }
            if (params.has("images")) {
                JSONArray images = params.getJSONArray("images");
                fb.images = new ArrayList<>();
                for (int i = 0; i < images.length(); i++) {
                    try {
                        URL url = new URL(images.getString(i));
                        // Keeps only protocol, host and path, so the port, query and fragment are
                        // dropped. A malformed URL is skipped without failing the record.
                        fb.images.add(url.getProtocol() + "://" + url.getHost() + url.getPath());
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            return fb;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
