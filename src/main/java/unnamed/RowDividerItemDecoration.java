package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A list's divider line between rows; orientation 1 is vertical, 0 horizontal. */
public class RowDividerItemDecoration extends DividerItemDecoration {

    public RowDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
