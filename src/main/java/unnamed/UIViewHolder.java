package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The plain row holder of the list specs: a blank strip that a DividerItemBean sizes (height in
 * dp) and colours.
 */
public class UIViewHolder extends RecyclerView.ViewHolder {

    public UIViewHolder(View itemView) {
        super(itemView);
    }

    /** Sizes and colours the strip from the bean, as setDivider does. */
    public void bind(Context context, DividerItemBean bean) {
        setDivider(context, bean);
    }

    public void bindDivider(Context context, DividerItemBean bean) {
        setDivider(context, bean);
    }

    public void setDivider(Context context, DividerItemBean bean) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        int height = (int) (bean.getHeight() * context.getResources().getDisplayMetrics().density);
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        itemView.setLayoutParams(params);
        if (bean.getBackgroundColorRes() != 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(context, bean.getBackgroundColorRes()));
        }
    }
}
