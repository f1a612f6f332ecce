package com.calverex.smart.camera.base.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.view.IBaseListView;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;

/**
 * A camera settings page: its title, a loading mark and the list of rows its presenter gives
 * (a tap on a row is onClick, on a choice onChecked, on a switch onSwitched, with its new state; a
 * slider stopped at a value is onProgressChanged). The camera is the
 * intent's "extra_camera_uuid".
 */
public abstract class BaseListActivity extends BaseActivity implements IBaseListView {

    protected String mDevId;
    protected RecyclerView rv;
    private ProgressBar loading;
    private final ItemAdapter adapter = new ItemAdapter();

    /** A settings page opens another (the settings page's pages). */
    public void gotoActivity(android.content.Intent intent) {
        startActivity(intent);
    }

    public void finishActivity() {
        finish();
    }

    public void showToast(int resId) {
        unnamed.ToastUtils3.showToast(this, resId);
    }

    public abstract String getActivityTitle();

    public abstract void onClick(String id);

    public abstract void onChecked(String id, boolean status);

    public abstract void onSwitched(String id, boolean status);

    /** A slider row stopped at this value (pages with sliders take it). */
    public void onProgressChanged(String id, int progress) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevId = getIntent().getStringExtra("extra_camera_uuid");
        if (mDevId == null && savedInstanceState != null) {
            mDevId = savedInstanceState.getString("devId");
        }
        setContentView(R.layout.camera_setting_list);
        rv = findViewById(R.id.camera_setting_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        loading = findViewById(R.id.camera_setting_loading);
        setDisplayHomeAsUpEnabled();
        setTitle(getActivityTitle());
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void updateSettingList(List<IDisplayableItem> items) {
        adapter.setItems(items == null ? new ArrayList<>() : new ArrayList<>(items));
        adapter.notifyDataSetChanged();
    }

    private class ItemAdapter extends unnamed.ItemAdapter2 {

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof SpaceItem ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = viewType == 0 ? new View(parent.getContext())
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.camera_setting_row, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            IDisplayableItem item = items.get(position);
            View view = holder.itemView;
            if (item instanceof SpaceItem) {
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ((SpaceItem) item).getHeight(),
                        view.getResources().getDisplayMetrics());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
                return;
            }
            TextView title = view.findViewById(R.id.camera_setting_title);
            TextView value = view.findViewById(R.id.camera_setting_value);
            CheckBox check = view.findViewById(R.id.camera_setting_check);
            Switch toggle = view.findViewById(R.id.camera_setting_switch);
            SeekBar seek = view.findViewById(R.id.camera_setting_seek);
            ImageView arrow = view.findViewById(R.id.camera_setting_arrow);
            title.setText(item instanceof NormaItem ? ((NormaItem) item).getTitle() : "");
            value.setText("");
            value.setTextIsSelectable(false);
            check.setVisibility(View.GONE);
            toggle.setVisibility(View.GONE);
            seek.setVisibility(View.GONE);
            seek.setOnSeekBarChangeListener(null);
            arrow.setVisibility(View.GONE);
            view.setOnClickListener(null);
            view.setClickable(false);
            final String id = item.getId();
            if (item instanceof CheckClickItem) {
                CheckClickItem row = (CheckClickItem) item;
                value.setText(row.getValue());
                value.setTextIsSelectable(row.isSelectable());
                arrow.setVisibility(row.isShowArrow() ? View.VISIBLE : View.GONE);
                if (row.isClickable()) {
                    view.setOnClickListener(v -> onClick(id));
                }
            } else if (item instanceof CheckItem) {
                CheckItem row = (CheckItem) item;
                check.setVisibility(View.VISIBLE);
                check.setChecked(row.isChecked());
                view.setOnClickListener(v -> onChecked(id, !row.isChecked()));
            } else if (item instanceof SwitchItem) {
                SwitchItem row = (SwitchItem) item;
                toggle.setVisibility(View.VISIBLE);
                toggle.setChecked(row.isOpen());
                view.setOnClickListener(v -> onSwitched(id, !row.isOpen()));
            } else if (item instanceof SeekBarWithTitleItem) {
                SeekBarWithTitleItem row = (SeekBarWithTitleItem) item;
                int step = Math.max(1, row.getStep());
                seek.setVisibility(View.VISIBLE);
                seek.setMax((row.getMax() - row.getMin()) / step);
                seek.setProgress((row.getValue() - row.getMin()) / step);
                value.setText(row.getValue() + row.getUnit());
                seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        value.setText((row.getMin() + progress * step) + row.getUnit());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                        BaseListActivity.this.onProgressChanged(id, row.getMin() + bar.getProgress() * step);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
