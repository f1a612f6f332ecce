/*
 * Content provider used only for its onCreate hook. When it is created with a context, it hands
 * warmUpModuleConfig to a background executor and returns at once. Every data operation is a no-op
 * that returns 0 or null.
 */
package com.calverex.smart.dynamic.resource.configuration;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.framework.config.ModuleConfigClazzCache;

import unnamed.ThreadPools;

public class WebViewPackageProvider extends ContentProvider {
    /**
     * Reads the service, module and pipeline maps from ModuleConfigClazzCache in sequence on one
     * pool thread and discards the results.
     */
    private static void warmUpModuleConfig() {
        ModuleConfigClazzCache.getInstance().getServiceMap();
        ModuleConfigClazzCache.getInstance().getModuleMap();
        ModuleConfigClazzCache.getInstance().getPipeLineMap();
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Without a context no warm-up is scheduled, yet true is still returned.
        if (getContext() == null) {
            return true;
        }
        ThreadPools.executor().execute(() -> warmUpModuleConfig());
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
