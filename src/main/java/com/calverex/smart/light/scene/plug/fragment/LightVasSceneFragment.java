package com.calverex.smart.light.scene.plug.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.light.scene.api.bean.LightSceneLibBean;
import com.calverex.smart.light.scene.plug.adapter.LightSceneLibAdapter;
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel;

import unnamed.SceneCardItem;

/** A page of the light function panel's scene library: one plate's scenes; a tap chooses one for the light. */
public class LightVasSceneFragment extends Fragment {
    private LightSceneLibBean plate;
    private LightFuncSelectPanel.PanelPageListener pageListener;
    private LightSceneLibAdapter adapter;
    private long selectedId;

    public static LightVasSceneFragment newInstance(LightSceneLibBean plate, LightFuncSelectPanel.PanelPageListener pageListener) {
        LightVasSceneFragment fragment = new LightVasSceneFragment();
        fragment.plate = plate;
        fragment.pageListener = pageListener;
        return fragment;
    }

    /** Whether the page has its plate: one the system re-created (rotation, process restore) has lost it and its listener. */
    public boolean hasPlate() {
        return plate != null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        if (plate == null) {
            // Re-created by the system without its plate: its pager adapter drops the page and makes it again.
            return list;
        }
        adapter = new LightSceneLibAdapter(inflater.getContext(), plate);
        adapter.setSelectedSceneId(selectedId);
        adapter.setOnItemClickListener(item -> {
            updateSelectedId(item.getSceneId());
            if (pageListener != null) {
                pageListener.onCustomSelected(item);
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    public void updateSelectedId(long id) {
        selectedId = id;
        if (adapter != null) {
            adapter.setSelectedSceneId(id);
        }
    }

    /** The light's scene is shown chosen. */
    public void selectItem(SceneCardItem cardItem) {
        updateSelectedId(cardItem.getSceneId());
    }
}
