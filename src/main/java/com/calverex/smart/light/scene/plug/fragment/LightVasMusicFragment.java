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

import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean;
import com.calverex.smart.light.scene.plug.adapter.LightSceneMusicAdapter;
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel;

import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;

/** A page of the light function panel's music library: one plate's music; a tap chooses one for the light. */
public class LightVasMusicFragment extends Fragment {
    private LightSceneMusicBean plate;
    private LightFuncSelectPanel.PanelPageListener pageListener;
    private LightSceneMusicAdapter adapter;
    private long selectedId;

    public static LightVasMusicFragment newInstance(LightSceneMusicBean plate, LightFuncSelectPanel.PanelPageListener pageListener) {
        LightVasMusicFragment fragment = new LightVasMusicFragment();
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
        adapter = new LightSceneMusicAdapter(inflater.getContext(), plate);
        adapter.setSelectedMusicId(selectedId);
        adapter.setOnItemClickListener(item -> {
            updateSelectedId(item.getId());
            if (pageListener != null) {
                pageListener.onMusicSelected(item);
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    public void updateSelectedId(long id) {
        selectedId = id;
        if (adapter != null) {
            adapter.setSelectedMusicId(id);
        }
    }

    /** The light's music is shown chosen. */
    public void selectItem(ThingLightSceneMusicItem musicItem) {
        updateSelectedId(musicItem.getId());
    }
}
