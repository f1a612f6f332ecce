package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudAITagListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cloud storage page's AI tags (an AI camera's kinds of events that have recordings), above the events: a tag's
 * tap checks or unchecks it and the recordings are filtered by the checked ones (none checked: all).
 */
public class CloudPanelAssist {
    private final ICameraCloudPresenter presenter;
    private final RecyclerView tagList;
    private final CloudAITagListAdapter adapter;
    private final List<AIDetectEventBean> tags = new ArrayList<>();

    public CloudPanelAssist(Activity activity, ICameraCloudPresenter presenter, CloudViewVisibilityAssist.ViewClickListener listener) {
        this.presenter = presenter;
        this.tagList = activity.findViewById(R.id.camera_cloud_ai_tags);
        this.adapter = new CloudAITagListAdapter(activity, this::onTagClick);
        tagList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        tagList.setAdapter(adapter);
    }

    private void onTagClick(AIDetectEventBean tag) {
        tag.setSelected(!tag.isSelected());
        HashMap<AIDetectEventBean, Boolean> selection = new HashMap<>();
        for (AIDetectEventBean t : tags) {
            selection.put(t, t.isSelected());
        }
        presenter.aiTagFilter(selection);
        refreshAITag();
    }

    /** The camera's AI tags with events; none (or not an AI camera): the row is hidden. */
    public void updateAITag(AIDetectConfigBean config) {
        tags.clear();
        if (config != null && config.isAiDevice() && config.getHasEventAIItemList() != null) {
            tags.addAll(config.getHasEventAIItemList());
        }
        adapter.setTags(tags);
        tagList.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void refreshAITag() {
        adapter.setTags(null);
    }
}
