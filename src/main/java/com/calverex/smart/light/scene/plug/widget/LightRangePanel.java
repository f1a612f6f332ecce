/*
 * Range panel that spreads several device values between the two thumbs of a seek bar while
 * keeping their relative order. setProgressList seeds the list, finds its minimum and maximum, and
 * gives each entry a weight from 0 to 1 for its position in that span. Dragging rebuilds each
 * value as min + weight × (max − min) and passes the live list to the listener. updateProgress
 * changes one named entry and recomputes the weights, and applyStyle sets the seek bar's bounds
 * and title for brightness, temperature or colour.
 */
package com.calverex.smart.light.scene.plug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.light.scene.plug.R;
import com.calverex.smart.uispecs.component.seekbar.LightRangeSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdjustMode;
import unnamed.DeviceStatus;
import unnamed.SeekBarStyle;

/**
 * 调节面板
 */
public class LightRangePanel extends LightCommonPanel {

    /**
     * The seek bar callbacks call this without a null check, so it must be set before the user can
     * drag; onCollapsed does check it.
     */
    private OnLightRangePanelListener listener;
    private LightRangeSeekBar rangeSeekBar;
    private TextView titleText;
    /**
     * 当前范围内的对应数值
     */
    private final List<DeviceStatus> progressList = new ArrayList<>();

    /**
     * 当前的最大与最小值
     */
    float minValue = -1;
    /**
     * Both bounds start at -1 until setProgressList, updateProgress or a drag sets them.
     */
    float maxValue = -1;

