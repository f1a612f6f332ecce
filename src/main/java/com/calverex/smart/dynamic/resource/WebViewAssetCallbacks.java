/*
 * When an activity is created, patches its AssetManager if its class name is exactly the
 * WebViewActivity name. Any other FragmentActivity gets a fragment callback that patches the
 * attach context's assets when a fragment named exactly WebViewFragment attaches. Matching
 * compares fully qualified name strings, so subclasses of those classes don't match. Every other
 * lifecycle callback is empty.
 */
package com.calverex.smart.dynamic.resource;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.WebViewAssetPatcher;

class WebViewAssetCallbacks implements Application.ActivityLifecycleCallbacks {
    WebViewAssetCallbacks() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // The branches are exclusive, so a matching activity gets no fragment callback.
        if ("com.calverex.smart.jsbridge.base.webview.WebViewActivity".equals(activity.getClass().getName())) {
            WebViewAssetPatcher.patch(activity.getAssets());
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, @NonNull Context context) {
                    super.onFragmentAttached(fragmentManager, fragment, context);
                    if ("com.calverex.smart.jsbridge.base.webview.WebViewFragment".equals(fragment.getClass().getName())) {
                        // Patches the assets of the context the fragment is attaching to.
                        WebViewAssetPatcher.patch(context.getAssets());
                    }
                }
            }, false);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }
}
