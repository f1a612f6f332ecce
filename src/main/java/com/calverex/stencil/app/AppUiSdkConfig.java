package com.calverex.stencil.app;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * The app's UI settings shared by the pages: whether back twice leaves the app from the home,
 * whether opening the home finishes the page that opened it, whether the app runs in debug mode,
 * and the injector that the pages' fragments tell about their lifecycle.
 */
public final class AppUiSdkConfig {

    /** Told by each page fragment when it is attached, gets its view, and is destroyed. */
    public interface FragmentViewInjector {
        void onAttach(Context context, Fragment fragment);

        void onViewCreated(Fragment fragment, View view, Toolbar toolbar, int toolbarColor);

        void onDestroyView(Fragment fragment);

        void onDestroy(Fragment fragment);

        void onDetach(Fragment fragment);

        void onPause(Fragment fragment);

        void onResume(Fragment fragment);
    }

    private static boolean doubleBackToExit = true;
    private static boolean finishCaller = true;
    private static boolean debugMode = false;
    private static FragmentViewInjector fragmentViewInjector;

    private AppUiSdkConfig() {
    }

    public static boolean isDoubleBackToExit() {
        return doubleBackToExit;
    }

    public static void setDoubleBackToExit(boolean value) {
        doubleBackToExit = value;
    }

    public static boolean shouldFinishCaller() {
        return finishCaller;
    }

    public static void setFinishCaller(boolean value) {
        finishCaller = value;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean value) {
        debugMode = value;
    }

    public static FragmentViewInjector getFragmentViewInjector() {
        return fragmentViewInjector;
    }

    public static void setFragmentViewInjector(FragmentViewInjector injector) {
        fragmentViewInjector = injector;
    }
}