    public LightRangePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        // Clickable, so touches on the panel are consumed by it rather than passing to views
        // underneath.
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.light_scene_panel_adjust, this);
        ImageView btnClose = (ImageView) findViewById(R.id.ivClose);
        rangeSeekBar = (LightRangeSeekBar) findViewById(R.id.sbRange);
        titleText = (TextView) findViewById(R.id.tvRangeTitle);

        rangeSeekBar.setOnRangeChangedListener(new LightRangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onProgressChanged(LightRangeSeekBar view, float min, float max) {

                // During a drag the values are rebuilt first, then the listener gets the panel's
                // own list, not a copy.
                applyRange(min, max);
                listener.onRangeChanged(progressList);
            }

            @Override
            public void onStopTrackingTouch(LightRangeSeekBar view, float min, float max) {
                applyRange(min, max);
                listener.onRangeChangeFinished(progressList);
            }
        });
        btnClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        collapse();
    }

    @Override
    void onCollapsed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    void onExpanded() {

    }


    /**
     * 计算一个相对的比例关系
     */
    private void recalcWeights() {

        // Needs at least two entries, since get(1) is read before the scan. Example: values 20, 50
        // and 80 give min 20, max 80, dt 60 and weights 0, 0.5 and 1.
        minValue = progressList.get(0).getValue();
        maxValue = progressList.get(1).getValue();

        for (int i = 0; i < progressList.size(); i++) {
            DeviceStatus progress = progressList.get(i);
            if (progress.getValue() > maxValue) {
                maxValue = progress.getValue();
            }
            if (progress.getValue() < minValue) {
                minValue = progress.getValue();
            }
        }

        float dt = (maxValue - minValue);

        // When all values are equal every weight becomes 0, so a later drag moves them all to the
        // lower thumb.
        if (dt == 0) {
            for (DeviceStatus progress : progressList) {
                progress.weight = 0;
            }
        } else {
            for (DeviceStatus progress : progressList) {
                progress.weight = (progress.getValue() - minValue) / dt;
                L.i("LightRangePanel", progress.getName() + ":weight:" + progress.weight);
            }

        }
    }


    public List<DeviceStatus> getProgressList() {
        return progressList;
    }

    /**
     * 更新具体的进度
     *
     * @param value  新的数值
     * @param master 是否是主控
     */
    public void updateProgress(String key, int value, boolean master) {

        if (key == null) {
            return;
        }
        for (int i = 0; i < progressList.size(); i++) {
            DeviceStatus progress = progressList.get(i);

            // With master false only non-fixed entries named key change; with master true only
            // fixed ones do.
            if ((!master) && !progress.isFixed() && progress.getName().equals(key)) {
                if (value < minValue)
                    minValue = value;
                if (value > maxValue)
                    maxValue = value;
                progress.setValue(value);
            }

            if (master && progress.isFixed() && progress.getName().equals(key)) {
                if (value < minValue)
                    minValue = value;
                if (value > maxValue)
                    maxValue = value;
                progress.setValue(value);
            }
        }

        // Weights and bounds are recomputed from all values, then the thumbs move to the new span.
        recalcWeights();
        setRange(minValue, maxValue);
    }


    /**
     * 进度条更新
     */
    private void applyRange(float min, float max) {
        minValue = min;
        maxValue = max;
        int size = progressList.size();
        // min == max  全部随机
        if (min == max) {
            Collections.shuffle(progressList);
            for (int i = 0; i < size; i++) {
                progressList.get(i).setValue(min);
                progressList.get(i).weight = i * (1.0f / (size - 1));
            }

        } else {
            // Example: weights 0, 0.5 and 1 with min 10 and max 40 give dt 30 and values 10, 25
            // and 40.
            float dt = max - min;
            L.i("LightRangePanel", "optValue::dt:" + dt);
            for (DeviceStatus progress : progressList) {
                L.i("LightRangePanel", progress.getName() + "optValue::dx:" + progress.weight * dt);
                progress.setValue(dt * progress.weight + min);
            }
        }
    }

    /**
     * Bounds per mode are brightness 1–100, temperature 0–100 and colour 0–360; any other mode
     * leaves the seek bar and title unchanged. The layout params are then set back on the view.
     */
    public void applyStyle(AdjustMode mode) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        switch (mode) {
            case BRIGHT:
                rangeSeekBar.setCurrentStyle(SeekBarStyle.BRIGHT);
                rangeSeekBar.setBounds(1, 100);
                titleText.setText(R.string.light_scene_range_bright);
                break;
            case TEMP:
                rangeSeekBar.setCurrentStyle(SeekBarStyle.TEMP);
                rangeSeekBar.setBounds(0, 100);
                titleText.setText(R.string.light_scene_range_temp);
                break;
            case COLOUR:
                rangeSeekBar.setCurrentStyle(SeekBarStyle.COLOUR);
                rangeSeekBar.setBounds(0, 360);
                titleText.setText(R.string.light_scene_range_colour);
                break;
            default:
                break;
        }
        setLayoutParams(layoutParams);
    }

    //统一的升序序列确保
    private static int compareByValue(final DeviceStatus f1, final DeviceStatus f2) {
        return Float.compare(f1.getValue(), f2.getValue());
    }


    public void setRange(float minCount, float maxCount) {
        rangeSeekBar.setValues(minCount, maxCount);
    }


    public void setOnLightRangePanelListener(OnLightRangePanelListener listener) {
        this.listener = listener;
    }

    /**
     * Sorts the list in place, in ascending order of value.
     */
    private void sortProgress(List<DeviceStatus> source) {
        Collections.sort(source, (o1, o2) -> compareByValue(o1, o2));
    }

    /**
     * Copies the entries into the panel's list, then reads min and max from the argument, which
     * must hold at least two entries. The DeviceStatus objects are shared, so their values and
     * weights also change for the caller.
     */
    public void setProgressList(List<DeviceStatus> progressList) {
        this.progressList.clear();
        this.progressList.addAll(progressList);

        minValue = progressList.get(0).getValue();
        maxValue = progressList.get(1).getValue();

        for (int i = 0; i < progressList.size(); i++) {
            DeviceStatus progress = progressList.get(i);
            if (progress.getValue() > maxValue) {
                maxValue = progress.getValue();
            }
            if (progress.getValue() < minValue) {
                minValue = progress.getValue();
            }
        }
        // Equal values take the same shuffle path as applyRange; otherwise the entries are sorted
        // ascending before their weights are computed.
        if (minValue == maxValue) {
            //相同的时候全部随机
            Collections.shuffle(this.progressList);
            for (int i = 0; i < this.progressList.size(); i++) {
                this.progressList.get(i).setValue(minValue);
                this.progressList.get(i).weight = i * (1.0f / (this.progressList.size() - 1));
            }
        } else {
            //重新计算全部的weight后做同比计算
            sortProgress(this.progressList);
            recalcWeights();
        }
        setRange(minValue, maxValue);
    }

    /**
     * onRangeChanged fires while the progress changes, onRangeChangeFinished when tracking stops,
     * and onClose from onCollapsed.
     */
    public interface OnLightRangePanelListener {
        void onRangeChanged(List<DeviceStatus> list);

        void onRangeChangeFinished(List<DeviceStatus> list);

        void onClose();
    }
}
