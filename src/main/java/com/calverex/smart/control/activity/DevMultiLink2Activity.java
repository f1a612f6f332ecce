/*
 * Builds one fragment per switch data point of the device named by the intent's devId and shows
 * them in a view pager. The adapter reads straight from the pages list, so the list is filled
 * after the adapter is set and the adapter is then told of the change. The activity also serves as
 * the IMultiDevLink2View, letting callers refresh the pager and read or set the current page.
 */
package com.calverex.smart.control.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calverex.smart.control.fragment.PanelMultiFragment2;
import com.calverex.smart.control.view.IMultiDevLink2View;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BaseActivity;
import unnamed.PanelSmartSwitchDetailPresenter;

/**
 * Multi-control of a device (route devMultiLink, extra "devId"): one page per switch of the device's
 * schema (PanelMultiFragment2), each the multi-control group of that switch, side by side in a
 * ClipViewPager.
 */
public class DevMultiLink2Activity extends BaseActivity implements IMultiDevLink2View {
    /**
     * This list is the adapter's only source, so an index here is both the pager position and the
     * tag set in finishUpdate; adding to it without notifyDataChanged leaves the adapter's count
     * stale.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private ViewPager pager;
    private FragmentPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_multi_link);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.multi_link_title);
        pager = findViewById(R.id.multi_link_pager);
        // FragmentPagerAdapter names each fragment it creates by position, because getItemId
        // defaults to the position, so reordering this list later would keep showing the fragments
        // first made for each position.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void finishUpdate(@NonNull android.view.ViewGroup container) {
                // Tags are set after super has committed the fragment transaction; a page whose
                // view does not exist yet gets no tag now and is tagged on a later update.
                super.finishUpdate(container);
                // ClipViewPager finds a touched page by its position tag
                for (int i = 0; i < pages.size(); i++) {
                    View page = pages.get(i).getView();
                    if (page != null) page.setTag(i);
                }
            }
        };
        pager.setAdapter(adapter);
        String devId = getIntent().getStringExtra("devId");
        DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        // Pages follow the iteration order of the map returned for the device, and each map key,
        // an Integer dp id, becomes a String.
        for (Map.Entry<Integer, String> s : PanelSmartSwitchDetailPresenter.switchesOf(device).entrySet()) {
            String dpId = String.valueOf(s.getKey());
            // The dp id is passed as both the second and the last argument, and the switch name as
            // both the third and the fourth.
            pages.add(PanelMultiFragment2.Companion.newInstance(devId, dpId, s.getValue(), s.getValue(), false, "bool", dpId));
        }
        // Without this call the pager keeps the zero count it read when setAdapter ran on the
        // still empty list.
        notifyDataChanged();
    }

    @Override
    protected String getPageName() {
        return "DevMultiLink2Activity";
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentPosition(int pos) {
        // ViewPager clamps a position outside 0 to count minus one.
        pager.setCurrentItem(pos);
    }

    @Override
    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }
}
