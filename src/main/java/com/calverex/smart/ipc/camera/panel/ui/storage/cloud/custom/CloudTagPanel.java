/*
 * Builds the AI tag filter panel: it takes the content view of an AITagManager, fills its
 * RecyclerView with a CloudTagListAdapterForCustom and routes user actions to the presenter. Tag
 * clicks go straight to presenter.detectTagItemClick with the adapter's selection map. Confirming
 * the manager's dialog sends that map to presenter.detectTagFilter, while cancelling resets it
 * from the beans. setConfig supplies the tags, and destroy releases the manager.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.custom;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist.AITagManager;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectConfigBean;
import com.calverex.smart.ipc.panel.api.storage.bean.DetectEventBean;

import java.util.HashMap;

import unnamed.DividerItemDecoration;

public class CloudTagPanel  {
    private Activity activity;
    private CloudTagListAdapterForCustom adapter;
    private ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, AIDetectEventBean> presenter;
    private RecyclerView recyclerView;
    private FrameLayout configContainer;
    private ViewVisibilityAssistBase.ViewClickListener viewClickListener;
    private AITagManager tagManager;

    /**
     * The manager must exist before the views are looked up, because both the RecyclerView and the
     * config container come from its content view.
     */
    public CloudTagPanel(Activity activity, int pageType, ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, AIDetectEventBean> presenter, @NonNull ViewVisibilityAssistBase.ViewClickListener viewClickListener) {
        this.activity = activity;
        this.viewClickListener = viewClickListener;
        this.presenter = presenter;
        tagManager = new AITagManager(activity, pageType);
        // The listener's methods read the adapter field only when they run; the field is assigned
        // later in setupRecyclerView, so the callbacks need construction to have finished.
        tagManager.setOnAiEventOperateListener(createOnAiTagOperateImpl());
        recyclerView = tagManager.getContentView().findViewById(R.id.Y1);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.activity));
        configContainer = tagManager.getContentView().findViewById(R.id.V);
        // The config entry starts hidden, although setupRecyclerView still wires its click action.
        configContainer.setVisibility(View.GONE);
        setupRecyclerView();
    }

    public void destroy() {tagManager.destroy();}

    private AITagManager.OnAiEventOperateListener createOnAiTagOperateImpl() {
        return new AITagManager.OnAiEventOperateListener(){
            @Override
            public void onConfirm() {
                // Applies the filter using the adapter's live selection map, including every click
                // made since the tags were last set or reset.
                presenter.detectTagFilter(adapter.getSelectionMap());
            }

            @Override
            public void cancel() {
                // Discards unconfirmed clicks by rebuilding the map from each bean's stored
                // selected flag.
                adapter.updateSelectionMap();
            }
        };
    }

    private void setupRecyclerView() {
        LinearLayoutManager selLayoutManager = new LinearLayoutManager(  activity,
                LinearLayoutManager.VERTICAL,  false);
        recyclerView.setLayoutManager(selLayoutManager);
        adapter = new CloudTagListAdapterForCustom(activity, new CloudTagListAdapterForCustom.OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean isSelected, DetectEventBean bean, HashMap<DetectEventBean, Boolean> hashMap) {
                        // The presenter receives the chip's state before the click and the
                        // adapter's own map, and the adapter redraws its rows right after this
                        // returns.
                        presenter.detectTagItemClick(isSelected, bean, hashMap);
                    }
                });
        recyclerView.setAdapter(adapter);

        configContainer.setOnClickListener(
            new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Tapping the config container is passed to the host as the AI detect config
                    // action; the panel does nothing else with it.
                    viewClickListener.onAction(ViewVisibilityAssistBase.ViewAction.ACTION_AI_DETECT_CONFIG);
                }
            }
        );
    }

    public void refresh() {
        // Redraws rows from the current beans and map without rebuilding the map.
        adapter.notifyDataSetChanged();
    }

    public void setConfig(DetectConfigBean config) {
        // A null config is ignored and keeps the current tags; a config with a null event list
        // only refreshes the rows.
        if(config==null) return;
        adapter.setBeans(config.getHasEventItemList());
    }
}
