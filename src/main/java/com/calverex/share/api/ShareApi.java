/*
 * Abstract service contract for sharing a project's content to a platform chosen by integer
 * constant. Implementations are set up with an Integer-keyed map, receive activity results and
 * platform responses, and perform the share with an optional callback. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.calverex.share.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.BaseService;

@Keep
public abstract class ShareApi extends BaseService {

    /**
     * These platform ids are plain ints from 0 to 4, the same kind of value onResponse takes as
     * platformId.
     */
    public static final int PLATFORM_WECHAT_SESSION = 0;
    public static final int PLATFORM_WECHAT_TIMELINE = 1;
    public static final int PLATFORM_QQ = 2;
    public static final int PLATFORM_QZONE = 3;
    public static final int PLATFORM_SMS = 4;

    /**
     * Identifies the platform with an int id, such as the constants above.
     */
    public abstract void onResponse(@NonNull Context context, int platformId);

    /**
     * @param context      上下文
     */
    public abstract void init(@NonNull Context context, @NonNull Map<Integer, String> infoMapValue);

    /**
     * Takes the same arguments as Activity.onActivityResult.
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * @param activity     activity
     * @param iconUrl      iconUrl
     * @param taskUrl      taskUrl
     * @param projectName  projectName
     * @param content      content
     * @param promotionUrl promotionUrl
     * @param logoUrl      logoUrl
     * @param callback     分享的回调
     */
    public abstract void share(@NonNull Activity activity, @NonNull String iconUrl, @NonNull String taskUrl,
                               @NonNull String projectName, @NonNull String content, @NonNull String promotionUrl,
                               @NonNull String logoUrl, @Nullable ShareCallback callback);

}
