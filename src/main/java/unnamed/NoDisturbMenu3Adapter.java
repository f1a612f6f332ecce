package unnamed;

import android.content.Context;

import com.calverex.stencil.adapter.MenuList3Adapter;

/** The do-not-disturb settings' menu list (see MenuList3Adapter). */
public class NoDisturbMenu3Adapter extends MenuList3Adapter {

    public NoDisturbMenu3Adapter(Context context) {
        super(context);
    }
}
