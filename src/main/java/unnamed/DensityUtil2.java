package unnamed;

import android.content.Context;

/** Dp to pixels (ContextDensityUtils's rule), under the name the pull floor calls. */
public final class DensityUtil2 {
    private DensityUtil2() {
    }

    public static int dip2px(Context context, float dp) {
        return ContextDensityUtils.dip2px(context, dp);
    }
}
