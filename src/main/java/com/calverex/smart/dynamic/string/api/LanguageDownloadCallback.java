package com.calverex.smart.dynamic.string.api;

/**
 * Told when a language package has been downloaded.
 */
public interface LanguageDownloadCallback {
}
