package com.calverex.stencil.adapter;

import android.content.Context;

/** The menu list of the settings pages' lower sections: the same rows as MenuList2Adapter. */
public class MenuList3Adapter extends MenuList2Adapter {

    public MenuList3Adapter(Context context) {
        super(context);
    }
}
