/*
 * Declares one scene tab item: callers set its title text and icon URI, or reach the icon and
 * title widgets directly.
 */
package com.calverex.smart.uibizcomponents.scenesTab;

import android.net.Uri;

import com.calverex.smart.uibizcomponents.api.IUiBizBase;
import com.calverex.smart.uibizcomponents.scenesTab.bean.ScenesTabItemFeatureBean;
import com.calverex.smart.widget.ThingSimpleDraweeView;
import com.calverex.smart.widget.ThingTextView;

/** A home scene tab item: a scene's icon and title. */
public interface IScenesTabItemView extends IUiBizBase {
    /**
     * Its showBgColor flag starts true unless a caller clears it.
     */
    ScenesTabItemFeatureBean getFeature();

    ThingSimpleDraweeView getSceneIcon();

    ThingTextView getSceneTextView();

    void setContent(String content);

    void setIconImageURI(Uri uri);
}
