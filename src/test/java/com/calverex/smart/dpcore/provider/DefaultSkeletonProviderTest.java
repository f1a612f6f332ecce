/*
 * Checks, under Robolectric, that the "DPCSkeleton" provider from ProviderFactory, created with an
 * ExtParam holding only a phone animation, renders its static frame in night mode. The test turns
 * on night mode before the provider is fetched and created. An @After method then restores light
 * mode, because the default night mode is process-wide and would otherwise carry into later tests.
 */
package com.calverex.smart.dpcore.provider;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.dpcore.R;
import com.calverex.smart.dpcore.bean.ExtParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseDPCProvider;
import unnamed.ProviderFactory;

@RunWith(RobolectricTestRunner.class)
public class DefaultSkeletonProviderTest {

    @After
    public void lightAgain() {
        // Runs after each test, including a failing one, so no later test starts in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * The template's "DPCSkeleton" in dark mode, with a phone animation but no dark one: the
     * skeleton shows its static frame instead of falling back to the light animation.
     */
    @Test
    public void darkModeWithoutDarkAnimationShowsTheStaticFrame() {
        // Set before getProvider and onCreate, so the provider is built while dark mode is already
        // on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        BaseDPCProvider provider = ProviderFactory.getInstance().getProvider("DPCSkeleton");
        provider.onCreate(RuntimeEnvironment.getApplication(), null,
                new ExtParam(JSON.parseObject("{\"Skeleton\":{\"phone\":\"skeleton_light.json\"}}"), null));

        RecyclerView.Adapter adapter = provider.getAdapter();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The FrameLayout only serves as a parent for inflation; view type 0 is passed as the
        // single row type.
        View row = adapter.onCreateViewHolder(parent, 0).itemView;

        assertEquals(1, adapter.getItemCount());
        assertEquals(View.GONE, row.findViewById(R.id.lottie_skeleton).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_skeleton).getVisibility());
    }
}
