package com.calverex.smart.camera.base.pad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.stencil.base.activity.PadStyleAdapter;

/**
 * A camera page's pad style: in "portrait" the page is a popup of the pad's popup size; its
 * "landscape" (full screen video) takes the whole window without the pad rotating. Each switch is
 * told to the page's configurator.
 */
public class CameraPanelStyleDelegator {
    private final Activity activity;
    private final FakeConfiguratorGetter getter;
    private boolean padLandscape;

    public CameraPanelStyleDelegator(Activity activity, FakeConfiguratorGetter getter) {
        this.activity = activity;
        this.getter = getter;
    }

    /** A page starts in its popup ("portrait") style. */
    public void onCreate(Bundle savedInstanceState) {
        padLandscape = false;
    }

    public void switchToLandscape() {
        padLandscape = true;
        getter.getFakeConfigurator().fakeConfigurationChanged(true);
    }

    public void switchToPortrait() {
        padLandscape = false;
        getter.getFakeConfigurator().fakeConfigurationChanged(false);
    }

    public boolean isPadLandscape() {
        return padLandscape;
    }

    /** The pad page keeps its window: no full-screen flags. */
    public boolean operateWindowFullScreenFlag() {
        return false;
    }

    /** A pad page follows the pad's orientation. */
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    public int getScreenWidth() {
        int[] size = padLandscape ? LargeScreenUtil.getPadSafeArea(activity) : LargeScreenUtil.getPadPopupSizeSpec(activity);
        return size[0];
    }

    public int getScreenHeight() {
        int[] size = padLandscape ? LargeScreenUtil.getPadSafeArea(activity) : LargeScreenUtil.getPadPopupSizeSpec(activity);
        return size[1];
    }

    public PadStyleAdapter getCustomPadStyleAdapter() {
        return new PadStyleAdapter() {
        };
    }

    /** Sizes the page's window to the popup (portrait) or the whole screen (landscape) before its video is laid out. */
    public void getLayoutParamsForVideoViewNew(Activity page, boolean portrait) {
        page.getWindow().setLayout(getScreenWidth(), portrait ? getScreenHeight() : ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void getLayoutParamsForVideoView(boolean portrait) {
        getLayoutParamsForVideoViewNew(activity, portrait);
    }
}
