/*
 * Shows the fullscreen video view that GZLWebChromeClient stores in its static customView field.
 * onShowCustomView starts this activity. onCreate moves that view into the layout's CardView, or
 * finishes at once when no view is stored. The activity also subscribes to GZLVideoCloseEvent,
 * which onHideCustomView sends, so leaving fullscreen in the page closes the screen.
 */
package com.zenlanex.smart.gzlminiapp.webview.web;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zenlanex.smart.gzlminiapp.R;
import com.zenlanex.smart.gzlminiapp.core.view.GZLBaseActivity;
import com.calverex.android.eventbus.ThingLiveBus;

public class GZLVideoPlayActivity extends GZLBaseActivity {
    protected CardView cardView;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.animResR);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView, or the
        // platform rejects it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (GZLWebChromeClient.customView == null) {
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layoutResUpperE);
        setContentContainer(findViewById(R.id.videoCardView));
        // The observer is bound to this activity's lifecycle, so a close event finishes it only
        // while it is active.
        ThingLiveBus.of(GZLWebChromeClient.GZLVideoCloseEvent.class).videoClose().observe(this, o -> {
            onCloseEvent(o);
        });
        cardView = findViewById(R.id.videoCardView);
        ViewParent viewParent = GZLWebChromeClient.customView.getParent();
        // A view can have only one parent, so it is detached from its FrameLayout parent before
        // being added to the card.
        if (viewParent instanceof FrameLayout) {
            ((FrameLayout) viewParent).removeView(GZLWebChromeClient.customView);
        }
        ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardView.addView(GZLWebChromeClient.customView, parms);
    }

    private void onCloseEvent(Object msg) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
