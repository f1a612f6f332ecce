package com.calverex.smart.homepage;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LiveData;

/**
 * What the home toolbar shows: the family name and avatar, the "+" entry's icon and name, a custom
 * family selector view, and whether family management shows.
 */
public interface IToolbarDataSource {
    LiveData<String> getFamilyName();

    LiveData<String> getAvatar();

    Drawable getAddIcon();

    String getAddMenuName();

    View getCustomSelectView();

    LiveData<Boolean> getShowFamilyManage();
}
