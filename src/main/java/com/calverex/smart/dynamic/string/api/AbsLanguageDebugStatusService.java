/*
 * Abstract service that reports whether a debug locale is active and which Locale it gives for a
 * Context.
 */
package com.calverex.smart.dynamic.string.api;

import android.content.Context;

import java.util.Locale;

import unnamed.BaseService;

public abstract class AbsLanguageDebugStatusService extends BaseService {
    public abstract Locale getDebugLocale(Context context);

    public abstract boolean isDebugLocaleActive();
}
