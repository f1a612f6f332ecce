/*
 * Builds and shows a bottom-sheet share panel whose platforms come from a JSON feature-switch
 * setting. init passes the configs to ShareManager and narrows the allowed platform list to types
 * with a non-empty config. share loads the JSON list and drops tiktok outside the international
 * region or when init filtered it out. It then picks an icon for each platform, from a caller
 * override or a theme default, and shows the items in a horizontal list. Icon overrides, the
 * allowed list and the filter flag live on the single enum instance, so they persist across calls.
 */
package com.calverex.smart.international.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calverex.ExtendShareCallback;
import com.calverex.share.api.SharePanelCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.international.share.data.ShareUIData;
import com.calverex.smart.international.share.listener.ShareItemClickListener;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DelegateAdapter;
import unnamed.FeatureSwitch;
import unnamed.RegionManager;
import unnamed.Region;
import unnamed.ShareButtonDelegate;
import unnamed.ShareManager;
import unnamed.SharePlatformType;

public enum ThingShare {

    /**
     * The only constant, used as the process-wide instance that holds all the state below.
     */
    INSTANCE;

    /**
     * SharePlatform does not override equals or hashCode, so a direct lookup matches only the same
     * object; findIconOverride then falls back to comparing type strings.
     */
    private final Map<SharePlatform, Integer> iconOverrides = new HashMap<>();
    /**
     * Allowed platform types. buildShareItems checks this list only for tiktok, and only after
     * init has set platformsFiltered.
     */
    private final ArrayList<SharePlatformType> sharePlatforms = new ArrayList<>();
    /** Whether init has filtered sharePlatforms; until then the panel does not filter by it. */
    private boolean platformsFiltered;
    private OnCopyListener copyListener;

    /**
     * Call this before share, because the tiktok allow-list applies only after
     * filterSharePlatforms has run.
     */
    public void init(@NonNull Activity activity, @NonNull Map<SharePlatformType, String> configs) {
        ShareManager.getInstance().setup(activity, configs);
        filterSharePlatforms(configs);
    }

    public interface OnCopyListener {
    }

    /**
     * One entry from the config list: a platform type string and the numeric content-type codes it
     * supports.
     */
    public static class SharePlatform {
        private String type;
        private List<Integer> contentTypes;

        public SharePlatform(List<Integer> contentTypes, String type) {
            this.contentTypes = contentTypes;
            this.type = type;
        }


        public List<Integer> getContentTypes() {
            return contentTypes;
        }

        public String getType() {
            return type;
        }
    }

    public ThingShare setIcon(SharePlatform platform, int iconResId) {
        iconOverrides.put(platform, iconResId);
        return this;
    }

    public void setOnCopyListener(OnCopyListener listener) {
        copyListener = listener;
    }

    /**
     * A null or empty argument leaves the current list unchanged. If called after init, the new
     * list replaces the filtered one without filtering it again, while platformsFiltered stays
     * true.
     */
    public ThingShare setSharePlatforms(ArrayList<SharePlatformType> shareListPlatforms) {
        if (shareListPlatforms == null || shareListPlatforms.isEmpty()) {
            return this;
        }

        sharePlatforms.clear();
        sharePlatforms.addAll(shareListPlatforms);
        return this;
    }

    public void share(@NonNull Activity context,
                      @NonNull Integer contentType,
                      @Nullable SharePanelCallback callback) {
        // Uses a default dismiss delay of 500 ms.
        share(context, contentType, callback, 500L);
    }

