/*
 * Shows a CellModel in a menu row. The views are found once in the constructor, and bind sets
 * title, description and badge on every call, so a recycled row keeps nothing from its earlier
 * model.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.smarthome.R;

/** Shows a CellModel: its title with its badge, and its description in the second line (hidden when empty). */
public class CellViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView hintView;
    private final View badgeView;

    public CellViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.cell_title);
        hintView = itemView.findViewById(R.id.second_hint);
        badgeView = itemView.findViewById(R.id.cell_badge);
    }

    /** The row's title. */
    public TextView titleView() {
        return titleView;
    }

    public void bind(CellModel model) {
        titleView.setText(model.getTitle());
        String description = model.getDescription();
        hintView.setText(description);
        // An empty or null description hides the second line, so a one-line row leaves no space
        // for it.
        hintView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // A layout without cell_badge gives a null view, and the badge step is then skipped.
        if (badgeView != null) badgeView.setVisibility(model.isShowBadge() ? View.VISIBLE : View.GONE);
    }
}
