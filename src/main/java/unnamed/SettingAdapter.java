/*
 * Binds camera setting rows from the inherited items list into two view types. Spacer rows are
 * bare Views whose height is set at bind time, and every other row inflates one shared layout.
 * Because views are recycled, onBindViewHolder first resets every widget and listener, then shows
 * only the parts that fit the item's kind. Each handler reports the item's id to the listener
 * together with the new state or value, which is worked out from the bound item.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.adapter.OnItemOperateListener;
import com.calverex.smart.camera.uiview.adapter.item.CheckClickItem;
import com.calverex.smart.camera.uiview.adapter.item.CheckItem;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.camera.uiview.adapter.item.NormaItem;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
import com.calverex.smart.camera.uiview.adapter.item.SpaceItem;
import com.calverex.smart.camera.uiview.adapter.item.SwitchItem;
import com.example.smarthome.R;

/**
 * A camera settings list's rows (BaseListActivity's and the old settings pages' BaseSettingActivity): a tap on a
 * row is the listener's onClick, on a choice onChecked, on a switch onSwitched, with its new state; a slider
 * stopped at a value is onProgressChanged.
 */
public class SettingAdapter extends DisplayableItemAdapter {
    private final Context context;
    private final OnItemOperateListener listener;

    public SettingAdapter(Context context, OnItemOperateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // SpaceItem rows are type 0 and all others type 1; onCreateViewHolder relies on these two
        // values.
        return items.get(position) instanceof SpaceItem ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A spacer has no layout, and its height is applied in onBindViewHolder.
        View view = viewType == 0 ? new View(parent.getContext())
                : LayoutInflater.from(context).inflate(R.layout.camera_setting_row, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IDisplayableItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof SpaceItem) {
            // The height is in dp, converted to pixels; for example, 8 dp at density 2 gives 16
            // px.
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
        // Only NormaItem rows have a title; other rows show a blank one.
        title.setText(item instanceof NormaItem ? ((NormaItem) item).getTitle() : "");
        // This reset block is needed because a recycled row can carry another item's state; for
        // example, a switch row reused for a check row would otherwise keep its switch and old
        // click handler.
        value.setText("");
        value.setTextIsSelectable(false);
        check.setVisibility(View.GONE);
        toggle.setVisibility(View.GONE);
        seek.setVisibility(View.GONE);
        // The old slider listener is removed before setProgress runs below, so rebinding does not
        // report a change.
        seek.setOnSeekBarChangeListener(null);
        arrow.setVisibility(View.GONE);
        view.setOnClickListener(null);
        view.setClickable(false);
        // The id is captured once for the click and slider handlers.
        final String id = item.getId();
        if (item instanceof CheckClickItem) {
            CheckClickItem row = (CheckClickItem) item;
            value.setText(row.getValue());
            value.setTextIsSelectable(row.isSelectable());
            arrow.setVisibility(row.isShowArrow() ? View.VISIBLE : View.GONE);
            // Rows that are not clickable keep the null listener set above.
            if (row.isClickable()) {
                view.setOnClickListener(v -> listener.onClick(id));
            }
        } else if (item instanceof CheckItem) {
            CheckItem row = (CheckItem) item;
            value.setText(row.getSummary());
            check.setVisibility(View.VISIBLE);
            check.setChecked(row.isChecked());
            // The whole row reports the opposite of the bound state; the checkbox shows the new
            // state only when the row is bound again with the updated item.
            view.setOnClickListener(v -> listener.onChecked(id, !row.isChecked()));
        } else if (item instanceof SwitchItem) {
            SwitchItem row = (SwitchItem) item;
            toggle.setVisibility(View.VISIBLE);
            toggle.setChecked(row.isOpen());
            // As with check rows, the switch reports the opposite of isOpen, and the display
            // changes on rebind.
            view.setOnClickListener(v -> listener.onSwitched(id, !row.isOpen()));
        } else if (item instanceof SeekBarWithTitleItem) {
            SeekBarWithTitleItem row = (SeekBarWithTitleItem) item;
            // The step is kept at least 1 so the divisions below cannot divide by zero.
            int step = Math.max(1, row.getStep());
            seek.setVisibility(View.VISIBLE);
            // The slider runs in steps: for example, min 10, max 100 and step 5 give max 18, and
            // value 35 gives progress 5.
            seek.setMax((row.getMax() - row.getMin()) / step);
            seek.setProgress((row.getValue() - row.getMin()) / step);
            value.setText(row.getValue() + row.getUnit());
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // The label follows the drag; for example, progress 5 shows 10 + 5 × 5 = 35
                    // plus the unit.
                    value.setText((row.getMin() + progress * step) + row.getUnit());
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    // The listener hears only the final value when the touch ends, not every step
                    // while dragging.
                    listener.onProgressChanged(id, row.getMin() + bar.getProgress() * step);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
