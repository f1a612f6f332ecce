/*
 * Binds each dashboard bean to a row inflated from dashboard_item and forwards taps to the host's
 * listener with the row's current position. The host hands over the list with setData and must
 * notify the adapter itself, since setData triggers no redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.dashboard.R;
import com.calverex.smart.dashboard.api.bean.WeatherDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather detail's list of dashboard entries: each row shows the entry's name and its value
 * with its unit; a tap reports the row's position.
 */
public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(int viewType, View view, int position);
    }

    private final LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before the first setData; passing null to setData would
     * make getItemCount throw.
     */
    private List<WeatherDetail.DashBoardBean2> dataList = new ArrayList<>();
    /**
     * Stays null until set, and taps are dropped meanwhile.
     */
    private OnItemClickListener listener;

    public DashBoardAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** The list is kept as given, so callers that reorder it reorder the rows. */
    public void setData(List<WeatherDetail.DashBoardBean2> dataList) {
        this.dataList = dataList;
    }

    public List<WeatherDetail.DashBoardBean2> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.dashboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WeatherDetail.DashBoardBean2 bean = dataList.get(position);
        holder.name.setText(bean.getName());
        // A null value or unit becomes empty text, and the two are joined with no space: value 23
        // with unit % shows 23%.
        holder.value.setText((bean.getValue() == null ? "" : bean.getValue()) + (bean.getUnit() == null ? "" : bean.getUnit()));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row moved
            // since binding reports where it is now; NO_POSITION drops the tap.
            int at = holder.getAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                // getItemViewType is not overridden, so this passes 0 for every row.
                listener.onItemClick(getItemViewType(at), v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView value;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(com.example.smarthome.R.id.dashboard_item_name);
            value = itemView.findViewById(com.example.smarthome.R.id.dashboard_item_value);
        }
    }
}
