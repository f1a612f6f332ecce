/*
 * Abstract service contract for language debugging: implementations supply downloading, enabling,
 * querying and reloading of language data.
 */
package com.calverex.smart.dynamic.string.api;

import java.util.Map;

import unnamed.BaseService;

public abstract class AbsLanguageDebugService extends BaseService {
    public abstract void downloadLanguage(String language, LanguageDownloadCallback languageDownloadCallback);

    public abstract void enableDebugLanguage();

    public abstract String getCurrentLanguage();

    /**
     * Translations are two levels of maps with string keys, and implementations define what each
     * level means.
     */
    public abstract Map<String, Map<String, String>> getLanguageTranslations();

    public abstract boolean isDebugLanguageEnabled();

    public abstract void refreshLanguageData();

    public abstract void reloadLanguages();
}
