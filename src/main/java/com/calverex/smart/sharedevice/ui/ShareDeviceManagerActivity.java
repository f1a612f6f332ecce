/*
 * Builds a sharing-management screen for one device with up to two pages: a member-sharing page
 * and a Matter-sharing page. They sit in a ViewPager2 that cannot be swiped and is linked to a
 * TabLayout. onCreate reads the device id and an open-mode flag from the intent, looks the device
 * up in the device plugin's cache, and picks which fragments to create. Both fragments get the
 * same argument bundle carrying the device id, and the tab row appears only when both pages exist.
 * The toolbar, status bar and navigation bar share one theme color, and the navigation bar color
 * is set again on each resume.
 */
package com.calverex.smart.sharedevice.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.ui.fragment.MatterShareManagerFragment;
import com.calverex.smart.sharedevice.ui.fragment.MemberShareManagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.ScreenBarUtils;

public class ShareDeviceManagerActivity extends BaseActivity {
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    protected String getPageName() {
        return "ShareDeviceManagerActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);
        initToolbar();
        // Navigation bar contrast enforcement exists only from API 29, so the bar styling is
        // guarded here; onResume sets the color again without this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
            ScreenBarUtils.setLightNavigationBar(this, true);
            ScreenBarUtils.setNavigationBarColor(this, getResources().getColor(com.calverex.smart.theme.R.color.c));
        }
        setupToolbar();

        // The id comes from SHARE_DEVICE_ID and falls back to devId when that extra is absent. An
        // OPEN_FORM value of 2 suppresses the member page below.
        String shareDeviceId = getIntent().getStringExtra("SHARE_DEVICE_ID");
        int flag = getIntent().getIntExtra("OPEN_FORM", 0);
        if (null == shareDeviceId) {
            shareDeviceId = getIntent().getStringExtra("devId");
        }
        List<String> tabTitles = Arrays.asList(getResources().getString(R.string.L),
                getResources().getString(R.string.U));
        TabLayout tabLayout = findViewById(R.id.x0);
        ViewPager2 viewPager2 = findViewById(R.id.m1);
        List<Fragment> fragments = new ArrayList<>();
        // Hidden by default and shown only once two pages are known to exist.
        tabLayout.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("SHARE_DEVICE_ID", shareDeviceId);
        DeviceBean deviceBean = getDevice(shareDeviceId);
        // The member page is skipped when the flag is 2, or when the device is Matter with a
        // protocol attribute above 0. A device missing from the cache still gets the member page
        // unless the flag is 2.
        if (flag != 2
                && !(null != deviceBean && deviceBean.isMatter() && deviceBean.getProtocolAttribute() > 0)) {
            MemberShareManagerFragment memberShareManagerFragment = new MemberShareManagerFragment();
            memberShareManagerFragment.setArguments(bundle);
            fragments.add(memberShareManagerFragment);
        }
        // With flag 2 and a device that is not Matter or not in the cache, neither branch adds a
        // page and the pager stays empty.
        if (null != deviceBean && deviceBean.isMatter()) {
            MatterShareManagerFragment matterShareManagerFragment = new MatterShareManagerFragment();
            matterShareManagerFragment.setArguments(bundle);
            fragments.add(matterShareManagerFragment);
        }
        // createFragment hands back the prebuilt instances, so position 0 is whichever page was
        // added first.
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }
        });
        // A limit of 2 keeps both pages created while either is shown. With swiping turned off,
        // pages change only through the tabs.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setUserInputEnabled(false);
        // Titles map by position: with both pages, the member page gets the first title and the
        // Matter page the second.
        new TabLayoutMediator(tabLayout, viewPager2, false, (tab, position) -> bindTabTitle(tabTitles, tab, position)).attach();
        if (fragments.size() == 2) {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager2.setCurrentItem(0);
        }

        // When the flag is 2 only the Matter page can be present, so the title becomes that page's
        // tab label.
        if (fragments.size() == 1 && flag == 2) {
            setTitle(getString(R.string.U));
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void setupToolbar() {
        setDisplayHomeAsUpEnabled();
        hideTitleBarLine();
        getToolBar().setBackgroundColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
        setTitle(getString(R.string.o));
        getWindow().setStatusBarColor(getResources().getColor(com.calverex.smart.theme.R.color.c));
    }

    private static void bindTabTitle(List<String> tabTitles, TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }

    public DeviceBean getDevice(String devId) {
        IThingDevicePlugin devicePlugin = PluginManager
                .service(IThingDevicePlugin.class);
        // Returns null when no device plugin service is registered, which onCreate treats like a
        // device missing from the cache.
        if (null == devicePlugin) {
            return null;
        }
        return devicePlugin.getDevListCacheManager().getDev(devId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenBarUtils.setNavigationBarColor(this, getResources().getColor(com.calverex.smart.theme.R.color.c));
    }
}
