package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The marker a panel's chart shows at a point: a view drawn shifted by its offset from where it is laid out. */
public class ChartMarkerView extends FrameLayout {
    public ChartMarkerView(Context context) {
        super(context);
    }

    public void setOffset(float x, float y) {
        setTranslationX(x);
        setTranslationY(y);
    }
}
