package com.calverex.smart.uispecs.component.tab;

import android.net.Uri;
import android.text.Spanned;

/**
 * A pager adapter whose tabs may show an image or a styled title instead of the plain page title.
 */
public interface ITabPagerAdapter {

    Uri getImageUri(int position);

    Spanned getSpannedTitle(int position);
}
