/*
 * Shows a list of distance readings in a RecyclerView, each converted from its stored unit into
 * the adapter's current display unit, and reports a tapped row's converted value through a
 * callback. Both setDistanceBeans and setUnit force a full rebind, so text and later click values
 * follow the latest list and unit. A reading with a null or empty unit is treated as being in
 * DistanceUnits.defaultUnit, on both the display path and the click path. No more than 100 rows
 * are exposed, so readings past that are neither shown nor clickable.
 */
package com.calverex.sensor.rangefinder.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.sensor.rangefinder.R;
import com.calverex.sensor.rangefinder.bean.distance.ThingRangeFinderDistanceBean;

import java.util.ArrayList;

import unnamed.DistanceConverter;
import unnamed.DistanceUnits;
import unnamed.LogUtil;
import unnamed.NumberUtils;
import unnamed.ViewClickUtils;

public class ThingSensorDistanceAdapter extends RecyclerView.Adapter<ThingSensorDistanceAdapter.DistanceViewHolder> {

    private ArrayList<ThingRangeFinderDistanceBean> distanceBeans;
    private DistanceValueCallback valueCallback;

    /**
     * Looks the row up by adapter position at click time, so the reported value matches the row as
     * it is now, not as it was when bound. A null bean reports 0. Otherwise the value is converted
     * from its own unit, or defaultUnit if it has none, into the display unit. Without a callback
     * nothing happens.
     */
    private void onItemClick(DistanceViewHolder holder, View v) {
        if (null != valueCallback) {
            final int position = holder.getAdapterPosition();
            // NO_POSITION comes back while a holder is being removed or before a fresh data set is
            // laid out, and passing it to get() would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final ThingRangeFinderDistanceBean thingRangeFinderDistanceBean = distanceBeans.get(position);
            if (null == thingRangeFinderDistanceBean) {
                valueCallback.onDistanceValue(0);
                return;
            }
            final double distanceBeanValue = thingRangeFinderDistanceBean.getValue();
            final String distanceBeanUnit = thingRangeFinderDistanceBean.getUnit();
            if (distanceBeanUnit == null || TextUtils.isEmpty(distanceBeanUnit)) {
                final float convert = DistanceConverter.convert(DistanceUnits.defaultUnit, unit, distanceBeanValue);
                valueCallback.onDistanceValue(convert);
                return;
            }
            // Unlike onBindViewHolder, this converts the raw value without the three-place
            // rounding step first.
            float convert = DistanceConverter.convert(distanceBeanUnit, unit, distanceBeanValue);
            valueCallback.onDistanceValue(convert);
        }
    }

    @Override
    public int getItemCount() {
        // With 150 beans this returns 100, so positions 100 to 149 are never bound or clicked.
        return null == distanceBeans ? 0 : Math.min(distanceBeans.size(), 100);
    }

    /**
     * The list is kept by reference, so edits made to it later only appear after another notify
     * call.
     */
    public void setDistanceBeans(ArrayList<ThingRangeFinderDistanceBean> distanceBeans) {
        this.distanceBeans = distanceBeans;
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first access so callers can fill it, but items added this way are
     * not shown until a notify call.
     */
    public ArrayList<ThingRangeFinderDistanceBean> getDistanceBeans() {
        if (null == distanceBeans) {
            distanceBeans = new ArrayList<>();
        }
        return this.distanceBeans;
    }

    /**
     * A bean without a unit is converted from defaultUnit, and an empty formatted string falls
     * back to "0 " plus the display unit. A bean with a unit is first passed through
     * NumberUtils.round(3, ...), and its fallback text uses the bean's own unit instead.
     */
    @Override
    public void onBindViewHolder(@NonNull ThingSensorDistanceAdapter.DistanceViewHolder holder, int position) {
        ThingRangeFinderDistanceBean thingRangeFinderDistanceBean = distanceBeans.get(position);
        final double distanceBeanValue = thingRangeFinderDistanceBean.getValue();
        final String distanceBeanUnit = thingRangeFinderDistanceBean.getUnit();
        LogUtil.log("ThingSensorDistanceAdapter--onBindViewHolder  distanceBeanValue=" + distanceBeanValue + ",distanceBeanUnit=" + distanceBeanUnit);
        if (distanceBeanUnit == null || TextUtils.isEmpty(distanceBeanUnit)) {
            final String format = DistanceConverter.format(DistanceConverter.convertForDisplay(DistanceUnits.defaultUnit, unit, distanceBeanValue), unit);
            holder.valueText.setText(TextUtils.isEmpty(format) ? 0 + " " + unit : format);
            return;
        }
        final float round = NumberUtils.round(3, distanceBeanValue);
        final String format = DistanceConverter.format(DistanceConverter.convertForDisplay(distanceBeanUnit, unit, round), unit);
        holder.valueText.setText(TextUtils.isEmpty(format) ? 0 + " " + distanceBeanUnit : format);
    }

    @NonNull
    @Override
    public ThingSensorDistanceAdapter.DistanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.distanceItem, parent, false);
        final DistanceViewHolder distanceViewHolder = new DistanceViewHolder(inflate);
        // One listener per holder, holding the holder rather than a position, so recycled holders
        // still resolve the right row.
        ViewClickUtils.setOnClickListener(distanceViewHolder.rootView, v -> this.onItemClick(distanceViewHolder, v));
        return distanceViewHolder;
    }

    public void setValueCallback(DistanceValueCallback valueCallback) {
        this.valueCallback = valueCallback;
    }

    /**
     * Rebinds every row so all visible text and later click values use the new unit.
     */
    public void setUnit(String unit) {
        this.unit = unit;
        notifyDataSetChanged();
    }

    /**
     * Target unit of every conversion and format, shared by binding and clicks.
     */
    private String unit;

    static final class DistanceViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView valueText;

        public DistanceViewHolder(@NonNull View itemView) {
            super(itemView);
            valueText = itemView.findViewById(R.id.distanceValue);
            rootView = itemView;
        }
    }

    /**
     * Conversion results are floats and are widened to double here.
     */
    public interface DistanceValueCallback {
        void onDistanceValue(double value);
    }

}
