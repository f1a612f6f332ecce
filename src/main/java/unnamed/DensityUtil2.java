package unnamed;

import android.content.Context;

/** Dp to pixels (DensityUtils4's rule), under the name the pull floor calls. */
public final class DensityUtil2 {
    private DensityUtil2() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils4.dip2px(context, dp);
    }
}
