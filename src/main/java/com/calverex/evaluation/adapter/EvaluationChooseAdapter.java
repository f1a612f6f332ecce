/*
 * Shows the offered labels as one text row each and keeps the chosen ones as a list of ids. The
 * caller sets the labels first, then which are chosen; both calls redraw the whole list. A tap
 * flips that row's id in or out of the chosen set and hands the listener the chosen labels afresh.
 */
package com.calverex.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.evaluation.R;
import com.calverex.smart.device.evaluation.bean.LabelsBean;

import java.util.ArrayList;
import java.util.List;

/** The labels offered for a score; tapping one chooses or drops it and reports the chosen ones. */
public class EvaluationChooseAdapter extends RecyclerView.Adapter<EvaluationChooseAdapter.Holder> {
    public interface OnLabelsChangedListener {
        void onLabelsChanged(List<LabelsBean> labels);
    }

    private final Context context;
    private final List<LabelsBean> labels = new ArrayList<>();
    /** Chosen labels, by id. */
    private final List<Long> selected = new ArrayList<>();
    private OnLabelsChangedListener listener;

    public EvaluationChooseAdapter(Context context) {
        this.context = context;
    }

    public void setOnLabelsChangedListener(OnLabelsChangedListener listener) {
        this.listener = listener;
    }

    /** The labels offered (the presenter then sets which of them are chosen). */
    public void setLabels(List<LabelsBean> list) {
        labels.clear();
        if (list != null) labels.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedLabels(List<LabelsBean> list) {
        selected.clear();
        // A null list clears every choice; ids with no matching offered label are kept but never
        // show or reach the listener.
        if (list != null) for (LabelsBean l : list) selected.add(l.getId());
        notifyDataSetChanged();
    }

    private List<LabelsBean> chosen() {
        List<LabelsBean> out = new ArrayList<>();
        // The result follows the offered order, not tap order: offered A, B, C with C then A
        // tapped gives A, C.
        for (LabelsBean l : labels) if (selected.contains(l.getId())) out.add(l);
        return out;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_evaluation_label, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LabelsBean label = labels.get(position);
        boolean isSelected = selected.contains(label.getId());
        holder.text.setText(label.getLabel());
        holder.text.setSelected(isSelected);
        // The row's selected state and its background are both set from the same check, so a
        // recycled row never keeps another label's look.
        holder.text.setBackgroundResource(isSelected ? R.drawable.evaluation_choose_selected_item_bg : R.drawable.evaluation_choose_item_bg);
        holder.text.setOnClickListener(v -> {
            // A failed remove means the id was absent, so it is added; tapping the same label
            // twice leaves it unchosen.
            if (!selected.remove(label.getId())) selected.add(label.getId());
            // The position is read at tap time because rows can move after binding.
            notifyItemChanged(holder.getAdapterPosition());
            if (listener != null) listener.onLabelsChanged(chosen());
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
