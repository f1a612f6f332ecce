/*
 * Shows the steps of a network check as list rows, each one drawn from a NetworkCheckBean, in one
 * of two modes set through updateList. In progress mode, a row shows a status image or a done
 * mark, and its name colour depends on whether the step was checked. In result mode, a row shows
 * either a tip with the result name, or a separate result text. updateList replaces the whole list
 * and redraws every row. onBindViewHolder resets texts and visibilities before applying the bean,
 * because holders are reused across rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.bean.NetworkCheckBean;
import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;
import java.util.List;

public class NetworkCheckAdapter extends RecyclerView.Adapter<NetworkCheckAdapter.ViewHolder2> {


    private Context context;

    /**
     * updateList copies the beans into this list, so later changes to the caller's list do not
     * show until updateList is called again.
     */
    List<NetworkCheckBean> items = new ArrayList<>();

    /**
     * One flag covers every row, so all rows switch mode together.
     */
    private boolean resultMode = false;

    public NetworkCheckAdapter(Context context) {
        this.context = context;
    }


    private void startRotation(ImageView view) {
        // The linear interpolator is set in code, replacing any interpolator declared in the
        // animation resource, so the spin runs at a steady speed.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.a);
        LinearInterpolator lin = new LinearInterpolator();
        if (rotateAnimation != null) {
            rotateAnimation.setInterpolator(lin);
            view.startAnimation(rotateAnimation);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder2 holder, int position) {
        NetworkCheckBean bean = items.get(position);
        holder.nameText.setText(bean.getCheckName());
        // The result text starts hidden. Only the result-mode branch without tips shows it again.
        holder.resultText.setVisibility(View.GONE);
        // A resource id of 0 means the row has no icon.
        if (bean.getResId() != 0) {
            holder.iconImage.setImageResource(bean.getResId());
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }

        if (bean.getResBackId() != 0) {
            holder.statusImage.setImageResource(bean.getResBackId());
        } else {
            // Setting resource 0 clears any image left by the row this holder showed before.
            holder.statusImage.setImageResource(0);
        }

        // A finished step swaps the status image for the done mark.
        if (bean.isFinishedCheck()) {
            holder.doneImage.setVisibility(View.VISIBLE);
            holder.statusImage.setVisibility(View.GONE);
        } else {
            holder.doneImage.setVisibility(View.GONE);
            holder.statusImage.setVisibility(View.VISIBLE);
        }


        if (resultMode) {
            // Result mode hides the done mark even for finished steps, while the status image
            // keeps the visibility chosen above.
            holder.doneImage.setVisibility(View.GONE);

            // With tips, the name line shows the result name in colour O and the tips line
            // appears. Without tips, the name keeps getCheckName and the result name moves to
            // resultText.
            if (bean.getCheckTips() != null) {
                holder.tipsText.setText(bean.getCheckTips());
                holder.tipsText.setVisibility(View.VISIBLE);
                holder.resultText.setVisibility(View.GONE);
                holder.nameText.setText(bean.getResultCheckName());
                holder.nameText.setTextColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.O));
            } else {
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setText(bean.getResultCheckName());
                holder.tipsText.setText("");
                holder.tipsText.setVisibility(View.GONE);
            }

        } else {
            holder.tipsText.setText("");
            holder.tipsText.setVisibility(View.GONE);
            holder.nameText.setText(bean.getCheckName());
            if (bean.isChecked()) {
                holder.nameText.setTextColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.O));
            } else {
                holder.nameText.setTextColor(ThingTheme.INSTANCE.getColor(context, com.calverex.smart.theme.R.color.Q));
            }
        }
        // The spin is keyed on the drawable id itself, so only rows showing the loading drawable
        // rotate. clearAnimation stops a spin left over from a recycled row.
        if (bean.getResBackId() == R.drawable.panel_rotate_loading) {
            startRotation(holder.statusImage);
        } else {
            holder.statusImage.clearAnimation();
        }
        // This step runs last, so it overrides the visibilities set above. A left-side row never
        // shows the status image, and any other row never shows the icon, whatever its resource
        // ids are.
        if (bean.isShowLeft()) {
            holder.statusImage.setVisibility(View.GONE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches item views itself, so the item must be inflated unattached while
        // still using the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.h, parent, false);
        return new ViewHolder2(view);
    }

    public void updateList(List<NetworkCheckBean> beans, boolean resultMode) {
        items.clear();
        if (beans != null) {
            items.addAll(beans);
        }
        this.resultMode = resultMode;
        // A full refresh is needed because both the items and the mode may have changed.
        notifyDataSetChanged();
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        private ImageView iconImage;
        private TextView nameText;
        private ImageView statusImage;
        private TextView resultText;
        private ImageView doneImage;
        private TextView tipsText;

        public ViewHolder2(View view) {
            super(view);
            // The views are looked up once per holder and reused each time the holder is bound.
            nameText = view.findViewById(R.id.A);
            tipsText = view.findViewById(R.id.B);
            iconImage = view.findViewById(R.id.l);
            resultText = view.findViewById(R.id.D);
            statusImage = view.findViewById(R.id.m);
            doneImage = view.findViewById(R.id.n);


        }
    }
}
