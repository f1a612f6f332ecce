package unnamed;

import android.content.Context;

/** Opens the help center (route helpCenter). */
public class HelpNavigator {
    public static void open(Context context) {
        Router.open(Router.buildUrl(context, "helpCenter"));
    }
}
