package com.zenlanex.smart.gzlminiapp.core.view;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calverex.android.eventbus.ThingLiveBus;
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp;
import com.zenlanex.smart.gzlminiapp.core.event.LoadingPageCloseEvent;

import unnamed.HdDeviceChecker;
import unnamed.LoadingOverlayManager;

/**
 * Base of the mini app pages. A page names the view that holds its content (setContentContainer);
 * its HD variant calls setupHdDisplay, which on an HD device lets the page turn with the device and
 * has that content fill the window. A page of a running mini app keeps it (setMiniApp).
 */
public class GZLBaseActivity extends AppCompatActivity {
    @Nullable
    private View contentContainer;
    @Nullable
    private MiniApp miniApp;
    @Nullable
    private GZLBaseFragment boundFragment;

    protected void setMiniApp(@Nullable MiniApp app) {
        miniApp = app;
    }

    @Nullable
    public MiniApp getMiniApp() {
        return miniApp;
    }

    protected void setContentContainer(@Nullable View container) {
        contentContainer = container;
    }

    protected void setupHdDisplay() {
        if (!HdDeviceChecker.isHdDevice()) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (contentContainer != null && contentContainer.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentContainer.setLayoutParams(params);
        }
    }

    public void onPageReady() {
        ThingLiveBus.of(LoadingPageCloseEvent.class).loadingPageClose().send(Boolean.TRUE);
    }

    /** Whether the loading card still shows over the page. */
    public boolean isLoadingVisible() {
        return LoadingOverlayManager.getInstance().isEnabled();
    }

    /** The page fragment now shown in this page. */
    public void bindFragment(@Nullable GZLBaseFragment fragment) {
        boundFragment = fragment;
    }

    public void hideLoading() {
        LoadingOverlayManager.getInstance().reset();
    }
}
