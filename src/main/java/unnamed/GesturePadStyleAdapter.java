package unnamed;

import com.calverex.stencil.base.activity.PadStyleAdapter;

/** The gesture password page's layout on a foldable: the phone layout, centred (PadStyleAdapter holds no members). */
public class GesturePadStyleAdapter extends PadStyleAdapter {
}
