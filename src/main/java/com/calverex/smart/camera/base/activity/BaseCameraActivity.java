package com.calverex.smart.camera.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;

import unnamed.BaseActivity;

/**
 * The camera pages' base: the camera's id (extra "extra_camera_uuid"), the screen's size, and the
 * switch between the portrait page and the landscape (full screen) video.
 */
public class BaseCameraActivity extends BaseActivity {
    public String mDevId;
    /** Whether the camera of the page is one of the user's devices. */
    protected boolean isExitDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        isExitDeviceBean = mDevId != null && com.calverex.smart.home.sdk.ThingHomeSdk.getDataInstance().getDeviceBean(mDevId) != null;
        checkDevId();
        initTheme();
        super.onCreate(savedInstanceState);
    }

    /** A page's check of its camera's id before its views (none here; a page that reads its id later overrides it empty). */
    protected void checkDevId() {
    }

    /** A page's own theme, set before its views are made (none by default). */
    protected void initTheme() {
    }

    /** Opens another page; its result comes back to onActivityResult (the message centre hears a media page's removal). */
    public void gotoActivity(android.content.Intent intent) {
        startActivityForResult(intent, 0);
    }

    /** The toolbar's navigation (back) icon; null shows none. */
    public void setNavigationIcon(android.graphics.drawable.Drawable icon) {
        if (getToolBar() != null) getToolBar().setNavigationIcon(icon);
    }

    /** The screen's width in pixels. */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /** A pad shown in landscape (a phone never is). */
    public boolean isPadLandscape() {
        return false;
    }

    /** The size the page may use. */
    public int[] getSafeAreaSize(Context context) {
        return LargeScreenUtil.getPadSafeArea(context);
    }

    /** Whether the page sets and clears the window's full screen and keep-screen-on flags. */
    protected boolean operateWindowFullScreenFlag() {
        return true;
    }

    protected void switchToLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    protected void switchToPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The video's layout: the page's width at 16:9 in portrait, the whole screen in landscape. */
    protected RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isPortrait) {
        if (isPortrait) {
            int width = getScreenWidth();
            return new RelativeLayout.LayoutParams(width, width * 9 / 16);
        }
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Where a snapshot's picture, shrunk to scaleX/scaleY over the container, moves to reach the
     * button that took it: the distance (x, y) in pixels from the container's centre to the button's.
     */
    protected int[] calculateTranslationForSnapshotAnimation(View container, float scaleX, float scaleY, View target) {
        return com.calverex.smart.camera.uiview.utils.AnimationUtils.calculateTranslationForSnapshotAnimation(container, scaleX, scaleY, target);
    }
}
