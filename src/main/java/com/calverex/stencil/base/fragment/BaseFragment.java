/*
 * Forwards each lifecycle callback it overrides to the optional global FragmentViewInjector from
 * AppUiSdkConfig, always after the superclass call, so one app-wide hook can act on every subclass
 * without the subclass doing anything. The injector is fetched again on every callback and skipped
 * when null, so it can be registered or cleared at any time. onViewCreated also passes the toolbar
 * field and the color from InternalFragment.getToolbarColor. The toolbar is only non-null there if
 * the subclass called initToolbar before super.onViewCreated; otherwise the injector receives
 * null.
 */
package com.calverex.stencil.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.stencil.app.AppUiSdkConfig;

public abstract class BaseFragment extends InternalFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onAttach(context, this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUiSdkConfig.FragmentViewInjector
                fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onViewCreated(this, view, toolbar, getToolbarColor());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onDestroy(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the injector runs so that initToolbar, which skips its lookup while this
        // field is non-null, finds the toolbar in the next view instead of keeping the old one.
        toolbar = null;
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onDestroyView(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onDetach(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUiSdkConfig.FragmentViewInjector fragmentViewInjector = AppUiSdkConfig.getFragmentViewInjector();
        if (null != fragmentViewInjector) {
            fragmentViewInjector.onResume(this);
        }
    }

}
