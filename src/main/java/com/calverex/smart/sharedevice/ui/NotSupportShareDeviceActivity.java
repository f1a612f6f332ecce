/*
 * Lists the devices shared into the current home that are not Wi-Fi devices, showing each one's
 * icon, name, home name and, when known, room name. onCreate looks up the views, builds the
 * adapter and then fills it from the relation cache of the current home. When there are fewer than
 * five entries, the list container is shrunk to fit them. A close button finishes the page, and a
 * help button opens NotSupportShareHelpActivity with the current home id. Resources are resolved
 * through a context wrapped by DynamicResource.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.dynamic.resource.DynamicResource;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.bean.NotSupportShareBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.HomeContextUtils;
import unnamed.NotSupportShareAdapter;
import unnamed.RecyclerViewUtils;

@Deprecated
public class NotSupportShareDeviceActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView closeButton;
    private TextView helpButton;
    /**
     * Its height is changed in initData only for short lists, and its layout params must be
     * FrameLayout params.
     */
    private RelativeLayout listContainer;
    private NotSupportShareAdapter adapter;

    private void initData() {

        // The home id, relation and cache all come from the current home context; without a cache
        // or relation the list stays empty.
        long homeId = HomeContextUtils.getCurrentHomeId();
        RelationBean homeBean = HomeContextUtils.getCurrentRelation();
        IThingRelationCacheByGid cacheInstance = HomeContextUtils.getRelationCache();
        if (cacheInstance == null || homeBean == null) {
            return;
        }

        List<NotSupportShareBean> beanList = new ArrayList<>();
        List<DeviceBean> shareDevs = cacheInstance.getShareDeviceList(homeId);

        // A null device list also leaves the list empty and the container at its layout height.
        if (shareDevs == null) {
            return;
        }

        for (DeviceBean deviceBean : shareDevs) {
            // Only devices that are not Wi-Fi devices are listed.
            if (!deviceBean.isWifiDevice()){
                NotSupportShareBean bean = new NotSupportShareBean();
                bean.setIconUrl(deviceBean.getIconUrl());
                bean.setName(deviceBean.getName());
                bean.setBelongHomeName(homeBean.getName());
                SubSpaceBean subSpaceBean = cacheInstance.getSubSpaceByDevice(homeId, deviceBean.getDevId());
                // The room name stays unset when the device has no sub-space.
                if (subSpaceBean != null) {
                    bean.setBelongRoomName(subSpaceBean.getSpaceName());
                }
                beanList.add(bean);
            }
        }

        // Example: 3 devices give (3 + 2) * 60 = 300 dp of height; with 5 or more devices the
        // layout height is kept.
        if (beanList.size() < 5) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listContainer.getLayoutParams();
            lp.height = dpToPx(this, (beanList.size() + 2) * 60);
            listContainer.setLayoutParams(lp);
        }

        // The whole list is replaced, and then the adapter is told that all data changed.
        adapter.replaceItems(beanList);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        listContainer = findViewById(R.id.j0);
        recyclerView = findViewById(R.id.o0);
        closeButton = findViewById(R.id.D0);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        helpButton = findViewById(R.id.M0);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NotSupportShareDeviceActivity.this, NotSupportShareHelpActivity.class);
                // The help page reads this extra and falls back to the current home when it is
                // absent.
                intent.putExtra("current_home_id", getCurrentHomeId());
                ActivityNavigator.navigate(NotSupportShareDeviceActivity.this, intent, 3, true);
            }
        });
    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 300 dp at density 2.625 is
     * 787.5 + 0.5 = 788 px.
     */
    public static int dpToPx(Context context, float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }

    private long getCurrentHomeId(){
        return HomeContextUtils.getCurrentHomeId();
    }
    private void initRecyclerView() {
        adapter = new NotSupportShareAdapter(this, new ArrayList<>());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        RecyclerViewUtils.configure(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int divideHeight = 0;
                outRect.set(0, 0, 0, divideHeight);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // All resources of this activity are looked up through the wrapped context.
        super.attachBaseContext(DynamicResource.wrapContext(newBase));
    }

    @Override
    public Resources getResources() {
        // Returns the wrapped base context's resources, so layouts and strings come from the same
        // dynamic resources.
        return getBaseContext().getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initRecyclerView and initData, because both use the views it
        // finds.
        setContentView(R.layout.l);
        initView();
        initRecyclerView();
        initData();
    }

}
