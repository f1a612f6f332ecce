/*
 * Holds one entry of a share-platform list for the shared UI list component: the target platform,
 * an icon resource id, an app-name resource id and a theme flag. All three constructors start the
 * theme flag at false, and setters let callers change any field after construction.
 */
package com.calverex.smart.international.share.data;

import androidx.annotation.Keep;

import com.calverex.smart.international.share.ThingShare;
import com.calverex.smart.uispec.list.bean.IUIItemBean;

@Keep
public class ShareUIData implements IUIItemBean {

    ThingShare.SharePlatform platform;

    int iconResId;

    int appNameResId;
    /**
     * Exposed through isFollowByTheme and setFollowByTheme; what a list does with it is left to
     * the code that renders the item.
     */
    boolean isFollowByTheme = false;

    public int getAppNameResId() {
        return appNameResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public ThingShare.SharePlatform getPlatform() {
        return platform;
    }

    public boolean isFollowByTheme() {
        return isFollowByTheme;
    }

    public void setAppNameResId(int appNameResId) {
        this.appNameResId = appNameResId;
    }

    public void setFollowByTheme(boolean followByTheme) {
        isFollowByTheme = followByTheme;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSharePlatform(ThingShare.SharePlatform platform) {
        this.platform = platform;
    }

    public ShareUIData(
            ThingShare.SharePlatform platform,
            int iconResId,
            int appNameResId
    ) {
        this.platform = platform;
        this.iconResId = iconResId;
        this.appNameResId = appNameResId;
        this.isFollowByTheme = false;
    }

    /**
     * The app-name resource id is not set here, so it keeps Java's default of 0 until
     * setAppNameResId is called.
     */
    public ShareUIData(ThingShare.SharePlatform platform, int iconResId) {
        this.platform = platform;
        this.iconResId = iconResId;
        this.isFollowByTheme = false;
    }

    public ShareUIData() {
        this.isFollowByTheme = false;
    }
}