    public void share(@NonNull Activity activity,
                      @NonNull Integer contentType,
                      @Nullable SharePanelCallback callback,
                      long dismissDelayMillis) {
        final BottomSheetDialog dialog =
                new BottomSheetDialog(activity, R.style.shareSheetStyle);

        final BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // Expanded state with a zero peek height makes the sheet open fully instead of at a
        // partial height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);

        View rootView = LayoutInflater.from(activity)
                .inflate(R.layout.shareLayout, null);

        RecyclerView recyclerView = rootView.findViewById(R.id.fourthViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        List<ShareUIData> shareUIData = buildShareItems(contentType);
        // With a null callback, a click does nothing and the dialog stays open. Types other than
        // "other" and "tiktok" match no case and are ignored.
        List<BaseUIDelegate> delegates = createDelegates(activity, new ShareItemClickListener() {
            @Override
            public void onShareItemClick(View anchor, SharePlatform item) {
                if (callback == null) {
                    return;
                }
                switch (item.getType()) {
                    case "other":
                        // "other" always reports installed as true before the delayed dismiss.
                        callback.callback(item.getType(), true);
                        scheduleDismiss(anchor, dialog, dismissDelayMillis);
                        break;

                    case "tiktok":
                        new StringBuilder().append("share hasInstalled: ").append(ShareManager.getInstance().isInstalled(activity, null));
                        // Tiktok reports whether ShareManager finds the app installed. An
                        // ExtendShareCallback also receives onPlatformClicked after the dismiss
                        // has been scheduled.
                        callback.callback(item.getType(), ShareManager.getInstance().isInstalled(activity, null));
                        scheduleDismiss(anchor, dialog, dismissDelayMillis);
                        if (callback instanceof ExtendShareCallback) {
                            ((ExtendShareCallback) callback).onPlatformClicked(SharePlatformType.TIKTOK);
                        }
                        break;
                }
            }
        });

        setupRecyclerView(recyclerView, delegates, shareUIData);
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * True only when the feature switch returns a non-null, non-empty key.
     */
    private Boolean hasTiktokClientKey() {
        String clientKey = FeatureSwitch.getString("tiktokClientKey", "");
        new StringBuilder().append("tiktokClientKey jsonData: ").append(clientKey);
        return clientKey != null && !clientKey.isEmpty();
    }

    /**
     * Posting on the anchor view delays the dismissal, so the dialog closes only after the
     * callback has already run.
     */
    private void scheduleDismiss(View anchor, BottomSheetDialog dialog, long delayMillis) {
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, delayMillis);
    }

    /**
     * Returns null whenever no icon applies, and buildShareItems then hides that platform. Tiktok
     * gets an icon only if its config supports this content type and a client key exists. The
     * night or light variant follows whether theme colour B6 is dark.
     */
    private Integer getDefaultIconRes(Integer contentType, SharePlatform platform) {
        switch (platform.type) {
            case "tiktok":
                new StringBuilder().append("getDefaultIconRes isSupportedForPlatform: ").append(isSupportedForPlatform(platform.type, contentType));
                new StringBuilder().append("getDefaultIconRes checkTiktokClientKey: ").append(hasTiktokClientKey());
                if (isSupportedForPlatform(platform.type, contentType) && hasTiktokClientKey()) {
                    return ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6()) ? R.drawable.thing_international_tiktok_night : R.drawable.thing_international_tiktok_light;
                }
                break;

            case "other":
                return ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6()) ? R.drawable.thing_international_more_night : R.drawable.thing_international_more_light;
        }

