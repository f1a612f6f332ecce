package unnamed;

import android.content.Context;
import android.view.View;

import com.calverex.smart.theme.ThingTheme;

/** Fits a phone page to the pad's theme: the page takes the theme's background. */
public class ThemeModifier {

    public View modify(Context context, View view) {
        if (view != null) {
            view.setBackgroundColor(ThingTheme.INSTANCE.getB1());
        }
        return view;
    }
}
