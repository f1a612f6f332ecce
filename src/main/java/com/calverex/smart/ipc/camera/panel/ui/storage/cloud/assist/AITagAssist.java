/*
 * Sets up the AI event tag filter list that lives in an AITagManager's content view and links it
 * to the cloud presenter. The constructor creates the manager, finds its list and container views,
 * then builds a vertical adapter. Tag clicks go to presenter.aiTagItemClick, confirming sends the
 * adapter's selection map to presenter.aiTagFilter, cancelling makes the adapter update its
 * selection map, and tapping the container raises ACTION_AI_DETECT_CONFIG on the click listener.
 * release destroys the manager.
 */
package com.calverex.smart.ipc.camera.panel.ui.storage.cloud.assist;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.storage.base.assist.ViewVisibilityAssistBase;
import com.calverex.smart.ipc.camera.panel.ui.storage.cloud.adapter.CloudAITagListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;

import java.util.HashMap;

import unnamed.DividerItemDecoration;

public class AITagAssist {

    private Activity activity;
    private ViewVisibilityAssistBase.ViewClickListener clickListener;
    private CloudAITagListAdapter adapter;
    private RecyclerView recyclerView;

    private FrameLayout tagContainer;

    private ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, AIDetectEventBean> presenter;
    private AITagManager tagManager;

    public AITagAssist(Activity activity,
                       int mCategory,
                       ICameraCloudPresenter<ICameraCloudView, ICameraCloudModel, AIDetectEventBean> presenter,
                       @NonNull ViewVisibilityAssistBase.ViewClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.presenter = presenter;

        //AI ui
        this.tagManager = new AITagManager(activity, mCategory);
        // These callbacks read the adapter field when they run, not when they are created. The
        // adapter is only assigned by setupAdapter at the end of the constructor, so they depend
        // on firing after construction.
        this.tagManager.setOnAiEventOperateListener(new AITagManager.OnAiEventOperateListener() {
            @Override
            public void onConfirm() {
                presenter.aiTagFilter(adapter.getSelectedMap());
            }

            @Override
            public void cancel() {
                adapter.updateSelectedMap();
            }
        });
        // Both views come from the tag manager's content view, not the activity. They must be
        // found before setupAdapter, which dereferences recyclerView and tagContainer.
        recyclerView = tagManager.getContentView().findViewById(R.id.Y1);
        DividerItemDecoration aIItemDetection = new DividerItemDecoration(this.activity);
        recyclerView.addItemDecoration(aIItemDetection);

        tagContainer = tagManager.getContentView().findViewById(R.id.V);

        setupAdapter();
    }

    private void setupAdapter() {
        //set adapter
        LinearLayoutManager ll = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(ll);
        adapter = new CloudAITagListAdapter(activity, new CloudAITagListAdapter.OnItemClickListener() {
            @Override
            public void onTagClick(boolean isSelected, AIDetectEventBean tag, HashMap<AIDetectEventBean, Boolean> map) {
                presenter.aiTagItemClick(isSelected, tag, map);
            }
        });
        recyclerView.setAdapter(adapter);

        //ai detect config
        tagContainer.setOnClickListener(view -> clickListener.onAction(ViewVisibilityAssistBase.ViewAction.ACTION_AI_DETECT_CONFIG));
    }

    public void release() {
        tagManager.destroy();
    }

    /**
     * Redraws every row from the adapter's existing data without changing the tag list.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A null config is ignored, and a config for a non-AI device leaves the current tag list as it
     * is.
     */
    public void updateAiConfig(AIDetectConfigBean configBean) {
        if (configBean == null) {
            return;
        }
        if (configBean.isAiDevice()) {
            adapter.setTagList(configBean.getHasEventAIItemList());
        }
    }
}