        return null;
    }

    private List<BaseUIDelegate> createDelegates(Context context, ShareItemClickListener clickListener) {
        List<BaseUIDelegate> delegates = new ArrayList<>();
        delegates.add(new ShareButtonDelegate(context, clickListener));
        return delegates;
    }

    // Maps the caller's content type to the code used in the platform config
    private Integer toContentTypeCode(int contentType) {
        // Example: caller type 0 maps to code 2 and type 1 maps to code 1. Any other value gives
        // null, so isSupportedForPlatform returns false.
        switch (contentType) {
            case 0:
                return 2;

            case 1:
                return 1;
        }

        return null;
    }

    /**
     * Keeps the order of the JSON config. Example: in the international region, after init with no
     * TIKTOK config, sharePlatforms is empty and the tiktok item is skipped.
     */
    private List<ShareUIData> buildShareItems(Integer contentType) {
        List<ShareUIData> items = new ArrayList<>();
        List<ThingShare.SharePlatform> platforms = loadSharePlatforms();

        for (SharePlatform item : platforms) {

            if ("tiktok".equals(item.getType()) &&
                    Region.INTERNATION != RegionManager.getRegion()) {
                continue;
            }

            // Before init has run, platformsFiltered is false, so tiktok is not checked against
            // sharePlatforms.
            if ("tiktok".equals(item.getType()) && platformsFiltered && !sharePlatforms.contains(SharePlatformType.TIKTOK)) {
                continue;
            }

            // An override of 0 counts as absent, so the theme default is tried next.
            Integer resId = findIconOverride(item);
            if (resId == null || resId == 0) {
                resId = getDefaultIconRes(contentType, item);
            }

            // A platform with no usable icon is left out of the panel.
            if (resId == null || resId == 0) {
                continue;
            }

            if ("tiktok".equals(item.getType())) {
                items.add(new ShareUIData(item, resId, R.string.tiktokShareLabel));
            } else
                items.add(new ShareUIData(item, resId, R.string.shareLabel));
        }

        return items;
    }

    /**
     * An exact key match wins. Otherwise the first entry with the same type string is used, and
     * HashMap iteration order decides which one if several match.
     */
    private Integer findIconOverride(SharePlatform platform) {
        Integer resId = iconOverrides.get(platform);
        if (resId != null) {
            return resId;
        }
        for (Map.Entry<SharePlatform, Integer> entry : iconOverrides.entrySet()) {
            if (entry.getKey() != null && TextUtils.equals(entry.getKey().getType(), platform.getType())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * An empty list defaults to TIKTOK before filtering. A null configs map counts as empty, so
     * every type is removed. A type survives only if its config value is non-empty.
     */
    private void filterSharePlatforms(Map<SharePlatformType, String> configs) {
        if (sharePlatforms.isEmpty()) {
            sharePlatforms.add(SharePlatformType.TIKTOK);
        }

        if (configs == null)
            configs = new HashMap<>();
        List<SharePlatformType> newSharePlatforms = new ArrayList<>();

        for (SharePlatformType item : sharePlatforms) {
            boolean configExists = configs.containsKey(item) && !TextUtils.isEmpty(configs.get(item));

            if (configExists) {
                newSharePlatforms.add(item);
            }
        }

        sharePlatforms.clear();
        sharePlatforms.addAll(newSharePlatforms);
        platformsFiltered = true;
    }

    /**
     * Reloads and parses the JSON on every call. Example: contentType 0 maps to code 2, so an
     * entry of this type with content_type "2,3" gives true.
     */
    private boolean isSupportedForPlatform(String type, int contentType) {
        List<SharePlatform> platforms = loadSharePlatforms();

        for (int i = 0; i < platforms.size(); i++) {
            SharePlatform item = platforms.get(i);
            if (item.type.equals(type)) {
                Integer code = toContentTypeCode(contentType);
                if (code != null && item.getContentTypes().contains(code)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Expects a JSON object whose "share_platform_list" array holds objects with "type" and a
     * comma-separated "content_type". Any parse failure yields an empty list, so the panel shows
     * nothing.
     */
    private @NonNull List<SharePlatform> loadSharePlatforms() {
        String jsonData = FeatureSwitch.getString("share_platform_list", "");
        new StringBuilder().append("Share platform jsonData: ").append(jsonData);

        if (jsonData == null || jsonData.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            JSONObject resultJson = JSON.parseObject(jsonData);
            // If the key is absent, the result is an empty list rather than an error.
            if (!resultJson.containsKey("share_platform_list")) {
                return new ArrayList<>();
            }

            JSONArray jsonArray = resultJson.getJSONArray("share_platform_list");
            List<SharePlatform> shareListPlatforms = new ArrayList<>();

            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                List<Integer> contentList = new ArrayList<>();
                String contentTypeStr = item.getString("content_type");

                if (contentTypeStr != null && !contentTypeStr.isEmpty()) {
                    String[] contentStrArray = contentTypeStr.split(",");

                    for (String s : contentStrArray) {
                        // Bad tokens are skipped one by one: "1,x,2" gives [1, 2], and " 2" with a
                        // space also fails parseInt and is dropped.
                        try {
                            contentList.add(Integer.parseInt(s));
                        } catch (NumberFormatException e) {
                            L.e("ThingShare", "Number format error in content_type: " + e);
                        }
                    }
                }

                shareListPlatforms.add(new SharePlatform(contentList, item.getString("type")));
            }

            return shareListPlatforms;
        } catch (Exception e) {
            L.e("ThingShare", "JSON parse error: " + e);
            return new ArrayList<>();
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView, List<BaseUIDelegate> delegates, List<ShareUIData> list) {
        DelegateAdapter delegateAdapter = new DelegateAdapter();

        delegateAdapter.bind(recyclerView, delegates, recyclerView.getLayoutManager());
        // The adapter receives a read-only view of the list.
        delegateAdapter.setData(Collections.unmodifiableList(list));
    }
}
