package unnamed;

import android.content.Context;

import com.calverex.stencil.adapter.MenuList2Adapter;

/** The do-not-disturb settings' menu list (see MenuList2Adapter). */
public class NoDisturbMenuAdapter extends MenuList2Adapter {

    public NoDisturbMenuAdapter(Context context) {
        super(context);
    }
}
