/*
 * Extends the AndroidX FileProvider so that content URIs for files can be built with an authority
 * taken from the app's package name. The authority is computed once and then reused by every
 * caller.
 */
package com.calverex.commonFileProvider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ThingUniFileProvider extends FileProvider {

    private static volatile String authorityCache;

    public static String getAuthority(Context context) {
        // Double-checked locking on the volatile field builds the string only once. The package
        // name of the first context passed in wins, and later contexts are ignored; for example,
        // package app.demo gives app.demo.provider.
        if (authorityCache == null) {
            synchronized (ThingUniFileProvider.class) {
                if (authorityCache == null) {
                    authorityCache = String.format("%s.provider", context.getPackageName());
                }
            }
        }
        return authorityCache;
    }

    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
