package com.calverex.smart.multilingual;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.database.StorageHelper;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.dynamic.string.api.AbsLanguageDebugStatusService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.Locale;

import unnamed.LanguageDebugUtil;

/**
 * The app's chosen language (kept as "name&&code&&region" under saved_language_locale) as a
 * Locale, and whether the language debug mode is on.
 */
@ThingService
public class LanguageDebugStatusServiceImpl extends AbsLanguageDebugStatusService {

    /**
     * The chosen locale, read once; the language screen clears it when the user picks another.
     */
    public static volatile Locale cache;

    /**
     * The chosen language, or the phone's when the choice is "auto" or none was made.
     */
    @Override
    public Locale getDebugLocale(Context context) {
        Locale locale = cache;
        if (locale != null) return locale;
        locale = Locale.getDefault();
        String saved = StorageHelper.getStringValue("saved_language_locale", "");
        if (!TextUtils.isEmpty(saved) && !StorageHelper.getBooleanValue("saved_language_is_auto", false)) {
            String[] split = saved.split("&&", -1);
            if (split.length > 2 && !"auto".equals(split[1])) {
                locale = "auto".equals(split[2]) || TextUtils.isEmpty(split[2])
                        ? new Locale(split[1]) : new Locale(split[1], split[2]);
            }
        }
        cache = locale;
        return locale;
    }

    @Override
    public boolean isDebugLocaleActive() {
        return LanguageDebugUtil.isDebugMode() && PreferencesUtil.getBoolean("debug_key_is_open", false);
    }
}
