/*
 * Builds a plain RecyclerView in code with one text row per situation of the plate. Each row's
 * text colour depends on whether its situation id equals the selected id. A tap moves the
 * selection, redraws the rows and then tells the panel listener. The panel can also mark the
 * light's current situation from outside through selectItem or updateSelectedId, before or after
 * the view exists.
 */
package com.calverex.smart.light.scene.plug.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationDataBean;
import com.calverex.smart.light.scene.plug.widget.LightFuncSelectPanel;

import java.util.ArrayList;
import java.util.List;

import unnamed.SceneCardItem;

/** A page of the light function panel's situation library: one plate's situations; a tap chooses one for the light. */
public class LightSituationFragment extends Fragment {
    /**
     * The plate and the listener are set only by newInstance, so the default constructor leaves
     * both null.
     */
    private ThingLightSceneSituationBean plate;
    private LightFuncSelectPanel.PanelPageListener pageListener;
    /**
     * Kept as a field, so a selection set before the view exists is applied at the first bind.
     */
    private long selectedId;
    /**
     * Stays null until onCreateView runs, which is why updateSelectedId checks it.
     */
    private RecyclerView.Adapter<?> adapter;

    public static LightSituationFragment newInstance(ThingLightSceneSituationBean plate, LightFuncSelectPanel.PanelPageListener pageListener) {
        LightSituationFragment fragment = new LightSituationFragment();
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
        // A missing plate or missing data gives an empty list, so the page shows no rows instead
        // of failing.
        List<ThingLightSceneSituationDataBean> items = plate == null || plate.getData() == null ? new ArrayList<>() : plate.getData();
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // 16 dp converted to pixels: at density 2.0 each side gets 32 px. The cast
                // truncates any fraction.
                int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(padding, padding, padding, padding);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // row.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ThingLightSceneSituationDataBean item = items.get(position);
                TextView row = (TextView) holder.itemView;
                row.setText(item.getSituationName());
                // Only the row whose situation id equals selectedId gets the highlight colour.
                // Every other row is dark grey.
                row.setTextColor(item.getSituationId() == selectedId ? 0xFF1F7AE0 : Color.DKGRAY);
                row.setOnClickListener(v -> {
                    // The highlight moves before the listener runs, so the panel already sees the
                    // new selection when it reacts.
                    updateSelectedId(item.getSituationId());
                    if (pageListener != null) {
                        pageListener.onSituationSelected(item);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        return list;
    }

    public void updateSelectedId(long id) {
        selectedId = id;
        if (adapter != null) {
            // Rebinds every row so that the old highlight is cleared and the new one drawn.
            adapter.notifyDataSetChanged();
        }
    }

    /** The light's situation is shown chosen. */
    public void selectItem(SceneCardItem cardItem, ThingLightSceneSituationBean tab) {
        // Marks the row whose situation id equals the card's scene id. The tab is not read.
        updateSelectedId(cardItem.getSceneId());
    }
}
