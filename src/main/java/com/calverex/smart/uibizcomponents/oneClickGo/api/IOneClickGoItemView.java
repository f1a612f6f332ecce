/*
 * Sets out how callers fill a one-click scene item: setters push text and image URLs into the
 * view, while the icon view and the feature bean are handed out for direct styling.
 */
package com.calverex.smart.uibizcomponents.oneClickGo.api;

import android.view.View;

import androidx.annotation.StringRes;

import com.calverex.smart.uibizcomponents.api.IUiBizBase;
import com.calverex.smart.uibizcomponents.oneClickGo.bean.OneClickGoItemViewFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;

/** A one-click scene item: its icon, title, action count and the top-right icon. */
public interface IOneClickGoItemView extends IUiBizBase {
    ThingSimpleDraweeView obtainSdvIcon();

    void setSdvIcon(String iconUrl);

    void setTitle(String title);

    /**
     * Takes a string resource id; the overload below takes ready text.
     */
    void setActionNum(@StringRes int strId);

    void setActionNum(String actionNum);

    void setRightTopIcon(String icon);

    void setRightTopIconOnClickListener(View.OnClickListener listener);

    OneClickGoItemViewFeatureBean getFeature();
}
